/*
 * A window for a VOR orbital chart; it adds nothing to the base frame, which titles it with the
 * prefix and disposes of it on close.
 */
package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a VOR orbital chart
 */
public class ChartFrameVOROrbital extends ChartFrameSELVINIA
{
	public ChartFrameVOROrbital(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
