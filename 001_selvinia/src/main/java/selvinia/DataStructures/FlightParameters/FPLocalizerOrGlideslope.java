package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;

/**
*	An approach flown to a localizer or glide slope, on its front or back course
*/
public abstract class FPLocalizerOrGlideslope extends FlightParameters
{
	protected FILocalizerOrGlideslope fi;

	/**
	*	"front" or "back" course
	*/
	protected String approachType = "front";

	/**
	 * It stays GENERIC unless a subclass constructor sets its own type, as the ILS-2 approach
	 * does.
	 */
	protected NAVAIDUtil.FlightParamAnalysisType analysisType = NAVAIDUtil.FlightParamAnalysisType.GENERIC;

	public FPLocalizerOrGlideslope(FILocalizerOrGlideslope fi)
	{
		this.fi = fi;
	}

	public String getApproachType() { return approachType; }
	public void setApproachTypeToFrontCourse() { approachType = "front"; }
	public void setApproachTypeToBackCourse() { approachType = "back"; }

	public NAVAIDUtil.FlightParamAnalysisType getFlightParamAnalysisType() { return analysisType; }

	/**
	*	the foot of the course array (ft): behind the runway end (localizer) or from the threshold (glide slope), at its offset
	*/
	public Vec3 getAntennaPosFt()
	{
		double setbackFt = fi.getAntennaArray().getAADataCourse().getSetBackFt();
		// A localizer with a 1000 ft setback on a 10,000 ft runway stands at x = -11,000; a glide
		// slope with the same setback stands at x = -1000. Both are on the ground (z = 0).
		return new Vec3(-setbackFt - (fi instanceof FILocalizer ? fi.getRunway().getRwyLenFt() : 0), fi.getAntennaArray().getAADataCourse().getOffsetFt(), 0);
	}

	/**
	*	shifts the generated points to the facility's antenna (none by default)
	*/
	public void centerFlightPathAboutSelvinia(ArrayList<Vec3> pos) {}

	/**
	*	the deck text for a Doppler run (as toStringToILSCalc by default)
	*/
	public String toStringILSCalcModifyForDoppler() { return toStringToILSCalc(); }
}
