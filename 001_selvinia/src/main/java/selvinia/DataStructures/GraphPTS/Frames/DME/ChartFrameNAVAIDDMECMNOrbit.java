package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a DME control motion noise chart along an orbit
 */
public class ChartFrameNAVAIDDMECMNOrbit extends ChartFrameNAVAIDDMECMN
{
	/**
	 * Same as the approach frame; only the class differs for the orbit chart.
	 */
	public ChartFrameNAVAIDDMECMNOrbit(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
