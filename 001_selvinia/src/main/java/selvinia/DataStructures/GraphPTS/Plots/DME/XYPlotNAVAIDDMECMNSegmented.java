/*
 * Keeps the "Error" defaults of XYPlotNAVAIDDMECMN but measures X in nautical miles and derives
 * the default domain from the simulation's flight parameters. Both domain overrides skip the
 * axes-persistence check made in XYPlotNAVAIDDME and always compute their bound. The minimum comes
 * from the datum position's x, converted from feet to nautical miles, and the maximum from the
 * final approach fix distance. Java runs XYPlotNAVAIDDMECMN's static block before this one, and
 * this class writes its entries under its own class name.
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

public class XYPlotNAVAIDDMECMNSegmented extends XYPlotNAVAIDDMECMN{
	static {
		confirmInitializationOfPlotMaps();
		// X is in nautical miles here rather than the parent's feet, which matches the conversion
		// in getDefaultDomainMin.
		mapOfClassToDefaultXUnit.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), "Nautical Miles");
		mapOfClassToCurrentXUnit.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), "Nautical Miles");
		mapOfClassToDefaultXmax.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), 5d);
		mapOfClassToDefaultXmin.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), -2d);
		mapOfClassToDefaultXinc.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), .5d);

		ArrayList<String> yUnits = new ArrayList<String>(); yUnits.add("Feet"); yUnits.add("Feet");
		mapOfClassToCurrentYUnit.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), yUnits);
		String className = new Object(){}.getClass().getEnclosingClass().getName();
		XYPlotSELVINIA.mapOfClassToTitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMDME.class.getName(), "Title Not Found");
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className, new HashMap<>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMDME.class.getName(), null);
		
		mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put("Error", -100d);

		mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put("Error", 100d);

		mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDDMECMNSegmented.class.getName(), new HashMap<String, Double>());
		mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDDMECMNSegmented.class.getName()).put("Error", 20d);
	}

	public XYPlotNAVAIDDMECMNSegmented(ArrayList<XYDataset> datasets, ValueAxis domainAxis,
			ValueAxis rangeAxis, String xAxisDescriptor, Map<String, List<Integer>> descriptors,
			XYItemRenderer renderer, SimulationResults sr, List<String> traceNames) {
		// The argument order already matches the parent's (xAxisDescriptor, descriptors,
		// renderer), so values pass straight through.
		super(datasets, domainAxis, rangeAxis, xAxisDescriptor, descriptors, renderer, sr, traceNames);
	}
	
	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor){
		// Requires FPDME flight parameters, and any other type throws ClassCastException at this
		// cast. For example, a datum x of -12152.23098 ft divided by 6076.11549 gives a minimum of
		// -2.0, and a datum x of 0 gives 0.
		double datum = ((FPDME)sr.getNavModel().getFlightParameters()).getDatumPosFt().x;
		// feet to nautical miles
		return datum / 6076.11549;
	}
	
	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor){
		// Returned without conversion, unlike the minimum, and with no persistence check.
		return ((FPDME)sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
	}
}
