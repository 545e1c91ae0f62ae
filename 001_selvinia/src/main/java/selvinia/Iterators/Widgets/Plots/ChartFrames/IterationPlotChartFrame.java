/*
 * Swing frame that stacks an iteration plot, a row holding a legend and a status panel, and a
 * subclass-supplied lower panel in one scrolling column. The constructor runs the abstract
 * initPlotPanel, which must set plotPanel, then initLayout builds the rows, and only then stores
 * the model. Setting reinit makes the next paint rebuild the layout. Popup menu items added to the
 * plot panel either save analyzed points to a .cas text file or open a parameters dialog and then
 * redraw the chart.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis1D;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.GUI.FileFilterCAS;
import selvinia.GUI.Listeners.AddBackgroundListener;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.IterationPlotStatusPanel;
import selvinia.Iterators.Widgets.IterationPlotStatusPanelVOR;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotParameters;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;
import selvinia.SELVINIAApp;

import org.jfree.chart.JFreeChart;

public abstract class IterationPlotChartFrame extends JFrame {

    /** The model we use to best get our reference values. */
    NPPM model = null;
    
    /** The iterator for the X axis of the sensitivity analysis. */
    IFaceIterable xItr;
    
    /** The iterator for the Y axis of a X by Y sensitivity analysis. */
    IFaceIterable yItr;

    /**
     * Chart handed to the parameter and background listeners; this class itself never assigns it.
     */
    JFreeChart itPlot;
    
    /**
     * Assigned by initPlotPanel and used as the top row of the layout.
     */
    public IterationPlotPanel plotPanel;

    /**
     * Replaced by a new panel on each initMidPanel call.
     */
    public LegendPanel legendPanel;

    /**
     * Read here only through getLowerPlotPanel.
     */
    public IterationPlotLowerPanel lowerPlotPanel;

    /**
     * Root of the scrolling layout; once set, reinitLayout takes the path that reuses existing
     * rows.
     */
    JPanel topPanel = null;

    JPanel highPanel = null;

    /**
     * Holds the legend-and-status row returned by initMidPanel.
     */
    JPanel midPanel = null;

    /**
     * Bottom row from initLowPanel; initMidPanel also writes this field temporarily.
     */
    JPanel lowPanel = null;

    /**
     * Created in initMidPanel with a type chosen by navigation model; initLayout calls
     * reinitLabels on it, so initMidPanel must run first.
     */
    IterationPlotStatusPanel statusPanel = null;

    /** The subtitle that is appended to the plot title. */
    public String strSubTitle = "";

    public NPPM getModel() {
        return model;
    }

    public IFaceIterable getXAxisIterator() {
        return xItr;
    }
    public IFaceIterable getYAxisIterator() {
        return yItr;
    }

    public IterationPlotStatusPanel getStatusPanel(){
        return statusPanel;
    }
    
    /**
     * Menu action that shows the plot parameters dialog for this frame and redraws the chart once
     * setVisible returns.
     */
    private class PlotParameterListener implements ActionListener {
        IterationPlotChartFrame parent;
        JFreeChart itPlot;
        
        private PlotParameterListener(IterationPlotChartFrame parent,  JFreeChart itPlot) {
            this.parent = parent;
            this.itPlot = itPlot;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            IterationPlotParameters plotParms = new IterationPlotParameters(parent, true);

            plotParms.setVisible(true);

            plotParms.dispose();

            parent.redraw();
        }
    }

    /**
     * Writes analyzedPoints as "pointN=<toString>" lines to a user-chosen .cas file; the
     * constructors differ only in how that list is filled.
     */
    protected class SaveCASListener implements ActionListener {
        ArrayList<SimulationResultsAnalysis2D> analyzedPoints;

        /**
         * Starts empty, so saving before anything is added writes an empty file.
         */
        protected SaveCASListener(){ 
          analyzedPoints = new ArrayList<SimulationResultsAnalysis2D>(); 
        }

        /**
         * Flattens a map from X key to (Y key to result) into analysis points. IFaceIteratee and
         * Number keys become doubles; any other key type shows a message and falls back to 0.0.
         * Points are created only when the navigation model is NPPMLocalizerOrGlidelsope; for
         * NPPMVOR and any other model nothing is added.
         */
        private SaveCASListener(HashMap<Object, HashMap<Object, SimulationResults>> dataset) {
            analyzedPoints = new ArrayList<SimulationResultsAnalysis2D>();
            // Put all the data into a new array.
            for (Map.Entry<Object, HashMap<Object, SimulationResults>> e : dataset.entrySet()) {
                for (Map.Entry<Object, SimulationResults> e2 : e.getValue().entrySet()) {
                    SimulationResults sr = e2.getValue();
                    // Coordinates used when a key's type is unsupported.
                    Double xPt = 0.0, yPt = 0.0;
                    if (e.getKey() instanceof IFaceIteratee)
                    	xPt = ((IFaceIteratee)e.getKey()).toDoubleIterationPlotXYPoint();
                    else if (e.getKey() instanceof Number) {
                    	Number number = (Number)e.getKey();
                    	xPt = number.doubleValue();
                    }
                    else 
                    	JOptionPane.showMessageDialog(null, "Iteration (X) Chart Frame for this type: " + e.getKey().getClass().getName() + " are currently unsupported.  Please contact the developers.");
                    if (e2.getKey() instanceof IFaceIteratee)
                    	yPt = ((IFaceIteratee)e2.getKey()).toDoubleIterationPlotXYPoint();
                    else if (e2.getKey() instanceof Number) {
                    	Number number = (Number)e2.getKey();
                    	yPt = number.doubleValue();
                    }
                    else 
                    	JOptionPane.showMessageDialog(null, "Iteration (Y) Chart Frame for this type: " + e2.getKey().getClass().getName() + " are currently unsupported.  Please contact the developers.");                    
                    // The default reference is read when the listener is built, not when the file
                    // is saved.
                    if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizerOrGlidelsope) {
                        SimulationResultsAnalysis2D sra =
                            new SimulationResultsAnalysis2D(
                                    sr, xPt, yPt,
                                    SELVINIAApp.getSELVINIAView().getDefaultReference0());

                        analyzedPoints.add(sra);
                    }
                    else if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR) {
                    }
                }
            }
        }
        
        /**
         * Keeps the caller's list object itself, so changes made to it later appear in the saved
         * file.
         */
        private SaveCASListener(ArrayList<SimulationResultsAnalysis2D> dataset) {
        	this.analyzedPoints = dataset;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("Saving file");
            
            // Create a file dialog
            JFileChooser fileChooser = new JFileChooser();

            fileChooser.setFileFilter(
                new FileFilterCAS());

            fileChooser.setCurrentDirectory(
                new File(SELVINIAApp.getSELVINIAView().datFilePath));    // data dir.

            int retVal = fileChooser.showSaveDialog(null);

            // Write the file only if the user chose one.
            if (retVal == JFileChooser.APPROVE_OPTION) {
                
                File file = fileChooser.getSelectedFile();

                System.out.println("Saving file '" + file.getPath() + "'...");

                String path = file.getPath();

                String name = file.getName();

                // Strips everything from the first dot for printing only, e.g. "run.v2.cas" gives
                // "run"; a name made only of dots splits into an empty array, which the length
                // check guards.
                String[] s = name.trim().split("\\.");

                System.out.println(name);

                System.out.println(s.length);
                if (s.length > 0) {
                    name = s[0];
                }

                System.out.println(name);

                try {
                    // Appends .cas unless the path already ends with it in any letter case, so
                    // "out" becomes "out.cas" and "OUT.CAS" is kept.
                    if (!path.toLowerCase().endsWith(".cas")) path += ".cas";
                    String cas = "";
                    // Lines are numbered from 0 in list order, and the whole text is built before
                    // the file is opened.
                    for (int i = 0; i < analyzedPoints.size(); i++) {
                        cas = cas + "point" + i + "=" + analyzedPoints.get(i).toString() + "\n";
                    }
                    // try-with-resources closes the writer even if write throws; FileWriter
                    // replaces an existing file, and the outer catch reports any failure in an
                    // error dialog.
                    try (FileWriter fstream = new FileWriter(path)) {
                        fstream.write(cas);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Cannot save '" + path + "': " + ex.getMessage(), "Save to CAS", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Called by reinitLayout after it empties the content pane: builds a fresh scrolling root
     * holding the current plotPanel on top and the existing mid and low panels, then adds it and
     * revalidates.
     */
    private void initUsingExistingPanels() {

        topPanel = new JPanel();
        JScrollPane scroll = new JScrollPane(topPanel);

        highPanel = plotPanel;

        initAllPanels(topPanel, highPanel, midPanel, lowPanel);

        if(this.add(scroll)==null)
            System.out.println("Yep");
        this.revalidate();
        this.repaint();
    }

    public enum LegendPanelType { StructureAbsolute, StructurePercentage };

    /**
     * Creates a new frame with an embedded chart.  
     * 
     * @param title  the frame title.
     * @param chart  the chart.
     */
    public IterationPlotChartFrame(String title, JFreeChart chart, Object plotInformation, NPPM nppm) {
        super(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        initPlotPanel(chart, plotInformation);
        initLayout();
        model = nppm;
    }

    /**
     * When true, the next paint rebuilds the layout and clears the flag, so each request causes
     * one rebuild.
     */
    public boolean reinit = false;

    /**
     * Rebuilds before painting when requested, then paints normally.
     */
    @Override
    public void paint (java.awt.Graphics g) {
        if (reinit) {
            reinitLayout();
            reinit =false;
        }
        super.paint(g);

    }
    /**
     * Gets the chart panel for the frame.
     * 
     * @return The chart panel.
     */
    public IterationPlotPanel getChartPanel() {
        return plotPanel;
    }

    /**
     * Sets the chart panel for the frame.
     * 
     * @param panel  the panel.
     */
    public void setChartPanel(IterationPlotPanel panel) {
        this.plotPanel = panel;
    }

    public LegendPanel getLegendPanel() {
        return legendPanel;
    }

    /**
     * Must assign plotPanel; called from the constructor before initLayout.
     */
    abstract void initPlotPanel(JFreeChart chart, Object plotInformation);

    /**
     * Builds the rows in order: plot panel, legend-and-status row, then the subclass lower panel.
     */
    void initLayout() {
        topPanel = new JPanel();
        JScrollPane scroll = new JScrollPane(topPanel);
        plotPanel.setFocusable(true);

        highPanel = initTopPanel();
        
        // initMidPanel leaves lowPanel pointing at its own row; the next line replaces that field
        // with the subclass panel, so midPanel is what keeps the legend row.
        midPanel = this.initMidPanel();

        lowPanel = initLowPanel();
        statusPanel.reinitLabels();
        initAllPanels(topPanel, highPanel, midPanel, lowPanel);
        
        // The add lands in the content pane, which reinitLayout clears before adding again.
        this.add(scroll);
    }

    /**
     * Because initLayout always sets topPanel, every call after construction takes the path that
     * reuses existing rows.
     */
    public void reinitLayout() {
        getContentPane().removeAll();
        if (topPanel  != null) {
            System.out.println("Exisitng");
            initUsingExistingPanels();
        }
        else {
            System.out.println("New");
            initLayout();
        }
    }

    /**
     * The top row is the plot panel itself.
     */
    JPanel initTopPanel() {
        return plotPanel;
    }

    /**
     * Builds one row with the legend on the left and the status panel on the right.
     * NPPMLocalizerOrGlidelsope models get the base status panel and every other model gets the
     * VOR one.
     */
    JPanel initMidPanel() {
        lowPanel = new JPanel();
        legendPanel = new LegendPanel();
        legendPanel.setBorder(BorderFactory.createLineBorder(Color.black));

        // This code just makes sure this works for localizer or VOR.
        if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizerOrGlidelsope) {
            statusPanel = new IterationPlotStatusPanel(this, SELVINIAApp.getSELVINIAView().navModel);
        }
        else {
            statusPanel = new IterationPlotStatusPanelVOR(this, SELVINIAApp.getSELVINIAView().navModel);
        }

        statusPanel.setBorder(BorderFactory.createLineBorder(Color.blue));

        // GroupLayout needs each component in both axes: vertically the two share one parallel
        // group, and horizontally they sit in two columns in sequence.
        GroupLayout bottomLayout = new GroupLayout(lowPanel);

        bottomLayout.setAutoCreateGaps(true);
        bottomLayout.setAutoCreateContainerGaps(true);
        lowPanel.setLayout(bottomLayout);

        GroupLayout.SequentialGroup bottomhgroup = bottomLayout.createSequentialGroup();
        GroupLayout.SequentialGroup bottomvgroup = bottomLayout.createSequentialGroup();

        GroupLayout.ParallelGroup bottomrow1 = bottomLayout.createParallelGroup();

        GroupLayout.ParallelGroup bottomcol1 = bottomLayout.createParallelGroup();
        GroupLayout.ParallelGroup bottomcol2 = bottomLayout.createParallelGroup();

        bottomrow1.addComponent(legendPanel);
        bottomrow1.addComponent(statusPanel);

        bottomcol1.addComponent(legendPanel);
        bottomcol2.addComponent(statusPanel);

        bottomvgroup.addGroup(bottomrow1);

        bottomhgroup.addGroup(bottomcol1);
        bottomhgroup.addGroup(bottomcol2);

        bottomLayout.setVerticalGroup(bottomvgroup);
        bottomLayout.setHorizontalGroup(bottomhgroup);

        return lowPanel;
    }

    /**
     * Supplies the bottom row; initLayout calls it after initMidPanel.
     */
    abstract JPanel initLowPanel();

    /**
     * Stacks top, mid and low in sequence vertically while all three share one parallel column
     * horizontally.
     */
    void initAllPanels(JPanel root, JPanel top, JPanel mid, JPanel low) {
        GroupLayout topLayout = new GroupLayout(root);
        topLayout.setAutoCreateGaps(true);
        topLayout.setAutoCreateContainerGaps(true);

        root.setLayout(topLayout);

        GroupLayout.SequentialGroup hgroup = topLayout.createSequentialGroup();
        GroupLayout.SequentialGroup vgroup = topLayout.createSequentialGroup();

        GroupLayout.ParallelGroup row1 = topLayout.createParallelGroup();
        GroupLayout.ParallelGroup row2 = topLayout.createParallelGroup();
        GroupLayout.ParallelGroup row3 = topLayout.createParallelGroup();

        GroupLayout.ParallelGroup col1 = topLayout.createParallelGroup();

        row1.addComponent(top);
        row2.addComponent(mid);
        row3.addComponent(low);

        col1.addComponent(top);
        col1.addComponent(mid);
        col1.addComponent(low);

        vgroup.addGroup(row1);
        vgroup.addGroup(row2);
        vgroup.addGroup(row3);

        hgroup.addGroup(col1);

        topLayout.setVerticalGroup(vgroup);
        topLayout.setHorizontalGroup(hgroup);
    }

    /**
     * Calls to update draw nothing here.
     */
    @Override
    public void update(Graphics g) {
        // Do nothing.
    }

    public IterationPlotLowerPanel getLowerPlotPanel() {
        return lowerPlotPanel;
    }

    /**
     * Marks the chart changed so its listeners are notified, then invalidates the frame's layout
     * without validating it.
     */
    public void redraw() {
        getChartPanel().getChart().fireChartChanged();
        this.invalidate();
    }

    /**
     * This modifies the iteration plot panel popup menu so it includes all of the elements required of this
     * sensitivity analysis.  This assumes a 2D analysis.
     *
     * @param dataset  the analyzed points to save.
     */
    public void modifyPopupMenu(ArrayList dataset) {
        JMenuItem saveFile = new JMenuItem("Save to CAS...");

        // Check the type of the obejct first.
        if (!dataset.isEmpty()) {
            if (dataset.get(0) instanceof SimulationResultsAnalysis2D) {
                saveFile.addActionListener(new SaveCASListener(dataset));
            }
            else if (dataset.get(0) instanceof SimulationResultsAnalysis1D) {
                saveFile.addActionListener(new SaveCASListener(dataset));
            }
        }

        plotPanel.getPopupMenu().insert(saveFile, 1);
    }

    /** This modifies the iteration plot panel popup menu so it includes a menu item for modifying the
     * plot's parameters.
     */
    public void modifyPopupMenuForParameters() {
        JMenuItem plotParameters = new JMenuItem("Plot Parameters");
        
        plotParameters.addActionListener(new PlotParameterListener(this, itPlot));

        JPopupMenu menu = plotPanel.getPopupMenu();
        menu.insert(plotParameters, 1);

        // Add item for loading a background image
        JMenuItem addBackground = new JMenuItem("Add Background Image");
        addBackground.addActionListener(new AddBackgroundListener(this, itPlot));
        menu.insert(addBackground, 1);


        JMenuItem saveFile = new JMenuItem("Save to CAS...");
        // The cast requires plotPanel to be an IterationPlotPanel2D; a non-null cache is saved in
        // place of the dataset.
        IterationPlotPanel2D panel = (IterationPlotPanel2D)plotPanel;
        if (panel.getCache() != null)
            saveFile.addActionListener(new SaveCASListener(panel.getCache()));
        else
            saveFile.addActionListener(new SaveCASListener(panel.getDataset()));

        plotPanel.getPopupMenu().insert(saveFile, 1);
    }

    /* Retrieves a SaveCASListener to write to file. */
    protected SaveCASListener getSaveCASListener(HashMap dataset) {
    	return new SaveCASListener(dataset);
    }

    public void setBackgroundImage(BufferedImage image) {
        getChartPanel().getChart().setBackgroundImage(image);
    }

    /**
     * This and the two setters below cast the chart to IterationPlotChart, so they require that
     * chart type; setBackgroundImage works on any chart.
     */
    public void setBackgroundImageOrigin(Point2D.Double origin) {
        ((IterationPlotChart)getChartPanel().getChart()).setBackgroundImageOrigin(origin);
    }

    public void setBackgroundImageRotation(double rotation) {
        ((IterationPlotChart)getChartPanel().getChart()).setBackgroundImageRotation(rotation);
    }

    public void setBackgroundImageExtents(Point2D.Double sizeInMeters) {
        ((IterationPlotChart)getChartPanel().getChart()).setBackgroundImageExtents(sizeInMeters);
    }

    
}
