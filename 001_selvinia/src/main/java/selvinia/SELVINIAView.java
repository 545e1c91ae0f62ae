package selvinia;

import Base.NAVAIDUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.File;
import java.util.function.Consumer;
import java.util.prefs.Preferences;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.LicenseWindow;

import steamieipc.IFaceSSCCallback;
import steamieipc.SteamieSockClient;

/**
 * The application's main frame.
 */
public class SELVINIAView extends FrameView implements IFaceSSCCallback, CalcCallbackEntity
{
	/** The filters a VOR's bends and roughness are computed with: the obsolete FAA Chebyshev filters or FIAPA's. */
	public enum VORFilter { FAA_OLD, FIAPA }

	public VORFilter vorFilter = VORFilter.FIAPA;

	/** Plots take their axes' bounds from the defaults kept for each plot class. */
	protected static boolean useAxesPersistance = false;

	/** The client connected to the STEAMiE virtual world; null until connected. */
	public SteamieSockClient ssc = null;

	/** The open model. */
	public NPPM navModel;

	/** Folder (ending with a separator) and name without extension of the model's .dat. */
	public String datFilePath = "./";
	protected String datFilePrefix = "untitled";

	/** ILS velocities written to the deck truncated (true) or rounded (false) to 2 decimals. */
	public boolean fixedPrecisionILS = false;

	/** ILS flights flown relative to the course array's offset. */
	public boolean flyRelativeToSelvinia = false;

	public SELVINIAView(SingleFrameApplication app)
	{
		super(app);
		initComponents();
		navModel = new NPPMLocalizer();
	}

	public String getDatFilePath() { return datFilePath; }
	public String getDatFilePrefix() { return datFilePrefix; }
	public boolean getPlotReferenceTrueNorth() { return plotReferenceTrueNorthMenuItem.isSelected(); }
	public boolean getAnalyzeFixedPointAsOrbital() { return analyzeFixedPointAsOrbitalMenuItem.isSelected(); }
	public static boolean getUseAxesPersistance() { return useAxesPersistance; }
	public boolean getInvertXAxes() { return invertXAxesMenuItem.isSelected(); }
	public boolean getInvertYAxes() { return invertYAxesMenuItem.isSelected(); }
	/** Tolerances drawn about 0 rather than about the trace's alignment. */
	public boolean getDefaultReference0() { return defaultReference0MenuItem.isSelected(); }

	/** Starts a new model, not saved yet. */
	public void newModel(NPPM m)
	{
		navModel = m;
		datFilePath = "./";
		datFilePrefix = "untitled";
	}

	private JFileChooser datFileChooser()
	{
		JFileChooser fc = new JFileChooser(datFilePath);
		fc.setFileFilter(new FileNameExtensionFilter("SELVINIA model (*.dat)", "dat"));
		return fc;
	}

