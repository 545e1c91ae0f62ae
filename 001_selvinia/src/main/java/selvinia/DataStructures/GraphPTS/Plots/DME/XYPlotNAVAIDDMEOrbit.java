/*
 * Sets the default domain bounds for DME orbit plots. Each bound comes from the per-class X
 * minimum and X maximum maps, and the two are ordered so the smaller value is always the minimum
 * that restoreAutoRangeBounds passes to setRange.
 */
package selvinia.DataStructures.GraphPTS.Plots.DME;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * The plot of a DME error along an orbit: the domain is the angle, between the plot class's
 * default X bounds
 */
public abstract class XYPlotNAVAIDDMEOrbit extends XYPlotNAVAIDDME
{
	public XYPlotNAVAIDDMEOrbit(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer,
		String xAxisDescriptor, Map<String, List<Integer>> descriptors, SimulationResults sr, List<String> traceNames)
	{
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}

	@Override
	protected Double getDefaultDomainMin(String unit, String descriptor)
	{
		// The class is abstract, so the keys are the concrete subclass's name. Both maps must hold
		// an entry for that name, or unboxing a null in Math.min throws. Example: a stored minimum
		// of 360 and maximum of 0 yield 0 here and 360 below.
		return Math.min(mapOfClassToDefaultXmin.get(getClass().getName()), mapOfClassToDefaultXmax.get(getClass().getName()));
	}

	@Override
	protected Double getDefaultDomainMax(String unit, String descriptor)
	{
		return Math.max(mapOfClassToDefaultXmin.get(getClass().getName()), mapOfClassToDefaultXmax.get(getClass().getName()));
	}
}
