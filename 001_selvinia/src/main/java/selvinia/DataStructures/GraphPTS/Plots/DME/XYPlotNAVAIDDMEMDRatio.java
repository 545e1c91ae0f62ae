/*
 * Registers this plot's axis defaults in XYPlotSELVINIA's shared static maps when the class loads,
 * with nautical miles on the domain and decibels for both y units. It fixes the default range at
 * -61 to 20 for every unit and descriptor. Instances are built by XYPlotNAVAIDDME, which receives
 * the same arguments in its own order.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDDMEMDRatio extends XYPlotNAVAIDDME {

  static {
    XYPlotSELVINIA.confirmInitializationOfPlotMaps();

    XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEMDRatio.class.getName(), "Nautical Miles");
    XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEMDRatio.class.getName(), "Nautical Miles");
    XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEMDRatio.class.getName(), 5.0);
    XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEMDRatio.class.getName(), -2.0);
    // Domain default: -2 to 5 nautical miles in 0.5 steps, which gives 14 intervals.
    XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEMDRatio.class.getName(), 0.5);

    ArrayList<String> yUnits = new ArrayList<>();
    yUnits.add("Decibels");
    yUnits.add("Decibels");
    XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEMDRatio.class.getName(), yUnits);

    // Resolves to this class's own name, the same key the other puts use.
    String className = new Object() {
    }.getClass().getEnclosingClass().getName();

    XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToTitle.get(className)
        .put(NPPMDME.class.getName(), "Title Not Found");
    XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToSubtitle.get(className)
        .put(NPPMDME.class.getName(), null);

    // These Error defaults, -100 to 100 by 20, differ from the -61 to 20 that the overrides below
    // return.
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin
        .put(XYPlotNAVAIDDMEMDRatio.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEMDRatio.class.getName())
        .put("Error", -100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax
        .put(XYPlotNAVAIDDMEMDRatio.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEMDRatio.class.getName())
        .put("Error", 100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc
        .put(XYPlotNAVAIDDMEMDRatio.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEMDRatio.class.getName())
        .put("Error", 20.0);

  }

  public XYPlotNAVAIDDMEMDRatio(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
      String xAxisDescriptor, Map<String, List<Integer>> descriptors,
      XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
    // XYPlotNAVAIDDME takes the renderer fourth, so here it is moved ahead of xAxisDescriptor and
    // descriptors.
    super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
  }

  @Override
  protected Double getDefaultRangeMin(String unit, String descriptor) {
    // Neither argument is read, so every unit and descriptor gets the same bound. With the maximum
    // of 20, the default span is 81 decibels.
    return -61.0;
  }

  @Override
  protected Double getDefaultRangeMax(String unit, String descriptor) {
    return 20.0;
  }

}
