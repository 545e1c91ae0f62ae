package selvinia.DataStructures.GraphPTS.Frames.DME;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.JFreeChart;

/**
 * The frame of a DME multipath to direct ratio chart along an orbit
 */
public class ChartFrameNAVAIDDMEMDRatioOrbit extends ChartFrameNAVAIDDMEMDRatio
{
	/**
	 * Same as the approach frame; only the class differs for the orbit ratio chart.
	 */
	public ChartFrameNAVAIDDMEMDRatioOrbit(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		super(prefix, chart, nppm, sr);
	}
}
