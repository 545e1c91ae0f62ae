package selvinia.Iterators.Widgets.Plots.PlotPanels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.SELVINIAApp;

/**
 * The panel of an X by Y iteration plot: the results of each step (by x, then y value), each
 * analysed at its point against the view's default reference (the cache), the chart's points.
 */
public class IterationPlotPanel2D extends IterationPlotPanel
{
	protected HashMap<Object, HashMap<Object, SimulationResults>> dataset;
	protected ArrayList<SimulationResultsAnalysis2D> cache = new ArrayList<SimulationResultsAnalysis2D>();

	public IterationPlotPanel2D(IterationPlotChart chart, HashMap<Object, HashMap<Object, SimulationResults>> dataset)
	{
		super(chart);
		this.dataset = dataset;
		// The reference choice is read once; changing it later leaves this cache as it is.
		boolean reference0 = SELVINIAApp.getSELVINIAView().getDefaultReference0();
		// Points follow HashMap iteration order, not step order.
		for(Map.Entry<Object, HashMap<Object, SimulationResults>> x : dataset.entrySet())
			for(Map.Entry<Object, SimulationResults> y : x.getValue().entrySet())
				cache.add(new SimulationResultsAnalysis2D(y.getValue(), toDouble(x.getKey()), toDouble(y.getKey()), reference0));
		// The chart keeps this same list as its points.
		chart.setPoints(cache);
	}

	protected static double toDouble(Object value)
	{
		// Keys must be Numbers or IFaceIteratee; any other key throws ClassCastException.
		return value instanceof IFaceIteratee ? ((IFaceIteratee)value).toDoubleIterationPlotXYPoint() : ((Number)value).doubleValue();
	}

	public ArrayList<SimulationResultsAnalysis2D> getCache() { return cache; }
	public HashMap<Object, HashMap<Object, SimulationResults>> getDataset() { return dataset; }
}
