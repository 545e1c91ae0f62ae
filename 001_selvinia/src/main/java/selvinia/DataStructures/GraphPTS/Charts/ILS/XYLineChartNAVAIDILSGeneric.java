package selvinia.DataStructures.GraphPTS.Charts.ILS;

import java.awt.Font;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.plot.Plot;

/**
 * The chart of a user defined approach to a localizer or glide slope
 */
public class XYLineChartNAVAIDILSGeneric extends XYLineChartSELVINIA
{
	/**
	 * This adds nothing to the base chart, so no tolerances, bends or figure box are drawn here.
	 */
	public XYLineChartNAVAIDILSGeneric(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr)
	{
		super(title, titleFont, plot, createLegend, nppm, sr);
	}
}
