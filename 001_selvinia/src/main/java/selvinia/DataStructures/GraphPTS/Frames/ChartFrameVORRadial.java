/*
 * A window for a VOR radial chart; the base frame sets its title from the prefix, keeps the model
 * and results, and disposes of it on close.
 */
package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a VOR radial chart
 */
public class ChartFrameVORRadial extends ChartFrameSELVINIA
{
	public ChartFrameVORRadial(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
