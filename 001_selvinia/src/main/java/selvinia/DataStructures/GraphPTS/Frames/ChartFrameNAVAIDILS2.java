package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a localizer or glide slope constant altitude approach (PTS 2) chart
 */
public class ChartFrameNAVAIDILS2 extends ChartFrameSELVINIA
{
	/**
	 * This passes everything to the base frame and adds nothing of its own.
	 */
	public ChartFrameNAVAIDILS2(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
