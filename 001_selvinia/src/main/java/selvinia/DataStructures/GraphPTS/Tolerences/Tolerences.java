package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

/**
 * The FAA tolerance lines a chart draws about a trace (points in the plot's domain and range units)
 */
public abstract class Tolerences
{
	/**
	 * the upper or lower tolerance line of the trace uniqueGoalPositionID
	 */
	public abstract ArrayList<Point2D.Double> getTolerences(boolean isUpper, ZoneRangeCalculator.Category category, NPPM nppm,
		SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID) throws InvalidCategoryException;

	/**
	 * every tolerance line: the upper and the lower one
	 */
	public ArrayList<ArrayList<Point2D.Double>> getAllTolerences(ZoneRangeCalculator.Category category, NPPM nppm,
		SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID) throws InvalidCategoryException
	{
		ArrayList<ArrayList<Point2D.Double>> ret = new ArrayList<ArrayList<Point2D.Double>>();
		// Index 0 holds the upper line and index 1 the lower one.
		ret.add(getTolerences(true, category, nppm, sr, useBias, uniqueGoalPositionID));
		ret.add(getTolerences(false, category, nppm, sr, useBias, uniqueGoalPositionID));
		return ret;
	}

	/**
	 * what the lines are drawn about: 0, or the trace's alignment over the FAA area or the whole flight
	 */
	protected double getBias(SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID)
	{
		// NONE and null give no shift; MILE is an inspection area, not a bias.
		if(useBias == ZoneRangeCalculator.TolerenceBias.FAA)
			return sr.getAlignmentAverage(uniqueGoalPositionID, ZoneRangeCalculator.InspectionArea.FAA);
		if(useBias == ZoneRangeCalculator.TolerenceBias.ENTIRE)
			return sr.getAlignmentAverage(uniqueGoalPositionID, ZoneRangeCalculator.InspectionArea.ENTIRE);
		return 0.0;
	}
}
