package selvinia.DataStructures.GraphPTS;

import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.NPPM;

/**
 * The FAA's inspection zones of an ILS approach, as distances from the threshold (nmi, positive
 * toward the approach): zone 2 from Point A to Point B, zone 3 from Point B to Point C (CAT I)
 * or to Point T, the threshold (CAT II and III)
 */
public class ZoneRangeCalculator
{
	public enum Category { CATI, CATII, CATIII }

	/**
	 * where a trace's alignment is averaged (see SimulationResults.getAlignmentAverage)
	 */
	public enum InspectionArea { FAA, MILE, ENTIRE }

	/**
	 * what tolerances are drawn about: 0, or the trace's average over the FAA area or the whole flight
	 */
	public enum TolerenceBias { NONE, FAA, ENTIRE }

	/**
	 * Point A: 4 nmi from the threshold
	 */
	public static final double POINT_A_NMI = 4.0;

	/**
	 * Point B: 3500 ft from the threshold
	 */
	public static double getZone3StartDistance(NPPM nppm)
	{
		// 3500 ft is about 0.576 nmi; the model is not used.
		return 3500.0 / 6076.11549;
	}

	/**
	 * Point C where the approach's glide path is 100 ft above the threshold (CAT I), else the
	 * threshold (Point T)
	 */
	public static double getZone3EndDistance(NPPM nppm, Category category)
	{
		if(category == Category.CATI)
		{
			FPILS3Approach fp = (FPILS3Approach)nppm.getFlightParameters();
			// The distance, in nmi, at which the glide path has climbed from the threshold height
			// to 100 ft. For example, 50 ft at 3 deg gives 50 / 0.0524 = 954 ft, about 0.157 nmi.
			// A threshold height at or above 100 ft gives 0 or less. The cast requires an ILS-3
			// approach.
			return (100.0 - fp.getAltAtThresholdFt()) / Math.tan(Math.toRadians(fp.getElevationAngDeg())) / 6076.11549;
		}
		return 0.0;
	}
}
