/*
 * Supplies the shared axis behaviour for the ILS plots. It provides default y bounds chosen by
 * descriptor text, a unit per descriptor, axis inversion driven by the view's settings, and a
 * split of two descriptor groups into separate datasets. Each bound lookup first asks the parent
 * for a stored value when axis persistence is on, and falls back to constants only when that value
 * is null. Range axis i is always paired with the i-th key of currentYAxisDescriptors, so the
 * map's iteration order decides which rule each axis gets.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

public abstract class XYPlotNAVAIDILS extends XYPlotSELVINIA {


    public XYPlotNAVAIDILS(ArrayList<XYDataset> datasets,
                           ValueAxis domainAxis, ValueAxis rangeAxis,
                           XYItemRenderer renderer,
                           String xAxisDescriptor,
                           Map<String, List<Integer>> descriptors,
                           SimulationResults sr, List<String> traceNames) {

        // The empty string fills the parent's argument between the x-axis descriptor and the
        // descriptor map; no ILS constructor takes that value from its caller.
        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, "", descriptors, sr, traceNames);

    }

    @Override
    protected Double getDefaultRangeMin(String unit, String descriptor) {

        // Check Data Storage first.
        if (SELVINIAView.getUseAxesPersistance()) {
            // Only a non-null stored value returns early; a null from the parent falls through to
            // the descriptor rules below.
            Double x = super.getDefaultRangeMin(unit, descriptor);
            if (x != null) {
                return x;
            }
        }

        // CDI
        if (descriptor.contains("CDI")) {
            return -100.0;
        }
        // Flags
        if (descriptor.contains("Flag")) {
            return 0.0;
        }
        // Sig Strength
        if (descriptor.contains("Sig")) {
            return -110.0;
        }

        return -100.0;
    }

    @Override
    protected Double getDefaultRangeMax(String unit, String descriptor) {

        // Check Data Storage First.
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultRangeMax(unit, descriptor);
            if (x != null) {
                return x;
            }
        }

        // CDI
        if (descriptor.contains("CDI")) {
            return 100.0;
        }
        // Flags
        if (descriptor.contains("Flag")) {
            return 1000.0;
        }
        // Sig Strength
        if (descriptor.contains("Sig")) {
            // Here signal strength spans -110 to 0; both ILS subclasses override this to return
            // 110.
            return 0.0;
        }

        return 100.0;
    }

    @Override
    protected void setAxesParameters() {

        setDomainPannable(true);
        setRangePannable(true);
        // Keys are copied in map iteration order and matched to range axes by index, so there must
        // be at least as many keys as range axes.
        ArrayList<String> descriptors = new ArrayList<>(currentYAxisDescriptors.keySet());

        // Alter existing axes to include inverted options.
        boolean defaultXAxisStyle = SELVINIAApp.getSELVINIAView().getInvertXAxes();
        // The negation means that with the view's Y-invert off, CDI axes are drawn inverted and
        // the others upright; turning Y-invert on swaps both.
        boolean defaultYAxisStyle = !SELVINIAApp.getSELVINIAView().getInvertYAxes();

        getDomainAxis().setInverted(defaultXAxisStyle);

        for (int i = 0; i < getRangeAxisCount(); i++) {
            if (descriptors.get(i).contains("CDI")) {
                getRangeAxis(i).setInverted(defaultYAxisStyle);
            } else {
                getRangeAxis(i).setInverted(!defaultYAxisStyle);
            }
        }

    }

    @Override
    protected String getUnitForDescriptor(String descriptor) {

        // Flag descriptors share the CDI unit; a descriptor matching none of the three substrings
        // gets the literal text below, never null.
        if (descriptor.contains("CDI")) {
            return "uA";
        } else if (descriptor.contains("Sig")) {
            return "dB";
        } else if (descriptor.contains("Flag")) {
            return "uA";
        }

        return "No Match for Descriptor";
    }

    @Override
    protected void resplitDatasetsForAxesWithTheSameUnits() {

        // Acts only when there are exactly two descriptor groups and the results hold no secondary
        // traces; otherwise the datasets are left unchanged.
        if (currentYAxisDescriptors.size() == 2 && sr.getSecondaryTraces().isEmpty()) {

            XYSeriesCollection primaryDataset = new XYSeriesCollection();
            XYSeriesCollection secondaryDataset = new XYSeriesCollection();

            // The cast requires the current dataset to be an XYSeriesCollection.
            XYSeriesCollection currentDataset = (XYSeriesCollection) getDataset();

            // Value lists hold series indices into the current dataset, and the first list becomes
            // dataset 0. For example, {CDI=[0,1], Flag=[2]} puts series 0 and 1 in the primary
            // collection and series 2 in the secondary.
            List<List<Integer>> values = new ArrayList<>(currentYAxisDescriptors.values());

            for (int i = 0; i < values.get(0).size(); i++) {
                primaryDataset.addSeries(currentDataset.getSeries(values.get(0).get(i).intValue()));
            }

            for (int i = 0; i < values.get(1).size(); i++) {
                secondaryDataset.addSeries(currentDataset.getSeries(values.get(1).get(i).intValue()));
            }

            setDataset(0, primaryDataset);
            setDataset(1, secondaryDataset);

            // Records the same index split in the simulation results so they match the two
            // datasets just installed.
            sr.setPrimaryTraceIndices(values.get(0));
            sr.setSecondaryTraceIndices(values.get(1));

        }

    }
}
