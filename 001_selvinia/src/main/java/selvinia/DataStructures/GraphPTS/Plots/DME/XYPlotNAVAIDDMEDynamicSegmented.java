/*
 * Registers this DME plot's defaults in XYPlotSELVINIA's shared static maps when the class loads,
 * keyed by its class name, and builds instances through XYPlotNAVAIDDMEDynamic unchanged. For each
 * run it derives the default domain span from the simulation's DME flight parameters. The start is
 * the datum position converted from feet, and the end is the final approach fix distance. Both
 * overrides need sr's navigation model to hold FPDME flight parameters; any other type fails the
 * cast.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMEDynamicSegmented extends XYPlotNAVAIDDMEDynamic {

  static {
    // Runs ahead of every put below, all of which write into maps owned by XYPlotSELVINIA.
    XYPlotSELVINIA.confirmInitializationOfPlotMaps();

    XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), "Nautical Miles");
    XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), "Nautical Miles");
    XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(),
        5.0);
    // Static domain default: -2 to 5 nautical miles by 0.5, which gives 14 steps and 15 ticks.
    XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(),
        -2.0);
    XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(),
        0.5);

    ArrayList<String> yUnits = new ArrayList<>();
    yUnits.add("Feet");
    yUnits.add("Feet");
    XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(), yUnits);

    // The anonymous class's enclosing class is this class, so className equals
    // XYPlotNAVAIDDMEDynamicSegmented.class.getName() and matches the key the other maps use.
    String className = new Object() {
    }.getClass().getEnclosingClass().getName();

    XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToTitle.get(className)
        .put(NPPMDME.class.getName(), "Title Not Found");
    XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToSubtitle.get(className)
        .put(NPPMDME.class.getName(), null);

    // Each put replaces any inner map held earlier for this class, so only the Error entry
    // remains: -100 to 100 by 20, or 11 ticks.
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin
        .put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(),
            new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName())
        .put("Error", -100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax
        .put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(),
            new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName())
        .put("Error", 100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc
        .put(XYPlotNAVAIDDMEDynamicSegmented.class.getName(),
            new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEDynamicSegmented.class.getName())
        .put("Error", 20.0);

  }

  public XYPlotNAVAIDDMEDynamicSegmented(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
      String xAxisDescriptor, Map<String, List<Integer>> descriptors,
      XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
    super(datasets, domainAxis, rangeAxis, xAxisDescriptor, descriptors, renderer, sr, traceNames);
  }

  @Override
  protected Double getDefaultDomainMin(String unit, String descriptor) {
    // domainMin is range at beginning of trace, converted from feet to nautical miles
    double datum = ((FPDME) this.sr.getNavModel().getFlightParameters()).getDatumPosFt().x;
    // Example: a datum x of 12152.23 feet gives 12152.23 / 6076.11549 ≈ 2.0 nautical miles. The
    // unit argument is not read, so the result is in nautical miles whatever unit is passed.
    return datum/6076.11549;
  }

  /**
   * The stored value is returned as is, with no unit conversion and no use of either argument.
   */
  @Override
  protected Double getDefaultDomainMax(String unit, String descriptor) {
    // domainMax is the final approach fix distance
    return ((FPDME) this.sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
  }

}
