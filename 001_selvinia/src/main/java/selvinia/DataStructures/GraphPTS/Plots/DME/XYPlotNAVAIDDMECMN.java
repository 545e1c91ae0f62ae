/*
 * Registers the default axis settings of one DME plot variant in static maps keyed by its class
 * name, and relies on XYPlotNAVAIDDME for construction, units and fallback bounds. The static
 * block runs once, when the class is initialized, so its entries exist before any instance is
 * built. The X axis defaults to feet from -2 to 5 in steps of 0.5, which gives 14 steps. The
 * "Error" descriptor defaults to -100 to 100 in steps of 20.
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

public class XYPlotNAVAIDDMECMN extends XYPlotNAVAIDDME{
	static {
		// Kept ahead of every map write below, here and in each sibling class.
		confirmInitializationOfPlotMaps();
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMECMN.class.getName(), "Feet");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMECMN.class.getName(), "Feet");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMECMN.class.getName(), 5d);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMECMN.class.getName(), -2d);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMECMN.class.getName(), .5d);

		// Two Y unit entries, both feet.
		ArrayList<String> yUnits = new ArrayList<String>(); yUnits.add("Feet"); yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMECMN.class.getName(), yUnits);

		// A fresh inner map is created for this class, so its "Error" bounds stay apart from those
		// another class registers under its own key.
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMECMN.class.getName()).put("Error", -100d);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMECMN.class.getName()).put("Error", 100d);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMECMN.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMECMN.class.getName()).put("Error", 20d);

		// The anonymous Object subclass is enclosed by this class, so className equals
		// XYPlotNAVAIDDMECMN.class.getName(), the key used above.
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
		// The subtitle is stored as an explicit null, so the key is present in the inner HashMap
		// while its value is null.
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
	}

	public XYPlotNAVAIDDMECMN(ArrayList<XYDataset> datasets, ValueAxis domainAxis,
			ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors,
			XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		// Parameters arrive as (xAxisDescriptor, descriptors, renderer) and are reordered to the
		// parent's (renderer, xAxisDescriptor, descriptors).
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
}
