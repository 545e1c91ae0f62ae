package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a DME time delay chart along an approach
 */
public class ChartFrameNAVAIDDMETimeDelay extends ChartFrameSELVINIA
{
	/**
	 * Hands everything to the base frame, which keeps the model and results and frees the window
	 * on close.
	 */
	public ChartFrameNAVAIDDMETimeDelay(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
