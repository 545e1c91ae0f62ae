package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a DME static range error chart along an orbit
 */
public class ChartFrameNAVAIDDMEStaticOrbit extends ChartFrameNAVAIDDMEStatic
{
	/**
	 * Same as the approach frame; only the class differs for the orbit chart.
	 */
	public ChartFrameNAVAIDDMEStaticOrbit(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
