package selvinia;

import Base.NAVAIDUtil;

import GUI.NAVAIDInputVerifier;
import Geom.Vec3;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.function.Consumer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModel;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelLatLon;
import selvinia.GUI.ILSPanel;
import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.LicenseWindow;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.GUI.VORPanel;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.PositionSetter2D;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2D;
import selvinia.Iterators.Widgets.PositionSelector.IterationPositionSelectorFrame;
import selvinia.Iterators.scattererIterators.IteratorSGIGroundElevation;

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

	protected ZoneRangeCalculator.Category category = ZoneRangeCalculator.Category.CATI;

	public SELVINIAView(SingleFrameApplication app)
	{
		super(app);
		// Must precede the two calls below, which use the tabs, table and menus built here.
		initComponents();
		navModel = new NPPMLocalizer();
		showModelPanel();
		showScatterers();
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
	/** The facility category whose tolerances a localizer's or glide slope's approach plot draws. */
	public ZoneRangeCalculator.Category getCategory() { return category; }

	/** Starts a new model, not saved yet. */
	public void newModel(NPPM m)
	{
		navModel = m;
		datFilePath = "./";
		datFilePrefix = "untitled";
		showModelPanel();
		showScatterers();
	}

	/** Shows the panel of the model's kind; its controllers initialize the model with the GUI's defaults. */
	protected void showModelPanel()
	{
		if(modelPanel != null)
			mainTabs.remove(modelPanel);
		modelPanel = null;
		if(navModel instanceof NPPMLocalizerOrGlidelsope)
			modelPanel = new ILSPanel((NPPMLocalizerOrGlidelsope)navModel);
		else if(navModel instanceof NPPMVOR)
			modelPanel = new VORPanel((NPPMVOR)navModel);
		if(modelPanel != null)
		{
			// Index 0 keeps the model's panel ahead of the Scatterers tab.
			mainTabs.insertTab("Facility and Flights", null, modelPanel, null, 0);
			mainTabs.setSelectedIndex(0);
		}
		if(modelPanel instanceof VORPanel)
			((VORPanel)modelPanel).flightList.setSelectedIndex(0); //once the panel is the view's
		// The panel's controllers have just written the GUI defaults into the model, which is not
		// a user edit.
		setModified(false);
	}

	/** Shows the flight's new values in the VOR panel (a new flight type sets its defaults). */
	public void syncFPVORListElementWithUpdatedFPVORFlight(int i)
	{
		((VORPanel)modelPanel).syncFlight(i);
	}

	/** Sends the points of the VOR flight selected in the list to the virtual world, when it is connected. */
	public void sendVORFlight()
	{
		// Nothing is sent without a connection, a VOR panel or a selected flight.
		if(ssc == null || !(modelPanel instanceof VORPanel) || ((VORPanel)modelPanel).flightList.getSelectedIndex() < 0)
			return;
		ArrayList<Vec3> pos = new ArrayList<Vec3>(), vel = new ArrayList<Vec3>();
		try
		{
			((FPVOR)navModel.getFlightParameters()).getFlights().get(((VORPanel)modelPanel).flightList.getSelectedIndex()).generatePoints(pos, vel);
		}
		catch(Exception e)
		{
			System.out.println("SELVINIAView::sendVORFlight(): " + e);
			return;
		}
		ArrayList<Object> args = new ArrayList<Object>();
		for(Vec3 p : pos)
			args.addAll(Arrays.asList(p.x, p.y, p.z));
		ssc.sendMessageToSTEAMiE("NetMsgVORFlight", args.toArray());
	}

	/** A model changed since it was opened or saved shows a '*' after the title. */
	protected void setModified(boolean b)
	{
		// Strips an existing marker first, so repeated calls never stack it: "A *" becomes "A",
		// then "A *" again.
		String t = getFrame().getTitle().replaceAll(" \\*$", "");
		getFrame().setTitle(b ? t + " *" : t);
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
			String dat = NAVAIDUtil.readASCIITextFile(f.getPath());
			// navModel is replaced only if the deck parses; a failure leaves the open model as it
			// was.
			navModel = NPPM.fromStringILSCalc(dat);
			setDatFile(f);
			showModelPanel();
			// Must follow showModelPanel, whose controllers overwrite the facility with defaults.
			navModel.getFacilityInfo().fromStringILSCalc(dat); //the deck's facility again, over the GUI's defaults
			if(modelPanel instanceof ILSPanel)
				((ILSPanel)modelPanel).syncDataStructToGUI();
			// After the re-read, so the defaults written by the panel do not mark the model
			// modified.
			setModified(false);
			showScatterers();
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(getFrame(), "Cannot open '" + f.getPath() + "':\n" + e.getMessage(), "Open Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Writes the model's deck to the .dat it was opened from or last saved as. */
	public void saveModel()
	{
		// A new model not yet saved as something else goes to ./untitled.dat.
		NAVAIDUtil.writeASCIITextFile(datFilePath + datFilePrefix + ".dat", navModel.toStringToILSCalc());
		setModified(false);
	}

	/** Asks for a .dat to save the model as. */
	public void saveModelAs()
	{
		JFileChooser fc = datFileChooser();
		if(fc.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fc.getSelectedFile();
		// "run1" becomes "run1.dat"; "RUN1.DAT" is kept as it is.
		setDatFile(f.getName().toLowerCase().endsWith(".dat") ? f : new File(f.getPath() + ".dat"));
		saveModel();
	}

	/** Asks for another .dat; returns its path without the extension, or null. */
	private String chooseOtherDat()
	{
		JFileChooser fc = datFileChooser();
		if(fc.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION)
			return null;
		// "/m/a.dat" gives "/m/a", the form the queue takes as the other deck.
		return fc.getSelectedFile().getAbsolutePath().replaceFirst("\\.dat$", "");
	}

	/**
	 * Runs a queue holding the calculation add puts in it: on the event thread in SINGLE_THREAD_MODE,
	 * else on a thread of its own.
	 */
	private void runCalculation(Consumer<ILSCalcQueue> add)
	{
		ILSCalcQueue queue = new ILSCalcQueue();
		// The queue is filled before processing starts, so the worker thread sees it complete.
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
		// Results may arrive on the calculation thread, and Swing components must be built on the
		// event thread.
		EventQueue.invokeLater(() -> {
			ChartFrameSELVINIA frame = sr.specializedGraph(sr.getDatasets());
			((XYLineChartSELVINIA)frame.getChartPanel().getChart()).setTolerenceBias(
				defaultReference0 ? ZoneRangeCalculator.TolerenceBias.NONE
					: entireRunBiasMenuItem.isSelected() ? ZoneRangeCalculator.TolerenceBias.ENTIRE : ZoneRangeCalculator.TolerenceBias.FAA);
			frame.pack();
			frame.setVisible(true);
		});
	}

	private void setDatFile(File f)
	{
		datFilePath = f.getAbsoluteFile().getParent() + File.separator;
		// The suffix is matched in any case: "C:\m\Run.DAT" gives path "C:\m\" and prefix "Run".
		datFilePrefix = f.getName().toLowerCase().endsWith(".dat") ? f.getName().substring(0, f.getName().length() - 4) : f.getName();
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
		// The lambdas read the path, prefix and model when clicked, so they follow later opens and
		// saves.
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

		// Must exist before option() is called, which adds to it.
		optionsMenu = new JMenu("Options");
		optionsMenu.setName("optionsMenu");
		JCheckBoxMenuItem fixedPrecision = option("fixedPrecisionILSMenuItem", "Fixed Precision ILS");
		fixedPrecision.addActionListener(e -> fixedPrecisionILS = fixedPrecision.isSelected());
		JCheckBoxMenuItem flyRelative = option("flyRelativeToSelviniaMenuItem", "Fly Relative to SELVINIA");
		flyRelative.addActionListener(e -> flyRelativeToSelvinia = flyRelative.isSelected());
		plotReferenceTrueNorthMenuItem = option("plotReferenceTrueNorthMenuItem", "Plot Reference True North");
		analyzeFixedPointAsOrbitalMenuItem = option("analyzeFixedPointAsOrbitalMenuItem", "Analyze Fixed Point as Orbital");
		JCheckBoxMenuItem axesPersistance = option("useAxesPersistanceMenuItem", "Use Axes Persistence");
		axesPersistance.addActionListener(e -> useAxesPersistance = axesPersistance.isSelected());
		invertXAxesMenuItem = option("invertXAxesMenuItem", "Invert X Axes");
		invertYAxesMenuItem = option("invertYAxesMenuItem", "Invert Y Axes");
		defaultReference0MenuItem = option("defaultReference0MenuItem", "Tolerances About 0");
		entireRunBiasMenuItem = option("entireRunBiasMenuItem", "Tolerances About the Whole Run's Alignment");
		ButtonGroup categories = new ButtonGroup();
		for(ZoneRangeCalculator.Category c : ZoneRangeCalculator.Category.values())
		{
			// Drops the first three letters of the constant: CATI is shown as "Category I".
			JRadioButtonMenuItem item = new JRadioButtonMenuItem("Category " + c.name().substring(3), c == category);
			item.setName("category" + c + "MenuItem");
			// The group keeps exactly one category selected; the initial selection mirrors the
			// field's default.
			item.addActionListener(e -> category = c);
			categories.add(item);
			optionsMenu.add(item);
		}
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

		scatterersMenu = new JMenu("Scatterers");
		scatterersMenu.setName("scatterersMenu");
		scatterersMenu.add(menuItem("editScattererGroupMenuItem", "Edit Scatterer Group...", this::editScattererGroup));
		menuBar.add(scatterersMenu);

		iterateMenu = new JMenu("Iterate");
		iterateMenu.setName("iterateMenu");
		groundElevationIteratorMenuItem = menuItem("groundElevationIteratorMenuItem", "Add Ground Elevation Iterator...", this::addGroundElevationIterator);
		iterateMenu.add(groundElevationIteratorMenuItem);
		iterateMenu.add(menuItem("positionIteratorMenuItem", "Add Position Iterator...", this::addPositionIterator));
		iterateMenu.add(menuItem("clearIteratorsMenuItem", "Clear Iterators", this::clearIterators));
		iterateMenu.add(menuItem("runIterationMenuItem", "Run Iteration", this::runIteration));
		menuBar.add(iterateMenu);
		scattererTable = new JTable();
		scattererTable.setName("scattererTable");
		addScattererButton = new JButton("Add...");
		addScattererButton.setName("addScattererButton");
		addScattererButton.addActionListener(e -> addScattererGroupInstance());
		JButton remove = new JButton("Remove");
		remove.setName("removeScattererButton");
		remove.addActionListener(e -> removeScattererGroupInstance());
		JPanel buttons = new JPanel();
		buttons.add(addScattererButton);
		buttons.add(remove);
		JPanel scatterers = new JPanel(new BorderLayout());
		scatterers.add(new JScrollPane(scattererTable), BorderLayout.CENTER);
		scatterers.add(buttons, BorderLayout.SOUTH);
		mainTabs = new JTabbedPane();
		mainTabs.setName("mainTabs");
		mainTabs.addTab("Scatterers", scatterers);
		mainPanel.add(mainTabs, BorderLayout.CENTER);

		setComponent(mainPanel);
		setMenuBar(menuBar);
	}

	/** A check box item of the Options menu. */
	private JCheckBoxMenuItem option(String name, String text)
	{
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(text);
		item.setName(name);
		optionsMenu.add(item);
		return item;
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
		// An unknown version is compared as "null", so the window is shown unless "null" was
		// stored as accepted.
		if(!String.valueOf(Version.getVersion()).equals(accepted))
			new LicenseWindow(getFrame()).setVisible(true);
	}

	@Override
	public void onSSCConnected(SteamieSockClient ssc)
	{
		this.ssc = ssc;
	}

	/**
	 * Shows the open model's scatterer group instances (in latitude/longitude: localizer and glide
	 * slope models; the others get theirs from the deck only).
	 */
	private void showScatterers()
	{
		boolean ils = navModel instanceof NPPMLocalizerOrGlidelsope;
		scatterersMenu.setEnabled(ils);
		addScattererButton.setEnabled(ils);
		// The ground elevation iterator casts its target to a VOR instance, so it is offered for
		// VOR models only.
		groundElevationIteratorMenuItem.setEnabled(navModel instanceof NPPMVOR);
		if(!ils)
		{
			// An empty model, so no ILS columns or editors remain from a previous model.
			scattererTable.setModel(new DefaultTableModel()); //the table's lat/lon is about an ILS runway
			return;
		}
		new SSGTableModelLatLon(scattererTable, navModel).onCreateAfterModelInit();
		for(int c = SSGTableModelLatLon.LAT; c <= SSGTableModelLatLon.ANGLE; c++)
		{
			// Z offset is a plain number; the other columns are entered as degrees.
			NAVAIDInputVerifier v = c == SSGTableModelLatLon.ZOFFSET ? new NAVAIDInputVerifier() : new SELVINIADegreeInputVerifier();
			// Latitude and longitude columns take 7 decimals, the later ones 2, relying on LAT and
			// LON coming first.
			v.setNumDecimalPlaces(c <= SSGTableModelLatLon.LON ? 7 : 2);
			scattererTable.getColumnModel().getColumn(c).setCellEditor(new SSGTableCellEditor(v));
		}
	}

	/**
	 * Asks for a plate file and loads it as an ILS plate group: a VOR or DME plate file is
	 * converted, its ILS copy saved where asked. Null when cancelled or not a plate file.
	 */
	public ScattererGroupPlates choosePlateGroup()
	{
		JFileChooser fc = new JFileChooser(datFilePath);
		fc.setFileFilter(new FileNameExtensionFilter("Scatterer plates (*.psc)", "psc"));
		if(fc.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION)
			return null;
		return ScattererGroupPlates.loadFromFileILSorVORorDMEtoILS(fc.getSelectedFile().getPath());
	}

	/** Opens the scatterer group editor on a plate file. */
	public void editScattererGroup()
	{
		ScattererGroupPlates g = choosePlateGroup();
		if(g != null)
			new SGEditor(g, navModel).setVisible(true);
	}

	/** Places a plate group in the model (at the threshold, not turned). */
	public void addScattererGroupInstance()
	{
		ScattererGroupPlates g = choosePlateGroup();
		if(g == null)
			return;
		// Added directly to the model's list; the table is refreshed by the call below.
		navModel.getScattererGroupInstances().add(navModel instanceof NPPMVOR ? new ScattererGroupInstanceVOR(g, 0) : new ScattererGroupInstanceILS(g));
		onNPPMParameterModified(this);
	}

	/** Takes the selected scatterer group instance out of the model. */
	public void removeScattererGroupInstance()
	{
		int row = scattererTable.getSelectedRow();
		// No selection (-1) removes nothing.
		if(row >= 0)
			((SSGTableModel)scattererTable.getModel()).removeRow(row);
	}

	/** Called by the controllers when the user has changed the model (e.g. the threshold): the scatterer instances are shown again. */
	public void onNPPMParameterModified(Object source)
	{
		((AbstractTableModel)scattererTable.getModel()).fireTableDataChanged();
		setModified(true);
	}

	/**
	 * The scatterer group instance an iterator is added to: the selected one, else the first; a model
	 * without any has one placed from a plate file (a VOR's on ground elevation 0 ft).
	 */
	private ScattererGroupInstanceILS iterationTarget()
	{
		ArrayList<ScattererGroupInstanceILS> l = navModel.getScattererGroupInstances();
		// The user may cancel, leaving the list empty and the method returning null.
		if(l.isEmpty())
			addScattererGroupInstance();
		// No selected row (-1) falls back to the first instance.
		return l.isEmpty() ? null : l.get(Math.max(0, scattererTable.getSelectedRow()));
	}

	private static JTextField field(String name, String text)
	{
		JTextField f = new JTextField(text, 8);
		f.setName(name);
		return f;
	}

	/** Iterates a VOR scatterer instance's ground elevation from start to stop by increment (ft, about its value). */
	public void addGroundElevationIterator()
	{
		ScattererGroupInstanceILS sgi = iterationTarget();
		if(sgi == null)
			return;
		JTextField[] f = { field("startField", "-10"), field("stopField", "10"), field("incrementField", "5") };
		Object[] form = { "Start (ft)", f[0], "Stop (ft)", f[1], "Increment (ft)", f[2] };
		// Cancelling adds no iterator.
		if(JOptionPane.showConfirmDialog(getFrame(), form, "Ground Elevation Iterator", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			return;
		IteratorSGIGroundElevation it;
		try
		{
			it = new IteratorSGIGroundElevation(Float.parseFloat(f[0].getText()), Float.parseFloat(f[1].getText()),
				Float.parseFloat(f[2].getText()), sgi);
		}
		catch(NumberFormatException e)
		{
			// Any field that does not parse adds no iterator and leaves the model unmodified.
			JOptionPane.showMessageDialog(getFrame(), "Not a number: " + e.getMessage(), "Ground Elevation Iterator", JOptionPane.ERROR_MESSAGE);
			return;
		}
		((ScattererGroupInstanceVOR)sgi).setGroundElevationIterator(it, navModel);
		onNPPMParameterModified(this);
	}

	/** Iterates a scatterer instance's position over a region the user selects on a picture. */
	public void addPositionIterator()
	{
		ScattererGroupInstanceILS sgi = iterationTarget();
		if(sgi == null)
			return;
		IterationPositionSelectorFrame f = new IterationPositionSelectorFrame(new PositionSetter2D(sgi, navModel));
		f.setSize(600, 500);
		f.setLocationRelativeTo(getFrame());
		f.setVisible(true);
	}

	public void clearIterators()
	{
		navModel.getIterators().clear();
		for(ScattererGroupInstanceILS sgi : navModel.getScattererGroupInstances())
			sgi.setIterating(false);
		onNPPMParameterModified(this);
	}

	/**
	 * Runs the model's iterators, the first along x, the second (if any) along y: one calculation a
	 * step (deck  <prefix>_iteration.dat), analysed in the iteration plot; the values are restored.
	 */
	public void runIteration()
	{
		ArrayList<IFaceIterable> its = navModel.getIterators();
		if(its.isEmpty())
			return;
		// At most two iterators are used; any after the second are ignored.
		IFaceIterable x = its.get(0), y = its.size() > 1 ? its.get(1) : null;
		// Captured so the iteration keeps running on this model even if another is opened
		// meanwhile.
		NPPM model = navModel;
		// Linked maps keep the order values were visited, which the plot relies on for its axes.
		HashMap<Object, HashMap<Object, SimulationResults>> dataset = new LinkedHashMap<Object, HashMap<Object, SimulationResults>>();
		Runnable run = () -> {
			// Prepares the iterators before the first step; unsync below restores the values they
			// changed.
			x.sync();
			if(y != null)
				y.sync();
			do
			{
				// One column per x value; a repeated x value adds to the same column.
				HashMap<Object, SimulationResults> column = dataset.computeIfAbsent(x.getCurrentValue(), k -> new LinkedHashMap<Object, SimulationResults>());
				do
				{
					// Without a second iterator every result is keyed 0.0, one per x value.
					Object yValue = y == null ? 0.0 : y.getCurrentValue();
					ILSCalcQueue q = new ILSCalcQueue();
					// Captured per step so the callback files the result under the y value it was
					// computed for.
					q.addDefaultInstanceToQueue(datFilePath, datFilePrefix + "_iteration", model, (sr, prefix, path, ref0) -> column.put(yValue, sr));
					// Processed synchronously on this thread, so each step finishes before the
					// iterator advances.
					q.process();
				}
				while(y != null && !y.nextIteration());
			}
			while(!x.nextIteration());
			x.unsync();
			if(y != null)
				y.unsync();
			// The plot is built on the event thread after all steps have completed.
			EventQueue.invokeLater(() -> {
				IterationPlotChartFrame2D frame = new IterationPlotChartFrame2D("Iteration", model, dataset, x, y);
				frame.pack();
				frame.setVisible(true);
			});
		};
		if(SELVINIAApp.getSingleThreadOverride())
			run.run();
		else
			new Thread(run).start();
	}

	private JPanel mainPanel;
	private JTabbedPane mainTabs;
	private JPanel modelPanel;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem exitMenuItem;
	private JMenu optionsMenu;
	private JCheckBoxMenuItem plotReferenceTrueNorthMenuItem;
	private JCheckBoxMenuItem analyzeFixedPointAsOrbitalMenuItem;
	private JMenu scatterersMenu;
	private JMenu iterateMenu;
	private JMenuItem groundElevationIteratorMenuItem;
	private JTable scattererTable;
	private JButton addScattererButton;
	private JMenu runMenu;
	private JCheckBoxMenuItem invertXAxesMenuItem;
	private JCheckBoxMenuItem invertYAxesMenuItem;
	private JCheckBoxMenuItem defaultReference0MenuItem;
	private JCheckBoxMenuItem entireRunBiasMenuItem;
}
