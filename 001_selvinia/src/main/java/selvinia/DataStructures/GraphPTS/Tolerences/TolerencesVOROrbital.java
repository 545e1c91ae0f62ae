/*
 * Builds the upper or lower VOR orbit tolerance line by shifting the trace's graphical average
 * across the full 0 to 360 domain.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/**
 * A VOR orbit's alignment tolerance: 2.5 deg either side, all around the circle
 */
public class TolerencesVOROrbital extends Tolerences
{
	@Override
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, ZoneRangeCalculator.Category category, NPPM nppm,
		SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID)
	{
		// The shift is plus or minus 2.5 plus the bias. For example, with an FAA bias of 0.4 the
		// upper line sits at 2.9 and the lower line at -2.1.
		return sr.graphicalAverageShift(uniqueGoalPositionID, 0.0, 360.0, (isUpper ? 1 : -1) * 2.5 + getBias(sr, useBias, uniqueGoalPositionID), category);
	}
}
