/*
 * Registers per-class defaults for an orbit variant of the DME plots and hands construction to
 * XYPlotNAVAIDDMEOrbit. The static block runs on class initialization. It sets X in degrees from
 * -40 to 40 in steps of 5, which gives 16 steps across 80 degrees. It also stores two Y units in
 * feet, the title string "Title Not Found" with a null subtitle keyed by NPPMDME's class name, and
 * "Error" bounds of -100 to 100 in steps of 20.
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

public class XYPlotNAVAIDDMECMNOrbit extends XYPlotNAVAIDDMEOrbit{
	static 
	{
		confirmInitializationOfPlotMaps();
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), "Degrees");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), "Degrees");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), 40d);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), -40d);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), 5d);

		ArrayList<String> yUnits = new ArrayList<String>(); yUnits.add("Feet"); yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), yUnits);
		// Resolves to XYPlotNAVAIDDMECMNOrbit's own name through the anonymous class's enclosing
		// class, so it matches the keys written with the class literal.
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
		
		// Y defaults are set only for the "Error" descriptor, and no other descriptor gets an
		// entry here.
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put("Error", -100d);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put("Error", 100d);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMECMNOrbit.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMECMNOrbit.class.getName()).put("Error", 20d);
	}

	public XYPlotNAVAIDDMECMNOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames) {
		// Parameters are reordered from (xAxisDescriptor, descriptors, renderer) to the parent's
		// (renderer, xAxisDescriptor, descriptors).
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
}
