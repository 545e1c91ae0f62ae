package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import Jama.Matrix;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

/**
*	Simple straight in ILS 3 style approach comprised of 
*	line segments 
*/
public class FPILS3Approach extends FPLocalizerOrGlideslope
{
	/**
	*	initial distance from farthest point on the center-line of runway
	* 	to begin the flight. (ft -- must be positive)
	*/
	protected double rangeAtStartFt = 24304;

	/**
	*	must be negative (ft)
	*/
	protected double rangeAtStopFt = -10000;

	/**
	*	simulation time steps must coincide with some integer 
	* 	multiple of this increment (ft)
	*/
	protected double linearIncFt = 50;

	/**
	*	azimuth angle from the X-axis centered at fi about the Z-axis (deg -- must be positive)
	*/
	protected double azmithAngDeg = 0.0;

	/**
	*	elevation angle from the intercept altitude about the X-axis (deg -- must be positive)
	*/
	protected double elevationAngDeg = 3.0;

	/**
	*	distance from the fi along the X-axis to begin intercept phase (ft --- must be positive)
	*/
	protected double rangeAtInterceptFt = 24304;

	/**
	*	altitude at the runway threshold (ft)
	*/
	protected double altAtThresholdFt = 55;

	/**
	*	minimum altitude (the ground) (ft)
	*/
	protected double  minAltFt = 20;

	/**
	*	KNOTS
	*/
	protected double velocityKnots = 118.5;

	/**
	*	when 1, the flag is appended after the velocity in the ILS calc output
	*/
	protected int decelerate = 0;

	public FPILS3Approach(FILocalizerOrGlideslope facilityInfo)
	{
		super(facilityInfo);
		analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS3;
		
		//if it's a glideslope, just insert where the approach touches on the ground
		if(facilityInfo instanceof FIGlideslope)
		{
			// With the stop at 0 and a positive fallback length ll, point C always lands behind
			// the stop, so C and D are dropped and the path ends at the threshold point B.
			rangeAtStopFt = 0.0;
		}
	}

	public FPILS3Approach(String modelDatContents, FILocalizerOrGlideslope facilityInfo) throws Exception
	{
		super(facilityInfo);
		analysisType = NAVAIDUtil.FlightParamAnalysisType.ILS3;		
		
		//if it's a glideslope, just insert where the approach touches on the ground
		if(facilityInfo instanceof FIGlideslope)
		{
			rangeAtStopFt = 0.0;
		}

		// Parsed after the glideslope override, so a rangeAtStopFt read from the file replaces the
		// 0.0.
		fromStringILSCalc(modelDatContents);
	}
	
	/**
	*	TODO: azmith awareness for intercept point
	*	TODO: elevation awareness
	*/
	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		Vec3 ptA = new Vec3(1, 0, 0);
		ptA = ptA.multiply(rangeAtStartFt); //range is like radial...
		// The factor converts degrees to radians for Math.tan. With the defaults, 24304 * tan(3°)
		// ≈ 1273.7, plus 55 gives h ≈ 1328.7 ft.
		double h = rangeAtInterceptFt * Math.tan(elevationAngDeg*0.017453292519943295) + altAtThresholdFt; //glideslope triangle equ: tan(elev) = h/(rangeaAtinterceptFt)
		// A and the intercept point share height h, so the leg from A to the intercept is level.
		ptA.z += h;
		
		
		Vec3 ptIntercept = new Vec3(1, 0, 0);
		ptIntercept = ptIntercept.multiply(rangeAtInterceptFt); //range is like radial...
		ptIntercept.z += h;
		
		Vec3 ptB = new Vec3(0,0,altAtThresholdFt);



