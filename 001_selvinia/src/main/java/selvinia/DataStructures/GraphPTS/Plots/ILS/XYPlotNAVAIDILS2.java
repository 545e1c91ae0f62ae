/*
 * Configures the ILS constant-altitude-approach plot in the same way as the clearance-orbit plot.
 * A static block registers defaults keyed by class name, and the instance methods rebuild and
 * reset the axes. It differs in four ways: an x range of 1.8 to 4.0, a CDI range of ±250 for a
 * glide slope model and ±100 otherwise, a first range axis placed at a position supplied by the
 * navigation model, and a domain axis forced to inverted after the parent's inversion rules run.
 * generateAxes requires the navigation model held by sr to be an NPPMLocalizerOrGlidelsope, or the
 * cast throws ClassCastException.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Axes.NumberAxisHorizontalAtValueClampsToEdge;
import selvinia.DataStructures.GraphPTS.Axes.NumberAxisVerticalAtValueClampsToEdge;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * The ILS Constant Altitude Approach (PTS2) plot.
 * <p>
 * Extends the xy plot in order to show the axes and stripchart for the Constant Altitude Approach graph.
 */
public class XYPlotNAVAIDILS2 extends XYPlotNAVAIDILS {

    static {

        // Must run before the puts below, which all write into the shared static maps under this
        // class's name.
        confirmInitializationOfPlotMaps();

        // Default X/Y Minimum and Maximum Bounds for ILS2 Plot.
        mapOfClassToDefaultXUnit.put(XYPlotNAVAIDILS2.class.getName(), "Degrees");
        mapOfClassToCurrentXUnit.put(XYPlotNAVAIDILS2.class.getName(), "Degrees");

        // Holds one unit per range axis, in descriptor order.
        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("uAmps");
        yUnits.add("uAmps");

        mapOfClassToCurrentYUnit.put(XYPlotNAVAIDILS2.class.getName(), yUnits);

        // These x defaults match the fallbacks in getDefaultDomainMin and getDefaultDomainMax
        // below, 1.8 to 4.0.
        mapOfClassToDefaultXmax.put(XYPlotNAVAIDILS2.class.getName(), 4.0);
        mapOfClassToDefaultXmin.put(XYPlotNAVAIDILS2.class.getName(), 1.8);
        // Determines how far apart the tick values are on a given axis
        mapOfClassToDefaultXinc.put(XYPlotNAVAIDILS2.class.getName(), 0.5);

        // CDI: Min is -100, Max is 100, inc is 20.
        // Other units are mapped according to the same format.
        mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<>());
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS2.class.getName()).put("CDI", -100.0);
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS2.class.getName()).put("Flag", 0.0);
        // The registered CDI limits are ±100 for every model, whereas getDefaultRangeMin and
        // getDefaultRangeMax widen CDI to ±250 for a glide slope model.
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS2.class.getName()).put("Signal Strength", -110.0);

        mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<>());
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS2.class.getName()).put("CDI", 100.0);
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS2.class.getName()).put("Flag", 1000.0);
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS2.class.getName()).put("Signal Strength", 110.0);

        mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDILS2.class.getName(), new HashMap<>());
        // A CDI step of 20 cuts the ±100 span into 10 intervals; Signal Strength (-110 to 110,
        // step 22) also gives 10.
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS2.class.getName()).put("CDI", 20.0);
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS2.class.getName()).put("Flag", 100.0);
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS2.class.getName()).put("Signal Strength", 22.0);

        // Create Map of Title and Subtitles for this PTS Plot.

        String className;
        // The enclosing class of the anonymous class is this one, so className equals
        // XYPlotNAVAIDILS2.class.getName().
        className = new Object() {}.getClass().getEnclosingClass().getName();

        String ILSTitle;
        String GSTitle;

        // ILS
        ILSTitle = "Localizer Contant Alt. Approach";
        // GLIDESLOPE
        GSTitle = "Glide Slope Contant Alt. Approach";

        // Titles are keyed by plot class name, then by navigation model class name, with one title
        // for each model type.
        mapOfClassToTitle.put(className, new HashMap<>());
        mapOfClassToTitle.get(className).put(NPPMLocalizer.class.getName(), ILSTitle);
        mapOfClassToTitle.get(className).put(NPPMGlideslope.class.getName(), GSTitle);

        mapOfClassToSubtitle.put(className, new HashMap<>());
        // Neither model type has a subtitle.
        mapOfClassToSubtitle.get(className).put(NPPMLocalizer.class.getName(), null);
        mapOfClassToSubtitle.get(className).put(NPPMGlideslope.class.getName(), null);

    }

    /**
     * Takes the renderer after the descriptor map and reorders it to the parent's order when
     * forwarding.
     */
    public XYPlotNAVAIDILS2(ArrayList<XYDataset> datasets,
                            ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor,
                            Map<String, List<Integer>> descriptors, XYItemRenderer renderer,
                            SimulationResults sr, List<String> traceNames) {

        super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);

    }

    @Override
    protected Double getDefaultRangeMin(String unit, String descriptor) {

        // Check Data Storage first.
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultRangeMin(unit, descriptor);
            if (x != null) {
                return x;
            }
        }

        // CDI
        if (descriptor.contains("CDI")) {
            // The model is checked on every call. With persistence off, a glide slope run gets
            // -250 and any other model -100.
            if (sr.getNavModel() instanceof NPPMGlideslope) {
                return -250.0;
            }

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
            // Mirrors the minimum, giving a ±250 CDI span for a glide slope and ±100 otherwise.
            if (sr.getNavModel() instanceof NPPMGlideslope) {
                return 250.0;
            }

            return 100.0;
        }
        // Flags
        if (descriptor.contains("Flag")) {
            return 1000.0;
        }
        // Sig Strength
        if (descriptor.contains("Sig")) {
            // Signal strength reaches 110 here, where the shared parent returns 0.
            return 110.0;
        }

        return 100.0;
    }

    @Override
    protected Double getDefaultDomainMin(String unit, String descriptor) {

        // Check Data Storage First.
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultDomainMin(unit, descriptor);
            if (x != null) {
                return x;
            }
        }

        // Fallback x minimum of 1.8, the same as the registered Xmin.
        return 1.8;
    }

    @Override
    protected Double getDefaultDomainMax(String unit, String descriptor) {

        // Check Data Storage First.
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultDomainMax(unit, descriptor);
            if (x != null) {
                return x;
            }
        }

        return 4.0;
    }

    @Override
    protected void generateAxes(double modifier) {

        // Should only be 1 unit for the X-Axis
        String xAxisLabel = currentXAxisDescriptor + " (" + currentXAxisUnit + ")";

        List<String> yAxisLabels = new ArrayList<>();
        List<String> descriptors = new ArrayList<>(currentYAxisDescriptors.keySet());
        for (int i = 0; i < currentYAxisDescriptors.size(); i++) {
            // Pairs descriptor i with unit i, so the unit list must be at least as long as the
            // descriptor key set.
            yAxisLabels.add(descriptors.get(i) + " (" + currentYAxisUnit.get(i) + ")");
        }

        NumberAxisHorizontalAtValueClampsToEdge xAxis;
        NumberAxisVerticalAtValueClampsToEdge ra1;
        NumberAxis ra2;

        // Create New Axes
        xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
        // Keeps the current x window on the replacement axis.
        xAxis.setRange(getDomainAxis().getRange());
        setDomainAxis(xAxis);

        // The X Axis and the first Range Axis are positioned relative to each other

        ra1 = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabels.get(0));
        // Position of the vertical axis as given by the navigation model
        ra1.setPositionPlotSpace(((NPPMLocalizerOrGlidelsope) sr.getNavModel()).getILS2VerticalAxisPosition());

        // Links the two axes as each other's positioning reference, after the first range axis has
        // been placed at the model's position.
        xAxis.setPositioningAxis(ra1);    // For First Range Axis
        ra1.setPositioningAxis(xAxis);      // For X Axis

        // Only the first two descriptors become axes, and the second has no positioning link.
        if (currentYAxisDescriptors.size() > 1) {
            ra2 = new NumberAxis();
            ra2.setLabel(yAxisLabels.get(1));

            ValueAxis[] axes = {ra1, ra2};
            setRangeAxes(axes);
        } else {
            setRangeAxis(ra1);
        }

        // Set the Axis Properties For this Plot
        setAxesParameters();
        // Runs after the new axes are installed and inverted, so the bounds apply to the axes
        // actually shown.
        restoreAutoRangeBounds();
    }

    /**
     * Horizontal Axis is Inverted for PTS2
     */
    @Override
    protected void setAxesParameters() {
        // The parent runs first so its view-driven rules set range axis inversion; the next line
        // then inverts the domain axis no matter what the view's X-invert setting is.
        super.setAxesParameters();
        this.getDomainAxis().setInverted(true);

    }

    /**
     * Resets each range axis to its default bounds.
     */
    @Override
    public void restoreRangeAxes() {
        for (int i = 0; i < this.getRangeAxisCount(); i++) {
            ValueAxis rangeAxis = this.getRangeAxis(i);
            String unit = currentYAxisUnit.get(i);
            ArrayList<String> descriptors = new ArrayList<>();
            descriptors.addAll(currentYAxisDescriptors.keySet());
            String descriptor = descriptors.get(i);
            // For a CDI axis with persistence off and a glide slope model, the axis resets to -250
            // to 250; with a localizer model it resets to -100 to 100.
            double min = getDefaultRangeMin(unit, descriptor);
            double max = getDefaultRangeMax(unit, descriptor);

            double range = max - min;

            // Adding the span back to min reproduces the default max.
            max = (min + range);
            rangeAxis.setRange(min, max);
        }
    }

}
