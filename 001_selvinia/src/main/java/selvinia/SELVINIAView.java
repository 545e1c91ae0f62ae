package selvinia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.prefs.Preferences;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import selvinia.GUI.LicenseWindow;

import steamieipc.IFaceSSCCallback;
import steamieipc.SteamieSockClient;

/**
 * The application's main frame.
 */
public class SELVINIAView extends FrameView implements IFaceSSCCallback
{
	/** The client connected to the STEAMiE virtual world; null until connected. */
	public SteamieSockClient ssc = null;

	public SELVINIAView(SingleFrameApplication app)
	{
		super(app);
		initComponents();
	}

	private void initComponents()
	{
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.setName("mainPanel");
		mainPanel.setPreferredSize(new Dimension(1024, 700));

		menuBar = new JMenuBar();
		menuBar.setName("menuBar");
		fileMenu = new JMenu("File");
		fileMenu.setName("fileMenu");
		exitMenuItem = new JMenuItem(getApplication().getContext().getActionMap().get("quit"));
		exitMenuItem.setName("exitMenuItem");
		fileMenu.add(exitMenuItem);
		menuBar.add(fileMenu);

		setComponent(mainPanel);
		setMenuBar(menuBar);
	}

	/**
	 * Called by the application once the view is shown: shows the EULA when this version's has
	 * not been accepted yet.
	 */
	public void onNAVIDViewConstructed()
	{
		String accepted = Preferences.userRoot().node(getClass().getName()).get("acceptedVersion", null);
		if(!String.valueOf(Version.getVersion()).equals(accepted))
			new LicenseWindow(getFrame()).setVisible(true);
	}

	@Override
	public void onSSCConnected(SteamieSockClient ssc)
	{
		this.ssc = ssc;
	}

	private JPanel mainPanel;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem exitMenuItem;
}
