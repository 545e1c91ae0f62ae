package selvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

import EvlaVan.SwingElements.Finder.JMWindowFinder;
import EvlaVan.SwingElements.JMFrameFixture;
import EvlaVan.SwingElements.Matcher.ButtonMatchers;
import EvlaVan.TestFramework.SwingJUnitTestCase;
import selvinia.GUI.LicenseWindow;
import selvinia.SELVINIAConst.SELVINIAConst;
import steamieipc.SteamieSockClient;

/**
 * Starting SELVINIA: the checks in main, then (behind them) the main window, the settings file,
 * the STEAMiE link and the EULA.
 */
public class SELVINIAAppTest extends SwingJUnitTestCase
{
	@Override
	protected void prepare() {}

	/** Runs SELVINIAApp.main as its users do, pressing OK on the dialog it shows. */
	public static class RunMain
	{
		public static void main(String[] args) throws Exception
		{
			Thread t = new Thread(() -> {
				while(true)
				{
					for(Window w : Window.getWindows())
						if(w instanceof JDialog && w.isShowing())
						{
							JOptionPane p = (JOptionPane)((JDialog)w).getContentPane().getComponent(0);
							System.out.println("DIALOG: " + p.getMessage());
							w.dispose();
						}
					try { Thread.sleep(200); } catch(InterruptedException e) { return; }
				}
			});
			t.setDaemon(true);
			t.start();
			SELVINIAApp.main(args);
		}
	}

	private static Process java(String mainClass) throws Exception
	{
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass)
			.redirectErrorStream(true).start();
	}

	@Test
	public void mainEndsAtTheJarCheck() throws Exception
	{
		Process p = java(RunMain.class.getName());
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		assertTrue(out, out.startsWith("System Time: "));
		assertTrue(out, out.contains("Verifing JAR file authenticity...\n"));
		assertTrue(out, out.contains("DIALOG:    FAILED to verify JAR integrity."));
		assertFalse(out, out.contains("VERIFIED"));
	}

	@Test
	public void startsBehindTheChecksWithSettingsTitleAndSTEAMiE() throws Exception
	{
		File ini = new File(new OUNPPMPersistantSettings().getIniFilePath());
		ini.delete();
		Process world = java("aftrburner.VirtualWorld");
		List<String> printed = new CopyOnWriteArrayList<>();
		BufferedReader worldOut = new BufferedReader(new InputStreamReader(world.getInputStream()));
		new Thread(() -> worldOut.lines().forEach(printed::add)).start();
		try
		{
			SELVINIATestApp.waitFor("the stand-in listening", () -> !printed.isEmpty());
			JMFrameFixture main = SELVINIATestApp.launch(robot(), "SINGLE_THREAD_MODE");
			assertTrue(SELVINIAApp.getSingleThreadOverride());
			assertTrue(ini.exists());
			main.requireTitle("OU Navaids Performance Prediction Model, Version: " + Version.getVersion() + ", UID: " + SELVINIAConst.getSerialNumber());

			SELVINIATestApp.waitFor("ssc connected", () -> SELVINIAApp.getSELVINIAView().ssc != null);
			JFrame f = SELVINIAApp.getSELVINIAView().getFrame();
			for(WindowFocusListener l : f.getWindowFocusListeners())
			{
				l.windowGainedFocus(new WindowEvent(f, WindowEvent.WINDOW_GAINED_FOCUS));
				l.windowLostFocus(new WindowEvent(f, WindowEvent.WINDOW_LOST_FOCUS));
			}
			SELVINIATestApp.waitFor("messages printed", () -> printed.contains("NetMsgMainGainFocus") && printed.contains("NetMsgMainLostFocus"));
		}
		finally
		{
			world.destroy();
			world.waitFor();
		}
		robot().cleanUp();

		//present: read
		Files.write(ini.toPath(), "lastDir=/tmp\n".getBytes());
		SELVINIATestApp.launch(robot());
		assertEquals("lastDir=/tmp\n", SELVINIAApp.getPersistantSettings().toString());

		//nothing listening: the retries end and the window still works
		Thread.sleep(SteamieSockClient.NUM_RETRIES * SteamieSockClient.RETRY_DELAY_MS + 1000);
		assertNull(SELVINIAApp.getSELVINIAView().ssc);
		JMFrameFixture main = JMWindowFinder.findFrame("mainFrame").using(robot());
		main.menuItem("fileMenu").click();
		main.menuItem("exitMenuItem").requireEnabled();
	}

	@Test
	public void eulaShownUntilThisVersionIsAccepted() throws Exception
	{
		Preferences prefs = Preferences.userRoot().node(SELVINIAView.class.getName());
		prefs.put("acceptedVersion", "an older version");
		SELVINIATestApp.launchAsIs();
		JMFrameFixture eula = JMWindowFinder.findFrame(LicenseWindow.class).using(robot());
		assertFalse(SELVINIAApp.getSELVINIAView().getFrame().isEnabled());
		eula.button(ButtonMatchers.button("Accept")).click();
		SELVINIATestApp.waitFor("main frame back", () -> SELVINIAApp.getSELVINIAView().getFrame().isEnabled());
		assertEquals(Version.getVersion(), prefs.get("acceptedVersion", null));
		robot().cleanUp();

		SELVINIATestApp.launchAsIs();
		for(java.awt.Frame fr : java.awt.Frame.getFrames())
			assertFalse(fr instanceof LicenseWindow && fr.isShowing());
		robot().cleanUp();

		Process alone = java(LicenseWindow.class.getName()); //on its own, as the README starts it: the window stays open
		assertFalse(alone.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
		String out = new String(alone.getInputStream().readNBytes(alone.getInputStream().available()));
		alone.destroy();
		assertFalse(out, out.contains("Exception"));
	}
}
