/*
 * Keeps XYLineChartSELVINIA's empty hooks; being abstract, it is built only through a subclass,
 * which may supply tolerances or figures.
 */
package selvinia.DataStructures.GraphPTS.Charts.VOR;

import java.awt.Font;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResultsVOR;

import org.jfree.chart.plot.Plot;

/**
 * The chart of a VOR flight's bearing error
 */
public abstract class XYLineChartNAVAIDVOR extends XYLineChartSELVINIA
{
	public XYLineChartNAVAIDVOR(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResultsVOR sr)
	{
		// The SimulationResultsVOR is passed on as SimulationResults; plot must be an XYPlot over
		// an XYSeriesCollection with series 0.
		super(title, titleFont, plot, createLegend, nppm, sr);
	}
}
