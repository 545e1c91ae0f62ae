package selvinia;

import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.assertj.swing.timing.Timeout;
import org.jdesktop.application.Application;

import EvlaVan.SwingElements.Finder.JMWindowFinder;
import EvlaVan.SwingElements.JMFrameFixture;

/**
 * Test-only start of SELVINIA behind the licence and JAR checks: startup() does what
 * SELVINIAApp.startup() does, minus the checks. Also the set-up the GUI tests share.
 */
public class SELVINIATestApp extends SELVINIAApp
{
	@Override
	protected void startup()
	{
		if(!persistantSettings.loadFromFile())
		{
			persistantSettings.saveToFile();
			persistantSettings.loadFromFile();
		}
		show(new SELVINIAView(this));
		getMainFrame().setTitle("OU Navaids Performance Prediction Model, Version: " +
			Version.getFileVersionInfo() + ", UID: " + selvinia.SELVINIAConst.SELVINIAConst.getSerialNumber());
		((SELVINIAView)getMainView()).onNAVIDViewConstructed();
		showAftrVirtualWorld();
		getMainFrame().addWindowFocusListener(this);
	}

	/** Launches the application (EULA accepted for this version) and returns its main frame. */
	public static JMFrameFixture launch(Robot robot, String... args)
	{
		java.util.prefs.Preferences.userRoot().node(SELVINIAView.class.getName()).put("acceptedVersion", Version.getVersion());
		launchAsIs(args);
		return JMWindowFinder.findFrame(getSELVINIAView().getFrame().getName()).using(robot);
	}

	/** Launches the application with the preferences as they are. */
	public static void launchAsIs(String... args)
	{
		Application.launch(SELVINIATestApp.class, args);
		GuiActionRunner.execute(() -> null); //the launch runs on the event thread, before this
	}

	/** Chooses the file and presses the chooser's approve button. */
	public static void approve(org.assertj.swing.fixture.JFileChooserFixture chooser, java.io.File f)
	{
		GuiActionRunner.execute(() -> { chooser.target().setSelectedFile(f); chooser.target().approveSelection(); });
	}

	public interface Check { boolean ok() throws Exception; }

	/** Waits up to 20 s until the check holds, read on the event thread between its events (never in the middle of one). */
	public static void waitFor(String what, Check check)
	{
		Pause.pause(new Condition(what)
		{
			@Override
			public boolean test()
			{
				try { return GuiActionRunner.execute(check::ok); } catch(Exception e) { return false; }
			}
		}, Timeout.timeout(20000));
	}
}
