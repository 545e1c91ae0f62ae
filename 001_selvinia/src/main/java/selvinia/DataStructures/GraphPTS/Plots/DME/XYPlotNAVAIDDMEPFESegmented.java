/*
 * Registers default plot settings in the shared static maps of XYPlotSELVINIA, keyed by this
 * class's name, once when the class is first initialized: a nautical-mile X axis, two Y units in
 * seconds, a placeholder title and an "Error" Y range. Instances pass every constructor argument
 * unchanged to XYPlotNAVAIDDMEPFE. The two overrides do not use fixed X bounds; they read the
 * FPDME flight parameters from the simulation results in sr, so the default domain runs from the
 * datum position to the final approach fix.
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

public class XYPlotNAVAIDDMEPFESegmented extends XYPlotNAVAIDDMEPFE {
	static {
		//Initialize Static Maps
		confirmInitializationOfPlotMaps();
		
		//Add Entries
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), "Nautical Miles");
		// Both the default and the current X unit start as nautical miles, so a new plot begins in
		// its default unit.
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), "Nautical Miles");
		//X Max
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), 5.0); 
		//X Min
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), -2.0);
		//X Inc
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), 0.5);

		//Y Units
		ArrayList<String> yUnits = new ArrayList<String>();
		yUnits.add("seconds");
		yUnits.add("seconds");
		// Stored under the class name: a two-entry list, both entries seconds.
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), yUnits);

		//Get class name
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		
		//Title
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<String, String>());
		// The title map is keyed first by this class and then by the NPPMDME class name. The
		// anonymous class's enclosing class is this class, so className equals the key used by the
		// other puts.
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		
		//Subtitle
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<String, String>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
		
		//Defaults
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<String, Double>());
		// Y defaults exist only for the "Error" descriptor: -100 to 100 in steps of 20 gives 11
		// ticks, counting both ends.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put("Error", -100.0);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put("Error", 100.0);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMEPFESegmented.class.getName(), new HashMap<String, Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMEPFESegmented.class.getName()).put("Error", 20.0);
	}
	
	public XYPlotNAVAIDDMEPFESegmented(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		super(datasets, domainAxis, rangeAxis, xAxisDescriptor, descriptors, renderer, sr, traceNames);
	}

	/**
	 * Converts the datum's x position from feet to nautical miles by dividing by 6076.11549 feet
	 * per mile; for example, 12152.23098 ft gives 2.0. The cast throws ClassCastException if the
	 * flight parameters are not an FPDME.
	 */
	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor) {
		//Get Datum
		double localDatum = ((FPDME) sr.getNavModel().getFlightParameters()).getDatumPosFt().x;	//Feet
		
		//Convert
		double datum = localDatum / 6076.11549;	//NMI
		
		//Return
		return datum;
	}
	
	/**
	 * Returns the final approach fix as FPDME reports it, already in nautical miles, so no
	 * conversion is applied; the cast has the same requirement as in the minimum.
	 */
	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		//Get Final Approach Fix
		return ((FPDME) sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
	}
}
