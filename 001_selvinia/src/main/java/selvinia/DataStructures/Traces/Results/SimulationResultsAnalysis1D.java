package selvinia.DataStructures.Traces.Results;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.PostTrace;

/**
 * A calculation's results analysed at its step x of an iteration: the largest deviation of the first
 * trace (CDI in uA, a VOR's bearing error in deg) from the reference, 0 or (defaultReference0 false)
 * the trace's alignment over the FAA area, and that deviation as a percentage of the tolerance
 * (30 uA, a VOR's 3.5 deg).
 */
public class SimulationResultsAnalysis1D
{
	protected double x, maxError, tolerance;

	public SimulationResultsAnalysis1D(SimulationResults sr, double x, boolean defaultReference0)
	{
		this.x = x;
		// The reference is 0, or the mean alignment of trace 0 over the FAA inspection area when
		// defaultReference0 is false.
		double ref = defaultReference0 ? 0 : sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);
		PostTrace t = sr.flatTraces.get(0);
		// maxError starts at 0, so with no flight points it stays 0. Only trace 0 is examined.
		// Example: ref 2 and values -3 and 4 give max(5, 2) = 5.
		for(int i = 0; i < sr.getNumFlightPoints(); i++)
			maxError = Math.max(maxError, Math.abs(t.getYAtIndex(i) - ref));
		// Any model that is not a VOR is taken as an ILS, in uA.
		tolerance = sr.getNavModel() instanceof NPPMVOR ? 3.5 : 30.0;
	}

	public double getX() { return x; }
	public double getMaxError() { return maxError; }
	/**
	 * Example: 7.5 uA against 30 uA gives 25.
	 */
	public double getPercentOfTolerance() { return 100 * maxError / tolerance; }

	/** The CAS line: x, largest deviation, percentage of tolerance. */
	@Override
	public String toString()
	{
		return x + "," + maxError + "," + getPercentOfTolerance();
	}
}