	/** Asks for a .dat and opens the model it holds; a deck that cannot be read is shown as an error. */
	public void openModel()
	{
		JFileChooser fc = datFileChooser();
		if(fc.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fc.getSelectedFile();
		try
		{
			navModel = NPPM.fromStringILSCalc(NAVAIDUtil.readASCIITextFile(f.getPath()));
			setDatFile(f);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(getFrame(), "Cannot open '" + f.getPath() + "':\n" + e.getMessage(), "Open Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Writes the model's deck to the .dat it was opened from or last saved as. */
	public void saveModel()
	{
		NAVAIDUtil.writeASCIITextFile(datFilePath + datFilePrefix + ".dat", navModel.toStringToILSCalc());
	}

	/** Asks for a .dat to save the model as. */
	public void saveModelAs()
	{
		JFileChooser fc = datFileChooser();
		if(fc.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fc.getSelectedFile();
		setDatFile(f.getName().toLowerCase().endsWith(".dat") ? f : new File(f.getPath() + ".dat"));
		saveModel();
	}

	/** Asks for another .dat; returns its path without the extension, or null. */
	private String chooseOtherDat()
	{
		JFileChooser fc = datFileChooser();
		if(fc.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION)
			return null;
		return fc.getSelectedFile().getAbsolutePath().replaceFirst("\\.dat$", "");
	}

	/**
	 * Runs a queue holding the calculation add puts in it: on the event thread in SINGLE_THREAD_MODE,
	 * else on a thread of its own.
	 */
	private void runCalculation(Consumer<ILSCalcQueue> add)
	{
		ILSCalcQueue queue = new ILSCalcQueue();
		add.accept(queue);
		if(SELVINIAApp.getSingleThreadOverride())
			queue.process();
		else
			new Thread(queue::process).start();
	}

	/** Opens the chart frame of the results. */
	@Override
	public void CalcCallback(SimulationResults sr, String prefix, String path, boolean defaultReference0)
	{
		EventQueue.invokeLater(() -> {
			ChartFrameSELVINIA frame = sr.specializedGraph(sr.getDatasets());
			((XYLineChartSELVINIA)frame.getChartPanel().getChart()).setTolerenceBias(
				defaultReference0 ? ZoneRangeCalculator.TolerenceBias.NONE : ZoneRangeCalculator.TolerenceBias.FAA);
			frame.pack();
			frame.setVisible(true);
		});
	}

	private void setDatFile(File f)
	{
		datFilePath = f.getAbsoluteFile().getParent() + File.separator;
		datFilePrefix = f.getName().substring(0, f.getName().length() - 4);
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
		fileMenu.add(menuItem("newLocalizerMenuItem", "New Localizer", () -> newModel(new NPPMLocalizer())));
		fileMenu.add(menuItem("newGlideslopeMenuItem", "New Glide Slope", () -> newModel(new NPPMGlideslope())));
		fileMenu.add(menuItem("newVORMenuItem", "New VOR", () -> newModel(new NPPMVOR())));
		fileMenu.add(menuItem("newDMEMenuItem", "New DME", () -> newModel(new NPPMDME())));
		fileMenu.add(menuItem("openMenuItem", "Open...", this::openModel));
		fileMenu.add(menuItem("saveMenuItem", "Save", this::saveModel));
		fileMenu.add(menuItem("saveAsMenuItem", "Save As...", this::saveModelAs));
		exitMenuItem = new JMenuItem(getApplication().getContext().getActionMap().get("quit"));
		exitMenuItem.setName("exitMenuItem");
		fileMenu.add(exitMenuItem);
		menuBar.add(fileMenu);

		runMenu = new JMenu("Run");
		runMenu.setName("runMenu");
		runMenu.add(menuItem("runMenuItem", "Run", () -> runCalculation(q -> q.addDefaultInstanceToQueue(datFilePath, datFilePrefix, navModel, this))));
		runMenu.add(menuItem("runDifferenceMenuItem", "Run Difference...", () -> {
			String other = chooseOtherDat();
			if(other != null)
				runCalculation(q -> q.addDifferenceInstanceToQueue(datFilePath, datFilePrefix, other, navModel, this));
		}));
		runMenu.add(menuItem("runSignalMenuItem", "Run Signal...", () -> {
			String other = chooseOtherDat();
			if(other != null)
				runCalculation(q -> q.addSignalInstanceToQueue(datFilePath, datFilePrefix, other, navModel, this));
		}));
		menuBar.add(runMenu);

		optionsMenu = new JMenu("Options");
		optionsMenu.setName("optionsMenu");
		JCheckBoxMenuItem fixedPrecision = new JCheckBoxMenuItem("Fixed Precision ILS");
		fixedPrecision.setName("fixedPrecisionILSMenuItem");
		fixedPrecision.addActionListener(e -> fixedPrecisionILS = fixedPrecision.isSelected());
		optionsMenu.add(fixedPrecision);
		JCheckBoxMenuItem flyRelative = new JCheckBoxMenuItem("Fly Relative to SELVINIA");
		flyRelative.setName("flyRelativeToSelviniaMenuItem");
		flyRelative.addActionListener(e -> flyRelativeToSelvinia = flyRelative.isSelected());
		optionsMenu.add(flyRelative);
		plotReferenceTrueNorthMenuItem = new JCheckBoxMenuItem("Plot Reference True North");
		plotReferenceTrueNorthMenuItem.setName("plotReferenceTrueNorthMenuItem");
		optionsMenu.add(plotReferenceTrueNorthMenuItem);
		analyzeFixedPointAsOrbitalMenuItem = new JCheckBoxMenuItem("Analyze Fixed Point as Orbital");
		analyzeFixedPointAsOrbitalMenuItem.setName("analyzeFixedPointAsOrbitalMenuItem");
		optionsMenu.add(analyzeFixedPointAsOrbitalMenuItem);
		JCheckBoxMenuItem axesPersistance = new JCheckBoxMenuItem("Use Axes Persistence");
		axesPersistance.setName("useAxesPersistanceMenuItem");
		axesPersistance.addActionListener(e -> useAxesPersistance = axesPersistance.isSelected());
		optionsMenu.add(axesPersistance);
		invertXAxesMenuItem = new JCheckBoxMenuItem("Invert X Axes");
		invertXAxesMenuItem.setName("invertXAxesMenuItem");
		optionsMenu.add(invertXAxesMenuItem);
		invertYAxesMenuItem = new JCheckBoxMenuItem("Invert Y Axes");
		invertYAxesMenuItem.setName("invertYAxesMenuItem");
		optionsMenu.add(invertYAxesMenuItem);
		defaultReference0MenuItem = new JCheckBoxMenuItem("Tolerances About 0");
		defaultReference0MenuItem.setName("defaultReference0MenuItem");
		optionsMenu.add(defaultReference0MenuItem);
		ButtonGroup filters = new ButtonGroup();
		for(VORFilter f : VORFilter.values())
		{
			JRadioButtonMenuItem item = new JRadioButtonMenuItem("VOR Filter " + f, f == vorFilter);
			item.setName("vorFilter" + f + "MenuItem");
			item.addActionListener(e -> vorFilter = f);
			filters.add(item);
			optionsMenu.add(item);
		}
		menuBar.add(optionsMenu);

		setComponent(mainPanel);
		setMenuBar(menuBar);
	}

	private static JMenuItem menuItem(String name, String text, Runnable action)
	{
		JMenuItem item = new JMenuItem(text);
		item.setName(name);
		item.addActionListener(e -> action.run());
		return item;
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
	private JMenu optionsMenu;
	private JCheckBoxMenuItem plotReferenceTrueNorthMenuItem;
	private JCheckBoxMenuItem analyzeFixedPointAsOrbitalMenuItem;
	private JMenu runMenu;
	private JCheckBoxMenuItem invertXAxesMenuItem;
	private JCheckBoxMenuItem invertYAxesMenuItem;
	private JCheckBoxMenuItem defaultReference0MenuItem;
}
