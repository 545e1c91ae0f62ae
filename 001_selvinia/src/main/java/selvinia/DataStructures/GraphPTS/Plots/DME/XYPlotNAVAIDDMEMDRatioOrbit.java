/*
 * Registers this orbit plot's defaults in XYPlotSELVINIA's shared static maps when the class
 * loads, with degrees on the domain and decibels for both y units. It fixes the default range at
 * -61 to 20 for every unit and descriptor. Construction goes to XYPlotNAVAIDDMEOrbit, with the
 * arguments reordered to match that parent's signature.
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

public class XYPlotNAVAIDDMEMDRatioOrbit extends XYPlotNAVAIDDMEOrbit {

  static {
    XYPlotSELVINIA.confirmInitializationOfPlotMaps();

    XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), "Degrees");
    XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), "Degrees");
    XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), 40.0);
    XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), -40.0);
    // Domain default: -40 to 40 degrees, symmetric about zero, in 5-degree steps, which gives 16
    // intervals and 17 ticks.
    XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), 5.0);

    ArrayList<String> yUnits = new ArrayList<>();
    yUnits.add("Decibels");
    yUnits.add("Decibels");
    XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), yUnits);

    // The enclosing class of this anonymous class is XYPlotNAVAIDDMEMDRatioOrbit, so the title and
    // subtitle keys match the other maps.
    String className = new Object() {
    }.getClass().getEnclosingClass().getName();

    XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToTitle.get(className)
        .put(NPPMDME.class.getName(), "Title Not Found");
    XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToSubtitle.get(className)
        .put(NPPMDME.class.getName(), null);

    // The Error defaults here, -100 to 100 by 20, are separate from the -61 to 20 the overrides
    // return.
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin
        .put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName())
        .put("Error", -100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax
        .put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName())
        .put("Error", 100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc
        .put(XYPlotNAVAIDDMEMDRatioOrbit.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEMDRatioOrbit.class.getName())
        .put("Error", 20.0);

  }

  public XYPlotNAVAIDDMEMDRatioOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
      String xAxisDescriptor, Map<String, List<Integer>> descriptors,
      XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
    // XYPlotNAVAIDDMEOrbit expects the renderer before xAxisDescriptor and descriptors, hence the
    // changed order.
    super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
  }

  @Override
  protected Double getDefaultRangeMin(String unit, String descriptor) {
    // Both arguments are ignored, so the bound is the same for any unit or descriptor. Together
    // with the maximum of 20, the default range spans 81 decibels.
    return -61.0;
  }

  @Override
  protected Double getDefaultRangeMax(String unit, String descriptor) {
    return 20.0;
  }

}
