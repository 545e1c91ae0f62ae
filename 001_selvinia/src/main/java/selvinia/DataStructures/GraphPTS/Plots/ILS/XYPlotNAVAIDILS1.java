/*
 * Configures the ILS clearance-orbit plot. A static block registers this class's default units, x
 * and y bounds, tick steps, titles and subtitles in shared maps keyed by class name. The instance
 * methods build and reset the axes from those defaults. generateAxes replaces the domain and range
 * axes, links the x axis and the first range axis to each other, then applies the parent's
 * inversion rules before restoring auto-range bounds. The bound lookups use stored values when
 * axis persistence is on, and otherwise fall back to constants: -40 to 40 degrees on x, and
 * per-descriptor limits on y.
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
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * The ILS Clearance Orbit (PTS1) plot.
 * <p>
 * Extends the xy plot in order to show the axes and stripchart for the PTS1 graph.
 */
public class XYPlotNAVAIDILS1 extends XYPlotNAVAIDILS {

    static {

        // Runs before any put, because every statement below writes into the shared static maps
        // under this class's name.
        confirmInitializationOfPlotMaps();

        // Default X/Y Minimum and Maximum Bounds for ILS1 Plot.
        mapOfClassToDefaultXUnit.put(XYPlotNAVAIDILS1.class.getName(), "Degrees");
        mapOfClassToCurrentXUnit.put(XYPlotNAVAIDILS1.class.getName(), "Degrees");

        // Holds one unit per range axis, in descriptor order, so both of the up to two axes start
        // in uAmps.
        ArrayList<String> yUnits = new ArrayList<>();
        yUnits.add("uAmps");
        yUnits.add("uAmps");

        mapOfClassToCurrentYUnit.put(XYPlotNAVAIDILS1.class.getName(), yUnits);

        // With min -40, max 40 and step 5, the x span of 80 divides into 16 tick intervals.
        mapOfClassToDefaultXmax.put(XYPlotNAVAIDILS1.class.getName(), 40.0);
        mapOfClassToDefaultXmin.put(XYPlotNAVAIDILS1.class.getName(), -40.0);
        // Determines how far apart the tick values are on a given axis
        mapOfClassToDefaultXinc.put(XYPlotNAVAIDILS1.class.getName(), 5.0);

        // CDI: Min is -500, Max is 500, inc is 100
        // Other units are mapped according to the same format.
        mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDILS1.class.getName(), new HashMap<>());
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS1.class.getName()).put("CDI", -500.0);
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS1.class.getName()).put("Flag", 0.0);
        // Keys here are exact descriptor names such as "Signal Strength", whereas the override
        // methods below match by substring.
        mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS1.class.getName()).put("Signal Strength", -110.0);

        mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDILS1.class.getName(), new HashMap<>());
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS1.class.getName()).put("CDI", 500.0);
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS1.class.getName()).put("Flag", 1000.0);
        mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS1.class.getName()).put("Signal Strength", 110.0);

        mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDILS1.class.getName(), new HashMap<>());
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS1.class.getName()).put("CDI", 100.0);
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS1.class.getName()).put("Flag", 100.0);
        // A step of 22 cuts the -110 to 110 signal span into 10 intervals; CDI (-500 to 500, step
        // 100) and Flag (0 to 1000, step 100) also give 10.
        mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS1.class.getName()).put("Signal Strength", 22.0);

        // Create Map of Title and Subtitles for this PTS Plot.

        String className;
        // The anonymous class's enclosing class is this one, so className equals
        // XYPlotNAVAIDILS1.class.getName(), the same key used above.
        className = new Object() {}.getClass().getEnclosingClass().getName();

        String ILSTitle;
        String GSTitle;

        // ILS
        ILSTitle = "Localizer Clearance Orbit";
        // GLIDESLOPE
        GSTitle = "Glide Slope Clearance Orbit";

        // Titles are keyed first by plot class name and then by navigation model class name,
        // giving one title for each model type.
        mapOfClassToTitle.put(className, new HashMap<>());
        mapOfClassToTitle.get(className).put(NPPMLocalizer.class.getName(), ILSTitle);
        mapOfClassToTitle.get(className).put(NPPMGlideslope.class.getName(), GSTitle);

        // Both navigation model types map to a null subtitle.
        mapOfClassToSubtitle.put(className, new HashMap<>());
        mapOfClassToSubtitle.get(className).put(NPPMLocalizer.class.getName(), null);
        mapOfClassToSubtitle.get(className).put(NPPMGlideslope.class.getName(), null);

    }

    /**
     * Takes the renderer after the descriptor map, unlike the parent, and reorders it when
     * forwarding.
     */
    public XYPlotNAVAIDILS1(ArrayList<XYDataset> datasets,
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
            // Matches the registered CDI default, so with persistence off a CDI axis spans -500 to
            // 500.
            return -500.0;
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
            return 500.0;
        }
        // Flags
        if (descriptor.contains("Flag")) {
            return 1000.0;
        }
        // Sig Strength
        if (descriptor.contains("Sig")) {
            // Signal strength reaches 110 here, where the parent returns 0.
            return 110.0;
        }

        return 100.0;
    }

    @Override
    protected void generateAxes(double modifier) {

        // Should only be 1 unit for the X-Axis
        String xAxisLabel = currentXAxisDescriptor + " (" + currentXAxisUnit + ")";

        List<String> yAxisLabels = new ArrayList<>();
        List<String> descriptors = new ArrayList<>(currentYAxisDescriptors.keySet());
        for (int i = 0; i < currentYAxisDescriptors.size(); i++) {
            // Pairs descriptor i with unit i, so currentYAxisUnit needs at least as many entries
            // as there are descriptors; with unit uAmps a label ends in "(uAmps)".
            yAxisLabels.add(descriptors.get(i) + " (" + currentYAxisUnit.get(i) + ")");
        }

        NumberAxisHorizontalAtValueClampsToEdge xAxis;
        NumberAxisVerticalAtValueClampsToEdge ra1;
        NumberAxis ra2;

        // Create New Axes
        xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
        // Copies the current domain range onto the replacement axis so the visible x window
        // survives the swap.
        xAxis.setRange(getDomainAxis().getRange());
        setDomainAxis(xAxis);

        // The X Axis and the first Range Axis are positioned relative to each other

        ra1 = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabels.get(0));
        // Each axis is given the other as its positioning reference.
        xAxis.setPositioningAxis(ra1);    // For First Range Axis
        ra1.setPositioningAxis(xAxis);      // For X Axis

        // Only the first two descriptors become axes; the second is a plain NumberAxis with no
        // positioning link.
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
        // Called last, after the new axes are installed and setAxesParameters has indexed them to
        // set inversion.
        restoreAutoRangeBounds();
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
            // Bounds come from this class's overrides, so persisted values win when persistence is
            // on; with it off, a Flag axis resets to 0 to 1000.
            double min = getDefaultRangeMin(unit, descriptor);
            double max = getDefaultRangeMax(unit, descriptor);

            double range = max - min;

            // Adding the span back to min gives the same value, so the axis ends at the default
            // max.
            max = (min + range);
            rangeAxis.setRange(min, max);
        }
    }

    @Override
    protected Double getDefaultDomainMin(String unit, String descriptor) {

        // Check Data Storage first.
        if (SELVINIAView.getUseAxesPersistance()) {
            Double x = super.getDefaultDomainMin(unit, descriptor);
            if (x != null) {
                return x;
            }
        }

        // Without persistence or a stored value, x defaults to -40, matching the registered Xmin.
        return -40.0;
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

        return 40.0;
    }
}
