/*
 * Registers a DME plot variant with X in feet from -2 to 5 in steps of 0.5. Its "Error" default is
 * wider, -1000 to 1000 in steps of 200, which is ten times the range and step used by
 * XYPlotNAVAIDDMECMN. Construction, units and fallback bounds come from XYPlotNAVAIDDME. The
 * static block only fills the class-keyed maps and runs once, when the class is first initialized.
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

public class XYPlotNAVAIDDMEDynamic extends XYPlotNAVAIDDME{
	static {
		confirmInitializationOfPlotMaps();
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEDynamic.class.getName(), "Feet");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEDynamic.class.getName(), "Feet");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEDynamic.class.getName(), 5d);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEDynamic.class.getName(), -2d);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEDynamic.class.getName(), .5d);

		// Two Y unit entries, both feet.
		ArrayList<String> yUnits = new ArrayList<String>(); yUnits.add("Feet"); yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEDynamic.class.getName(), yUnits);
		// The enclosing class of this anonymous Object subclass is XYPlotNAVAIDDMEDynamic, so this
		// key equals the class-literal keys above.
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
		
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<String, Double>());
		// Going from -1000 to 1000 in steps of 200 gives 10 steps, the same count as ±100 by 20 in
		// the CMN plots.
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEDynamic.class.getName()).put("Error", -1000d);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEDynamic.class.getName()).put("Error", 1000d);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEDynamic.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEDynamic.class.getName()).put("Error", 200d);
	}

	public XYPlotNAVAIDDMEDynamic(ArrayList<XYDataset> datasets, ValueAxis domainAxis,
			ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors,
			XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		// Parameters are reordered from (xAxisDescriptor, descriptors, renderer) to the parent's
		// (renderer, xAxisDescriptor, descriptors).
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
}
