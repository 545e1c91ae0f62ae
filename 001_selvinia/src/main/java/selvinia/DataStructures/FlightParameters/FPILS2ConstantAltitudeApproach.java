package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;

/**
*	Constant altitude approach (PTS 2): level at an altitude along the course (as the ILS-3
*	approach flies it), from a start to a stop range from the threshold by an increment.
*	Its results are seen against the elevation angle from the antenna, about the glide path angle.
*	Deck:  <tab> C f f, then  <tab> altFt rangeAtStartFt rangeAtStopFt linearIncFt glidePathAngDeg
*/
public class FPILS2ConstantAltitudeApproach extends FPLocalizerOrGlideslope
{
	protected double altFt = 1500;
	/**
	 * 6076.11549 ft is one nautical mile, so by default the run starts 10 NM out and stops 1 NM
	 * out.
	 */
	protected double rangeAtStartFt = 10 * 6076.11549;
	protected double rangeAtStopFt = 6076.11549;
	protected double linearIncFt = 50;
	protected double glidePathAngDeg = 3.0;

	public FPILS2ConstantAltitudeApproach(FILocalizerOrGlideslope facilityInfo)
	{
		super(facilityInfo);
		analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS2;
	}

	public FPILS2ConstantAltitudeApproach(String modelDatContents, FILocalizerOrGlideslope facilityInfo) throws Exception
	{
		this(facilityInfo);
		fromStringILSCalc(modelDatContents);
	}

	protected void fromStringILSCalc(String dat) throws Exception
	{
		// The profile card must occur exactly once. The text after it must hold exactly 8 tokens:
		// C, two flags that are skipped, then the five values in field order.
		String[] s = dat.split("\\nFP\\s+Flight\\s+Profile");
		String[] t = s.length == 2 ? s[1].trim().split("\\s+") : new String[0];
		if(t.length != 8 || !t[0].equals("C"))
			throw new Exception("FPILS2ConstantAltitudeApproach::fromStringILSCalc(): Cannot find the constant altitude approach Flight Profile data");
		altFt = NAVAIDUtil.toDouble(t[3]);
		rangeAtStartFt = NAVAIDUtil.toDouble(t[4]);
		rangeAtStopFt = NAVAIDUtil.toDouble(t[5]);
		linearIncFt = NAVAIDUtil.toDouble(t[6]);
		glidePathAngDeg = NAVAIDUtil.toDouble(t[7]);
	}

	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		// Only a localizer flies along its course offset; a glide slope run stays on y = 0.
		double y = fi instanceof FILocalizer ? fi.getAntennaArray().getAADataCourse().getOffsetFt() : 0;
		FPUserDefinedApproach fp = new FPUserDefinedApproach(fi);
		fp.setIncrementFt(linearIncFt);
		// This is a two-point level line at altFt, flown at the user-defined approach's default
		// speed with no offsets. Its generatePoints clears pos and vel first, so their old
		// contents are replaced.
		fp.getControlPoints().add(new Vec3(rangeAtStartFt, y, altFt));
		fp.getControlPoints().add(new Vec3(rangeAtStopFt, y, altFt));
		fp.generatePoints(pos, vel);
	}

	/**
	*	the elevation angle (deg) of the point (x, y, z ft) seen from the antenna's foot
	*/
	public double getElevationAngDeg(double x, double y, double z)
	{
		Vec3 a = getAntennaPosFt();
		// This is the elevation above the horizontal through the antenna foot. A point 1500 ft up
		// and about 28,620 ft away horizontally gives close to 3.0 deg.
		return Math.toDegrees(Math.atan2(z, Math.hypot(x - a.x, y - a.y)));
	}

	@Override
	public String toStringToILSCalc()
	{
		// This is the same 8-token layout that fromStringILSCalc reads back, without the card
		// line.
		return "\tC\tf\tf\n\t" + altFt + "\t" + rangeAtStartFt + "\t" + rangeAtStopFt + "\t" + linearIncFt + "\t" + glidePathAngDeg + "\n";
	}

	public double getAltFt() { return altFt; }
	public double getRangeAtStartFt() { return rangeAtStartFt; }
	public double getRangeAtStopFt() { return rangeAtStopFt; }
	public double getLinearIncFt() { return linearIncFt; }
	public double getGlidePathAngDeg() { return glidePathAngDeg; }

	public void setAltFt(double val) { altFt = val; }
	public void setRangeAtStartFt(double val) { rangeAtStartFt = val; }
	public void setRangeAtStopFt(double val) { rangeAtStopFt = val; }
	public void setLinearIncFt(double val) { linearIncFt = val; }
	public void setGlidePathAngDeg(double val) { glidePathAngDeg = val; }
}
