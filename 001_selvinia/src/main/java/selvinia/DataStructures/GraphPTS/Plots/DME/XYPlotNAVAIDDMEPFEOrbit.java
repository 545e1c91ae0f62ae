/*
 * Registers defaults for a DME orbit plot over XYPlotNAVAIDDMEOrbit when the class loads. These
 * are degrees on the domain from -40 to 40 by 5, seconds for both y units, a placeholder title, a
 * null subtitle and Error range defaults of -100 to 100 by 20. It overrides no default-bound
 * method, so the parent supplies those bounds.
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

public class XYPlotNAVAIDDMEPFEOrbit extends XYPlotNAVAIDDMEOrbit {

  static {
    // Called ahead of every put into XYPlotSELVINIA's maps below.
    XYPlotSELVINIA.confirmInitializationOfPlotMaps();

    XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), "Degrees");
    XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), "Degrees");
    XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), 40.0);
    XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), -40.0);
    // -40 to 40 in 5-degree steps gives 16 intervals and 17 ticks, centred on zero.
    XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), 5.0);

    ArrayList<String> yUnits = new ArrayList<>();
    yUnits.add("seconds");
    yUnits.add("seconds");
    XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), yUnits);

    // Resolves to XYPlotNAVAIDDMEPFEOrbit's name, the same key the other maps use.
    String className = new Object() {
    }.getClass().getEnclosingClass().getName();

    XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToTitle.get(className)
        .put(NPPMDME.class.getName(), "Title Not Found");
    // The null is stored as a value. HashMap.get returns null for it just as for a missing key,
    // but containsKey reports it as present.
    XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
    XYPlotSELVINIA.mapOfClassToSubtitle.get(className)
        .put(NPPMDME.class.getName(), null);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin
        .put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEPFEOrbit.class.getName())
        .put("Error", -100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax
        .put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEPFEOrbit.class.getName())
        .put("Error", 100.0);

    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc
        .put(XYPlotNAVAIDDMEPFEOrbit.class.getName(), new HashMap<>());
    XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEPFEOrbit.class.getName())
        .put("Error", 20.0);
  }

  public XYPlotNAVAIDDMEPFEOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
      String xAxisDescriptor, Map<String, List<Integer>> descriptors,
      XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
    // XYPlotNAVAIDDMEOrbit takes the renderer before xAxisDescriptor, hence the reordered
    // arguments.
    super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
  }

}
