/*
 * Registers default plot settings in the shared static maps of XYPlotSELVINIA, keyed by this
 * class's name, once on class initialization: X in feet from -2 to 5 stepped by 0.5, two Y units
 * both in feet, a placeholder title and a null subtitle under the NPPMDME key, and an "Error" Y
 * range of -100 to 100 in steps of 20. The constructor only forwards its arguments to
 * XYPlotNAVAIDDME and overrides no bounds.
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

public class XYPlotNAVAIDDMEStatic extends XYPlotNAVAIDDME {
	static {
		//Initialize Static Maps
		confirmInitializationOfPlotMaps();
		
		//Add Entries
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEStatic.class.getName(), "Feet");
		// The default and the current X unit are seeded with the same value.
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEStatic.class.getName(), "Feet");
		//X Max
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEStatic.class.getName(), 5.0); 
		//X Min
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEStatic.class.getName(), -2.0);
		//X Inc
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEStatic.class.getName(), 0.5);

		//Y Units
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("Feet");
		yUnits.add("Feet");
		// Both Y unit entries are feet here, unlike the seconds used by the time-based plots in
		// this package.
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEStatic.class.getName(), yUnits);

		//Get class name
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		
		//Title
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<String, String>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		
		//Subtitle
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<String, String>());
		// The subtitle is stored as an explicit null rather than left out, so the NPPMDME key is
		// still present in the inner map.
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
		
		//Defaults
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<String, Double>());
		// The X span of -2 to 5 by 0.5 gives 15 ticks, and the "Error" Y span of -100 to 100 by 20
		// gives 11.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEStatic.class.getName()).put("Error", -100.0);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEStatic.class.getName()).put("Error", 100.0);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEStatic.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEStatic.class.getName()).put("Error", 20.0);
	}
	
	
	public XYPlotNAVAIDDMEStatic(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		// The parent constructor takes the renderer before the X-axis descriptor, so the arguments
		// are reordered from this constructor's own order; none are otherwise changed.
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
}