		// This is the distance past the threshold where the glide path reaches minAltFt. With the
		// defaults, 35 / tan(3°) ≈ 667.8 ft, so C sits at x ≈ -667.8.
		double ll = (altAtThresholdFt - minAltFt) / Math.tan(elevationAngDeg*0.017453292519943295);
		Vec3 ptC = new Vec3(-ll, 0, minAltFt); //need to know what the length of the line is...
		boolean isBehindRangeAtStopFt = false;			
		// If C would lie beyond the stop range, it is clamped and flagged. The flag then drops
		// both C and D from the control points.
		if(ptC.x < rangeAtStopFt)
		{
			ptC.x = rangeAtStopFt;
			isBehindRangeAtStopFt = true;
		}
					
		Vec3 ptD = new Vec3(1, 0, 0);
		ptD = ptD.multiply(rangeAtStopFt); //range is like radial...
		ptD.z += minAltFt;			
		
		/*
			IF BACK APPROACH, THEN:
			ROTATE THE POINTS 180 DEG ABOUT 
			THE Z AXIS AND SHIFT THEM BACK 
			ALONG X BY THE RUNWAY LENGTH
		 */		
		if( approachType.equals("back") == true )
		{
			// A half turn about Z negates x and y. Subtracting the runway length then moves the
			// point to the other runway end.
			ptA = ptA.rotate( new Vec3(0,0,1), Math.PI );
			ptA.x -= fi.getRunway().getRwyLenFt();		
			
			ptIntercept = ptIntercept.rotate( new Vec3(0,0,1), Math.PI );
			ptIntercept.x -= fi.getRunway().getRwyLenFt();		
			
			ptB = ptB.rotate( new Vec3(0,0,1), Math.PI );
			ptB.x -= fi.getRunway().getRwyLenFt();		
			
			ptC = ptC.rotate( new Vec3(0,0,1), Math.PI );
			ptC.x -= fi.getRunway().getRwyLenFt();														
			
			ptD = ptD.rotate( new Vec3(0,0,1), Math.PI );
			ptD.x -= fi.getRunway().getRwyLenFt();	
			
			
		}				  		
		
		// Control points are added in flight order A, intercept, B, then C and D. They are sampled
		// every linearIncFt feet.
		FPUserDefinedApproach fp = new FPUserDefinedApproach(this.fi);
		fp.incrementFt = linearIncFt;
		fp.velocityKnots = this.velocityKnots;
		fp.getControlPoints().add(ptA);
		fp.getControlPoints().add(ptIntercept);
		fp.getControlPoints().add(ptB);
		if(isBehindRangeAtStopFt == false)
		{
			fp.getControlPoints().add(ptC);
			fp.getControlPoints().add(ptD);
		}
		
		fp.generatePoints(pos, vel, FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN);
		
		//NEEDED FOR LOCALIZER ONLY!
		double setbackFt = fi.getAntennaArray().getAADataCourse().getSetBackFt();
		double globalsetbackFt = fi.getRunway().getRwyLenFt() + setbackFt;
		
		
		// This is the rotation pivot. For a localizer it is -(runway length + setback); for a
		// glideslope it is the setback alone.
		globalsetbackFt *= -1;
		if(fi instanceof FIGlideslope)
		{	//glideslope: rotate about the set back only, without the runway length
			globalsetbackFt = setbackFt * -1;
		}
		
		Vec3 rotPt = new Vec3(globalsetbackFt, 0, 0);
		
		
		// The columns of R are the x, y and z axes rotated by the azimuth. At 0° R is the identity
		// and the points are unchanged.
		Matrix R = new Matrix(3,3); // rotation matrix
		Matrix v = new Matrix(3,1); // column vector that to rotate		
		
		Vec3 xdir = new Vec3(1,0,0);
		Vec3 zdir = new Vec3(0,0,1);			
		
		xdir = xdir.rotate(zdir, (azmithAngDeg)*0.017453292519943295);
		Vec3 ydir = zdir.crossProduct(xdir);
		R.set(0, 0, xdir.x);
		R.set(0, 1, ydir.x);
		R.set(0, 2, zdir.x);
		R.set(1, 0, xdir.y);
		R.set(1, 1, ydir.y);
		R.set(1, 2, zdir.y);
		R.set(2, 0, xdir.z);					
		R.set(2, 1, ydir.z);
		R.set(2, 2, zdir.z);				
		
