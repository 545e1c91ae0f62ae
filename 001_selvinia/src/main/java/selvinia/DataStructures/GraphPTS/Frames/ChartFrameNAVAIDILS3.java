package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a localizer or glide slope low approach (PTS 3) or user defined approach chart
 */
public class ChartFrameNAVAIDILS3 extends ChartFrameSELVINIA
{
	/**
	 * Hands everything to the base frame, which keeps the model and results and frees the window
	 * on close.
	 */
	public ChartFrameNAVAIDILS3(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
