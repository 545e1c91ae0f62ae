package selvinia.DataStructures.Traces.Results;

/**
 * A calculation's results analysed at its step x, y of an iteration (see SimulationResultsAnalysis1D).
 */
public class SimulationResultsAnalysis2D extends SimulationResultsAnalysis1D
{
	protected double y;

	public SimulationResultsAnalysis2D(SimulationResults sr, double x, double y, boolean defaultReference0)
	{
		// maxError and tolerance come from the 1D analysis of trace 0; y only labels the point.
		super(sr, x, defaultReference0);
		this.y = y;
	}

	public double getY() { return y; }

	/** The CAS line: x, y, largest deviation, percentage of tolerance. */
	@Override
	public String toString()
	{
		// One column more than the 1D line, with y after x.
		return x + "," + y + "," + maxError + "," + getPercentOfTolerance();
	}
}