		for(int i = 0; i < pos.size(); i++)
		{
			Vec3 pt = pos.get(i);
			// Shift to the pivot, rotate, then shift back, so the rotation is about rotPt rather
			// than the origin.
			pt = pt.subtract(rotPt);
			
			v.set(0, 0, pt.x);
			v.set(1, 0, pt.y);
			v.set(2, 0, pt.z);
			v = R.times(v);
			pt = new Vec3(v.get(0, 0), v.get(1, 0), v.get(2, 0));
			
			pt = pt.add(rotPt);
			pos.set(i, pt);		

		}					

		//now center the flight path about the selvinia
		centerFlightPathAboutSelvinia(pos);
	}

	/**
	*	This function gets called by the FPILS3Approach generatePoints() function and assumes pos are properly
	* 	shifted to faithfully match the currently loaded selvinia.
	*/
	@Override
	public void centerFlightPathAboutSelvinia(ArrayList<Vec3> pos)
	{
		double offsetFt = fi.getAntennaArray().getAADataCourse().getOffsetFt();
		
		if(fi instanceof FILocalizer)
		{
			
			for(int i = 0; i < pos.size(); i++)
			{
				Vec3 pt = pos.get(i);
				// This mutates the Vec3 held in pos in place, so no set() call is needed.
				// Glideslope points keep y unchanged.
				pt.y+=offsetFt;
			}
		}
		else if(fi instanceof FIGlideslope)
		{
			//nada
		}
	}



	
	/**
	*	assumes cartesian coordinates for the axes. assumes feet.
	*/
	@Override
	public String toStringToILSCalc()
	{		
		// The origin matches the rotation pivot used in generatePoints.
		double FPOriginX = 0;
		if(fi instanceof FILocalizer)
		{
			FPOriginX = 
					-1 * fi.getRunway().getRwyLenFt() 
					- fi.getAntennaArray().getAADataCourse().getSetBackFt();
		}
		else if(fi instanceof FIGlideslope)
		{
			FPOriginX = 
					-1 * fi.getAntennaArray().getAADataCourse().getSetBackFt();
		}
		
		double veclocityFtPerSec = 0;
		// In fixed-precision mode the speed is truncated to 2 decimals; otherwise it is rounded.
		if(SELVINIAApp.getSELVINIAView().fixedPrecisionILS) 
		{
			veclocityFtPerSec = 
					NAVAIDUtil.truncateToXDecimalPoints( AftrUnits.convertKNOTStoFeetPerSecond(this.velocityKnots), 2);
		}
		else //!fixedPrecisionILS
		{
			veclocityFtPerSec = 
					NAVAIDUtil.roundToXDecimalPoints( AftrUnits.convertKNOTStoFeetPerSecond(this.velocityKnots), 2);
		}
		// The output has four lines: header, runway, geometry, and speed in ft/s.
		// fromStringILSCalc reads these by token position, so the field order must stay in step
		// with it.
		String s = 	"\t"+"A"+"\t"+"f"+"\t"+"f"							+ "\t"+approachType +"\n";
		
		// The offset is written only when flying relative to the selvinia. The Doppler variant
		// always writes it.
		s+=		"\t"+fi.getRunway().getRwyLenFt() + "\t" + (FPOriginX) + "\t"	+
				(SELVINIAApp.getSELVINIAView().flyRelativeToSelvinia?fi.getAntennaArray().getAADataCourse().getOffsetFt():0.0)
				+ "\n";
		
		s+=		"\t"+rangeAtStartFt						+ "\t" +
				rangeAtStopFt							+ "\t" 	+
				linearIncFt								+ "\t"	+
				azmithAngDeg							+ "\t"		+ //azmith physical
				elevationAngDeg							+ "\t"		+ //elevation physical
				rangeAtInterceptFt						+ "\t"	+
				altAtThresholdFt						+ "\t"	+
				minAltFt								+ "\n"		+
				"\t"+veclocityFtPerSec;
		
		// Only the value 1 appends the flag; any other value writes nothing extra.
		if(this.decelerate == 1)
		{							
			s+= "\t" + decelerate
			+"\n";
		}
		else
		{
			s+="\n";
		}
				
		
		return s;
	}	
	
	@Override
	public String toStringILSCalcModifyForDoppler()
	{		
		double FPOriginX = 0;
		if(fi instanceof FILocalizer)
		{
			FPOriginX = 
					-1 * fi.getRunway().getRwyLenFt() 
					- fi.getAntennaArray().getAADataCourse().getSetBackFt();
		}
		else if(fi instanceof FIGlideslope)
		{
			FPOriginX = 
					-1 * fi.getAntennaArray().getAADataCourse().getSetBackFt();
		}
				
		double veclocityFtPerSec = 0;
		if(SELVINIAApp.getSELVINIAView().fixedPrecisionILS) 
		{
			veclocityFtPerSec = 
					NAVAIDUtil.truncateToXDecimalPoints( AftrUnits.convertKNOTStoFeetPerSecond(this.velocityKnots), 2);
		}
		else //!fixedPrecisionILS
		{
			veclocityFtPerSec = 
					NAVAIDUtil.roundToXDecimalPoints( AftrUnits.convertKNOTStoFeetPerSecond(this.velocityKnots), 2);
		}
		String s = 	"\tA\tf\tf" + "\t" + approachType + "\n";
		
		s +=
			"\t" + fi.getRunway().getRwyLenFt() 	+ "\t" + 
			FPOriginX + "\t" + 
			(fi.getAntennaArray().getAADataCourse().getOffsetFt()) + "\n";
		
		s+= "\t" + rangeAtStartFt 	+ 
			"\t" + rangeAtStopFt 	+ 
			"\t" + linearIncFt 		+ 
			"\t" + azmithAngDeg 	+ //azmith physical
			"\t" + elevationAngDeg 	+ //elevation physical
			"\t" + rangeAtInterceptFt	+ 
			"\t" +altAtThresholdFt 	+ 
			"\t" + minAltFt 		+ "\n";

		//note: fixed velocity written for Doppler
		s+="\t" + 0.01;
				
		if(this.decelerate == 1)
		{							
			s+= "\t" + decelerate
			+"\n";
		}
		else
		{
			s+="\n";
		}
		

		
		return s;
	}	

	protected void fromStringILSCalc(String dat) throws Exception
	{
		// Exactly one "FP Flight Profile" header is required. Zero or several of them throw.
		String[] s = dat.split("\\nFP\\s+Flight\\s+Profile");
		if(s.length != 2)
		{
			throw new Exception("FPILS3Approach::fromStringILSCalc(): Cannot find Flight Profile data");
		}
		
		//whitespace can be any of following: [ \t\n\v\f\r]
		String[] t = s[1].split("\\s+|\\n");		
		
		// Only "front" or "back" is accepted, in any letter case.
		if(t[4].trim().toLowerCase().equals("front"))
			setApproachTypeToFrontCourse();
		else if(t[4].trim().toLowerCase().equals("back"))
			setApproachTypeToBackCourse();
		else		
		{throw new Exception ("Invalid Flight Profile for flight approach... Must be 'front' or 'back', not '"
					+ t[4].trim().toLowerCase() + "'...");} 
		
		rangeAtStartFt = NAVAIDUtil.toDouble(t[8]);
		rangeAtStopFt = NAVAIDUtil.toDouble(t[9]);
		linearIncFt = NAVAIDUtil.toDouble(t[10]);
		azmithAngDeg = NAVAIDUtil.toDouble(t[11]);	
		elevationAngDeg = NAVAIDUtil.toDouble(t[12]);
		rangeAtInterceptFt = NAVAIDUtil.toDouble(t[13]);
		altAtThresholdFt = NAVAIDUtil.toDouble(t[14]);
		minAltFt = NAVAIDUtil.toDouble(t[15]);		
		// The file holds speed in ft/s, matching toStringToILSCalc, so it is converted back to
		// knots. The 2-decimal rounding on write is not recovered.
		velocityKnots = AftrUnits.convertFeetPerSecondToKNOTS( NAVAIDUtil.toDouble(t[16]) );
	}

	public double getRangeAtStartFt() {
		return rangeAtStartFt;
	}

	public double getRangeAtStopFt() {
		return rangeAtStopFt;
	}

	public double getLinearIncFt() {
		return linearIncFt;
	}

	public double getAzmithAngDeg() {
		return azmithAngDeg;
	}

	public double getElevationAngDeg() {
		return elevationAngDeg;
	}

	public double getRangeAtInterceptFt() {
		return rangeAtInterceptFt;
	}

	public double getAltAtThresholdFt() {
		return altAtThresholdFt;
	}

	public double getMinAltFt() {
		return minAltFt;
	}

	public double getVelocityKnots() {
		return velocityKnots;
	}

	public void setRangeAtStartFt(double ft) {
		this.rangeAtStartFt = ft;
	}

	public void setRangeAtStopFt(double val) {
		this.rangeAtStopFt = val;
	}

	public void setLinearIncFt(double val) {
		this.linearIncFt = val;
	}

	public void setAzmithAngDeg(double val) {
		this.azmithAngDeg = val;
	}

	public void setElevationAngDeg(double val) {
		this.elevationAngDeg = val;
	}

	public void setRangeAtInterceptFt(double val) {
		this.rangeAtInterceptFt = val;
	}

	public void setAltAtThresholdFt(double val) {
		this.altAtThresholdFt = val;
	}

	public void setMinAltFt(double val) {
		this.minAltFt = val;
	}

	public void setVelocityKnots(double val) {
		this.velocityKnots = val;
	}
	
	FILocalizerOrGlideslope getFILocalizerOrGlideslope()
	{
		return this.fi;
	}
	public static void main(String[] args)
	{
		try
		{
			FILocalizer f = new FILocalizer(null);
			f.getRunway().setRwyLenFt(10000.0);
			FPILS3Approach a = new FPILS3Approach(f);
			System.out.println(a.toStringToILSCalc());

			
			ArrayList<Vec3> pos = new ArrayList<Vec3>();
			ArrayList<Vec3> vel = new ArrayList<Vec3>();
			a.generatePoints(pos, vel);
			
			System.out.println("did it ");
		}catch(Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * This expects "ILS3" as the first field (case-sensitive) followed by nine numbers, with speed
	 * here in knots. It returns 0 on success and 1 on an unknown tag. Fewer fields throw.
	 */
	protected int parseFileData(String data) 
	{
		int intResult = 0;
		
		String[] lines = data.split(",");
		
		if(lines[0].equals("ILS3"))
		{
			rangeAtStartFt = NAVAIDUtil.toDouble(lines[1]);
			rangeAtStopFt = NAVAIDUtil.toDouble(lines[2]);
			linearIncFt = NAVAIDUtil.toDouble(lines[3]);
			azmithAngDeg = NAVAIDUtil.toDouble(lines[4]);
			elevationAngDeg = NAVAIDUtil.toDouble(lines[5]);
			rangeAtInterceptFt = NAVAIDUtil.toDouble(lines[6]);
			altAtThresholdFt = NAVAIDUtil.toDouble(lines[7]);
			minAltFt = NAVAIDUtil.toDouble(lines[8]);
			velocityKnots = NAVAIDUtil.toDouble(lines[9]);
			intResult = 0; //everything ok!
		}		
		else //bad format
		{
			intResult = 1; //ERROR parsing data
		}
		
		return intResult;
	}	
	
	public void setDecelerate(int b)
	{
		this.decelerate = b;
	}
	
	public int getDecelerate() 
	{
		return this.decelerate;
	}
}
