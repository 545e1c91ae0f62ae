/*
 * Builds the upper or lower VOR radial tolerance line by shifting the trace's graphical average by
 * 3.5 plus the bias. The line spans the first flight's start-to-end range in feet.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

/**
 * A VOR radial's bends tolerance: 3.5 deg either side, from the first flight's start to its end range
 */
public class TolerencesVORRadial extends Tolerences
{
	@Override
	public ArrayList<Point2D.Double> getTolerences(boolean isUpper, ZoneRangeCalculator.Category category, NPPM nppm,
		SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID)
	{
		// Only the first flight sets the span. The cast requires the model's flight parameters to
		// be FPVOR.
		FPVORFlight f = ((FPVOR)nppm.getFlightParameters()).getFlights().get(0);
		// Ranges convert from nmi to feet at 6076.11549 ft per nmi, so a start of 2 nmi becomes
		// about 12152.23 ft.
		return sr.graphicalAverageShift(uniqueGoalPositionID, f.getStartRangeNMI() * 6076.11549, f.getEndRangeNMI() * 6076.11549,
			(isUpper ? 1 : -1) * 3.5 + getBias(sr, useBias, uniqueGoalPositionID), category);
	}
}
