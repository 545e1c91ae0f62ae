/*
 * Supplies default axis bounds and units for the DME XY plots built on XYPlotSELVINIA. When axes
 * persistence is enabled, each bound first asks the superclass and keeps its value if that value
 * is non-null. Otherwise the range falls back to fixed symmetric bounds and the domain starts at
 * 0. The domain then ends at the final approach fix distance taken from the simulation's flight
 * parameters. The subclasses register their own class-keyed defaults and inherit these fallbacks.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public abstract class XYPlotNAVAIDDME extends XYPlotSELVINIA{
	public XYPlotNAVAIDDME(ArrayList<XYDataset> datasets, ValueAxis domainAxis,
			ValueAxis rangeAxis, XYItemRenderer renderer, String xAxisDescriptor,
			Map<String, List<Integer>> descriptors, SimulationResults sr, List<String> traceNames) {
		// The argument after xAxisDescriptor is fixed to an empty string for every subclass, and
		// the other arguments pass through unchanged.
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, "", descriptors, sr, traceNames);
	}

	@Override
	protected Double getDefaultRangeMin(String unit, String descriptor){
		// The superclass value is used only when persistence is on and that value is non-null. A
		// null from it falls through to -1519.0288725, the mirror of the bound in
		// getDefaultRangeMax.
		if (SELVINIAView.getUseAxesPersistance()){
			Double x = super.getDefaultRangeMin(unit, descriptor);
			if (x != null)	return x;
		}
		return -1519.0288725;
	}

	@Override
	protected Double getDefaultRangeMax(String unit, String descriptor){
		if (SELVINIAView.getUseAxesPersistance()){
			Double x = super.getDefaultRangeMax(unit, descriptor);
			if (x != null)	return x;
		}
		return 1519.0288725;
	}
	
	@Override
	protected String getUnitForDescriptor(String descriptor){
		// Every descriptor reports feet, whatever its name.
		return "Feet";
	}
	
	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor){
		if (SELVINIAView.getUseAxesPersistance()){
			Double x = super.getDefaultDomainMin(unit, descriptor);
			if (x != null)	return x;
		}
		return 0d;
	}
	
	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor){
		if (SELVINIAView.getUseAxesPersistance()){
			Double x = super.getDefaultDomainMax(unit, descriptor);
			if (x != null)	return x;
		}
		// The flight parameters must be an FPDME, or this cast throws ClassCastException. With
		// persistence off, the domain runs from 0 to this distance.
		return ((FPDME)sr.getNavModel().getFlightParameters()).getFinalApproachFixNMI();
	}
}
