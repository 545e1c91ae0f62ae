package selvinia.DataStructures.GraphPTS.Charts.ILS;

import java.awt.Font;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.plot.Plot;

/**
 * The chart of a localizer or glide slope constant altitude approach (PTS 2)
 */
public class XYLineChartNAVAIDILS2 extends XYLineChartSELVINIA
{
	/**
	 * This adds nothing to the base chart, so no tolerances, bends or figure box are drawn here.
	 */
	public XYLineChartNAVAIDILS2(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr)
	{
		super(title, titleFont, plot, createLegend, nppm, sr);
	}
}
