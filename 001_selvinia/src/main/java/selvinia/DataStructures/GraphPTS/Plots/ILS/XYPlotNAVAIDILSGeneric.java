package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * The plot of a user defined approach to a localizer or glide slope: its domain as the traces span it
 */
public class XYPlotNAVAIDILSGeneric extends XYPlotNAVAIDILS
{
	/**
	 * The renderer comes after the descriptors here; it is passed on in the superclass's order.
	 */
	public XYPlotNAVAIDILSGeneric(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, String xAxisDescriptor,
		Map<String, List<Integer>> descriptors, XYItemRenderer renderer, SimulationResults sr, List<String> traceNames)
	{
		super(datasets, domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames);
	}
}
