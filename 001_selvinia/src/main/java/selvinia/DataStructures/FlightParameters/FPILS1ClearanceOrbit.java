package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;

/**
*	Clearance orbit (PTS 1): an arc about the course array at a range and altitude, from a start
*	to an end azimuth by an increment. The azimuth is measured from the course (0) clockwise as
*	seen from above, as a bearing.
*	Deck:  <tab> O f f, then  <tab> the antenna's x y (ft), then  <tab> rangeFt altFt startAzimuthDeg endAzimuthDeg azimuthIncDeg
*/
public class FPILS1ClearanceOrbit extends FPLocalizerOrGlideslope
{
	/**
	 * 10 nmi, about 60,761 ft.
	 */
	protected double rangeFt = 10 * 6076.11549;
	protected double altFt = 3000;
	protected double startAzimuthDeg = -40;
	protected double endAzimuthDeg = 40;
	protected double azimuthIncDeg = 1;

	public FPILS1ClearanceOrbit(FILocalizerOrGlideslope facilityInfo)
	{
		super(facilityInfo);
		// Set after the base constructor so it is not overwritten there.
		analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS1;
	}

	public FPILS1ClearanceOrbit(String modelDatContents, FILocalizerOrGlideslope facilityInfo) throws Exception
	{
		this(facilityInfo);
		// Starts from the defaults; a profile that fails to parse throws.
		fromStringILSCalc(modelDatContents);
	}

	protected void fromStringILSCalc(String dat) throws Exception
	{
		String[] s = dat.split("\\nFP\\s+Flight\\s+Profile");
		String[] t = s.length == 2 ? s[1].trim().split("\\s+") : new String[0];
		// Tokens: O f f, antenna x y, then the five orbit values. The antenna position (t[3],
		// t[4]) is not read back; it comes from getAntennaPosFt.
		if(t.length != 10 || !t[0].equals("O"))
			throw new Exception("FPILS1ClearanceOrbit::fromStringILSCalc(): Cannot find the clearance orbit Flight Profile data");
		rangeFt = NAVAIDUtil.toDouble(t[5]);
		altFt = NAVAIDUtil.toDouble(t[6]);
		startAzimuthDeg = NAVAIDUtil.toDouble(t[7]);
		endAzimuthDeg = NAVAIDUtil.toDouble(t[8]);
		azimuthIncDeg = NAVAIDUtil.toDouble(t[9]);
	}

	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		Vec3 a = getAntennaPosFt();
		FPUserDefinedApproach fp = new FPUserDefinedApproach(fi);
		fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL);
		fp.setAngularIncrementDeg(azimuthIncDeg);
		//the cylinder's angle turns from x to y: clockwise is its negative
		fp.getControlPoints().add(new Vec3(rangeFt, -startAzimuthDeg, altFt));
		fp.getControlPoints().add(new Vec3(rangeFt, -endAzimuthDeg, altFt));
		// Centers the arc on the antenna.
		fp.setXOffsetFt(a.x);
		fp.setYOffsetFt(a.y);
		fp.generatePoints(pos, vel);
	}

	/**
	*	the azimuth (deg) of the point (x, y ft) about the antenna
	*/
	public double getAzimuthAngDeg(double x, double y)
	{
		Vec3 a = getAntennaPosFt();
		// y points west, so a.y - y is the east offset. 1000 ft north and 1000 ft east of the
		// antenna gives 45; results run from -180 to 180.
		return Math.toDegrees(Math.atan2(a.y - y, x - a.x));
	}

	@Override
	public String toStringToILSCalc()
	{
		Vec3 a = getAntennaPosFt();
		// The antenna position written here comes from getAntennaPosFt.
		return "\tO\tf\tf\n\t" + a.x + "\t" + a.y + "\n\t" + rangeFt + "\t" + altFt + "\t" + startAzimuthDeg + "\t" + endAzimuthDeg + "\t" + azimuthIncDeg + "\n";
	}

	public double getRangeFt() { return rangeFt; }
	public double getAltFt() { return altFt; }
	public double getStartAzimuthDeg() { return startAzimuthDeg; }
	public double getEndAzimuthDeg() { return endAzimuthDeg; }
	public double getAzimuthIncDeg() { return azimuthIncDeg; }

	public void setRangeFt(double val) { rangeFt = val; }
	public void setAltFt(double val) { altFt = val; }
	public void setStartAzimuthDeg(double val) { startAzimuthDeg = val; }
	public void setEndAzimuthDeg(double val) { endAzimuthDeg = val; }
	public void setAzimuthIncDeg(double val) { azimuthIncDeg = val; }
}
