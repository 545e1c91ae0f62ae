package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

/**
*	A DME approach: straight in along the x axis from the final approach fix down a glide path
*	to the datum (the touch down point), flown at a constant velocity.
*	Deck:  <tab> D finalApproachFixNMI datumX datumY datumZ (ft) glidePathDeg incrementFt velocityKnots
*/
public class FPDME extends FlightParameters
{
	protected double finalApproachFixNMI = 5.0;
	protected Vec3 datumPosFt = new Vec3(0, 0, 0);
	protected double glidePathDeg = 3.0;
	protected double incrementFt = 100;
	protected double velocityKnots = 140;

	public double getFinalApproachFixNMI() { return finalApproachFixNMI; }
	public Vec3 getDatumPosFt() { return datumPosFt; }

	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		// 6076.11549 ft per nmi (1852 / 0.3048); 5 nmi gives 30,380.6 ft.
		double startX = finalApproachFixNMI * 6076.11549;
		FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
		fp.setIncrementFt(incrementFt);
		fp.setVelocityKnots(velocityKnots);
		// Height climbs back from the datum: tan 3 deg = 0.0524, so 30,380.6 ft out it stands
		// about 1,592 ft above it.
		fp.getControlPoints().add(new Vec3(startX, datumPosFt.y, datumPosFt.z + (startX - datumPosFt.x) * Math.tan(glidePathDeg * 0.017453292519943295)));
		// The datum object itself is added, not a copy.
		fp.getControlPoints().add(datumPosFt);
		fp.generatePoints(pos, vel);
	}

	@Override
	public String toStringToILSCalc()
	{
		// Written in the order fromStringILSCalc reads back.
		return "\tD\t" + finalApproachFixNMI + "\t" + datumPosFt.x + "\t" + datumPosFt.y + "\t" + datumPosFt.z + "\t"
			+ glidePathDeg + "\t" + incrementFt + "\t" + velocityKnots + "\n";
	}

	public void fromStringILSCalc(String dat) throws Exception
	{
		String[] s = dat.split("\\nFP\\s+Flight\\s+Profile");
		// Requires exactly one FP Flight Profile card, followed by exactly 8 tokens starting with
		// D.
		String[] t = s.length == 2 ? s[1].trim().split("\\s+") : new String[0];
		if(t.length != 8 || !t[0].equals("D"))
			throw new Exception("FPDME::fromStringILSCalc(): Cannot find the DME Flight Profile data");
		finalApproachFixNMI = NAVAIDUtil.toDouble(t[1]);
		datumPosFt = new Vec3(NAVAIDUtil.toDouble(t[2]), NAVAIDUtil.toDouble(t[3]), NAVAIDUtil.toDouble(t[4]));
		glidePathDeg = NAVAIDUtil.toDouble(t[5]);
		incrementFt = NAVAIDUtil.toDouble(t[6]);
		velocityKnots = NAVAIDUtil.toDouble(t[7]);
	}
}
