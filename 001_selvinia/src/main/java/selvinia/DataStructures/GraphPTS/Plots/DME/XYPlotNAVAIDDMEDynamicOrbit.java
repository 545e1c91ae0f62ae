/*
 * Registers an orbit variant of the DME plots on top of XYPlotNAVAIDDMEOrbit, with Y units in
 * seconds rather than feet. X defaults to degrees from -40 to 40 in steps of 5, and "Error"
 * defaults to -1000 to 1000 in steps of 200. As in the sibling classes, each write in the static
 * block is keyed by this class's name. The block runs once, on class initialization, before any
 * instance is constructed.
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

public class XYPlotNAVAIDDMEDynamicOrbit extends XYPlotNAVAIDDMEOrbit{
	static 
	{
		confirmInitializationOfPlotMaps();
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), "Degrees");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), "Degrees");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), 40d);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), -40d);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), 5d);

		// Both Y unit entries are "seconds" in lowercase, unlike the capitalized "Feet" of the
		// other variants. String.equals treats that case difference as significant.
		ArrayList<String> yUnits = new ArrayList<String>(); yUnits.add("seconds"); yUnits.add("seconds");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), yUnits);
		// The anonymous class's enclosing class is XYPlotNAVAIDDMEDynamicOrbit, so this key
		// matches the class-literal keys.
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
		
		// These are the same ±1000 by 200 "Error" defaults as XYPlotNAVAIDDMEDynamic, stored under
		// this class's own key.
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put("Error", -1000d);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put("Error", 1000d);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEDynamicOrbit.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEDynamicOrbit.class.getName()).put("Error", 200d);
	}

	public XYPlotNAVAIDDMEDynamicOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis,
			String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames) {
		// Parameters are reordered from (xAxisDescriptor, descriptors, renderer) to the parent's
		// (renderer, xAxisDescriptor, descriptors).
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
}
