package selvinia.DataStructures.GraphPTS.Frames;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;

/**
 * The window showing a run's chart, titled with the model's .dat prefix
 */
public class ChartFrameSELVINIA extends ChartFrame
{
	protected NPPM nppm;
	protected SimulationResults sr;

	public ChartFrameSELVINIA(String prefix, JFreeChart chart, NPPM nppm, SimulationResults sr)
	{
		// The prefix becomes the window title.
		super(prefix, chart);
		this.nppm = nppm;
		this.sr = sr;
		// Closing a chart frees this window only; the frame is not just hidden and the application
		// is not exited.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
