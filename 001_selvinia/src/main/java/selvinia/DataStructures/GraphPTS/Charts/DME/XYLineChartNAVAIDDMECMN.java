/*
 * Adds nothing to XYLineChartSELVINIA: the tolerance, bend, roughness and box hooks stay empty, so
 * drawing shows just the chart itself.
 */
package selvinia.DataStructures.GraphPTS.Charts.DME;

import java.awt.Font;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.plot.Plot;

/**
 * The chart of a DME's control motion noise
 */
public class XYLineChartNAVAIDDMECMN extends XYLineChartSELVINIA
{
	public XYLineChartNAVAIDDMECMN(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr)
	{
		// plot must be an XYPlot over an XYSeriesCollection with a series 0, which becomes the
		// main trace.
		super(title, titleFont, plot, createLegend, nppm, sr);
	}
}
