package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a localizer or glide slope clearance orbit (PTS 1) chart
 */
public class ChartFrameNAVAIDILS1 extends ChartFrameSELVINIA
{
	/**
	 * This passes everything to the base frame and adds nothing of its own.
	 */
	public ChartFrameNAVAIDILS1(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
