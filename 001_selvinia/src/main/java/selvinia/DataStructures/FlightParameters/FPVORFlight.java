/*
 * Holds the settings for one test flight around a VOR facility and turns them into either a
 * tab-separated parameter line or sampled position and velocity lists. The settings are a start
 * and end radial, range, altitude and step size, plus a speed. A flight-type code from 1 to 4,
 * mapped to names through two static tables, chooses both the default values and which generator
 * runs. Each generator puts control points into an FPUserDefinedApproach, lets it sample the path
 * into the caller's lists, then rewrites those lists into the left-handed VOR frame.
 * fromStringILSCalc reads the eight- or nine-token layout that toStringToILSCalc writes.
 */
package selvinia.DataStructures.FlightParameters;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.HashMap;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.SELVINIAApp;

/**
 * Several methods read the current view through SELVINIAApp, so that view and its navigation
 * facility must exist before objects are built or used.
 */
public class FPVORFlight
{
	// STARTING GRID SETTINGS

	protected int currFlightType = 1;
	/**
	 * Radials are in degrees, ranges in nautical miles and altitudes in feet. These initial values
	 * are overwritten by the constructor's orbital defaults, which for example set the step to 1
	 * rather than 0.1.
	 */
	protected double startRadialDeg = 0;
	protected double endRadialDeg = 360;
	protected double startRangeNMI = 10;
	protected double endRangeNMI = 10;
	protected double startAltFT = 3000;
	protected double endAltFT = 3000;
	protected double stepSizeDegOrNMI = 0.1;
	protected double speed = 140;

    /**
     * The two tables are inverses over codes 1 to 4. The name table's keys are stored lower-cased,
     * so every lookup into it must lower-case its input first.
     */
    protected static final HashMap<Integer, String> idxToStringFlightType;
    protected static final HashMap<String, Integer> stringToIntFlightType;
    static
    {
    	idxToStringFlightType = new HashMap<Integer,String>();
    	idxToStringFlightType.put(1, "Orbital");
        idxToStringFlightType.put(2, "Radial");
        idxToStringFlightType.put(3, "RNAV");
        idxToStringFlightType.put(4, "Fixed");
    	
        stringToIntFlightType = new HashMap<String,Integer>();
        stringToIntFlightType.put("Orbital".toLowerCase(),  1);
        stringToIntFlightType.put("Radial".toLowerCase(),   2);
        stringToIntFlightType.put("RNAV".toLowerCase(),   3);
        stringToIntFlightType.put("Fixed".toLowerCase(),   4);
    }

    /**
     * Only isActive and setActive touch this flag here.
     */
    protected boolean active = true;
    
    /**
     * When false, the facility's magnetic variation is added to radials before use. Each call to
     * setToDefaultValuesForSpecificFlightType overwrites it from the view's plot-reference
     * setting.
     */
    private boolean useTrueNorth = false;
     
    /**
     * Going through the defaults method also picks up the view's current true-north setting.
     */
    public FPVORFlight()
    {
    	// Default: Orbital
    	setToDefaultValuesForSpecificFlightType("Orbital");
    }
    
    /**
     * Writes eight tab-separated fields: type code, start radial, start range, start altitude, end
     * radial, end range, end altitude and step. For example, orbital defaults with a variation of
     * 5 and useTrueNorth false give "1\t5.0\t10.0\t3000.0\t365.0\t10.0\t3000.0\t1.0".
     */
    public String toStringToILSCalc()
    {
    	int flightType = this.currFlightType;
    	String s = "";
    	double magneticOffset = ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getMagneticVariationDegrees();
    	double startRadialDegReferenced = this.startRadialDeg;
    	double endRadialDegReferenced   = this.endRadialDeg;
    	
    	// Unless the radials are already referenced to true north, shift them by the magnetic variation
    	if (!useTrueNorth)
    	{
    		startRadialDegReferenced += magneticOffset;
    		endRadialDegReferenced   += magneticOffset;
    	}
    	
    	// A fixed point is written as a very short path of another type, followed by a ninth
    	// token. The orbital form spans 0.1 degrees at the point. The radial form spans 0.001 nmi
    	// with a step of .0001.
    	if (flightType == 4) // Fixed
    	{
    		if (SELVINIAApp.getSELVINIAView().getAnalyzeFixedPointAsOrbital())
    		{
    			flightType = 1;
    			s = flightType + "\t" + 
    					startRadialDegReferenced + "\t" + startRangeNMI + "\t" + startAltFT + "\t" + 
    					(startRadialDegReferenced+.1) + "\t" + startRangeNMI + "\t" + startAltFT + "\t" + this.stepSizeDegOrNMI;
    		}
    		else
    		{
    			flightType = 2;
    			s = flightType + "\t" + startRadialDegReferenced + "\t" + startRangeNMI + "\t" + startAltFT + "\t" + 
    					startRadialDegReferenced + "\t" + (startRangeNMI+.001) + "\t" + startAltFT + "\t.0001";
    		}
    		// The leading space is harmless because the reader splits on runs of whitespace, so
    		// "FIXED" comes back as its own token.
    		s += "\t FIXED";
    		
    	}
    	else
    	{
    		s = flightType + "\t" + startRadialDegReferenced + "\t" + startRangeNMI + "\t" + startAltFT + "\t" + endRadialDegReferenced + "\t" + endRangeNMI + "\t" + endAltFT + "\t" + stepSizeDegOrNMI;
    	}
    	return s;
    }
    
    /**
     * Trimming and splitting on any whitespace run lets tabs and spaces both separate fields. Any
     * other count of tokens than 8 or 9 is rejected before anything is assigned.
     */
    public void fromStringILSCalc(String flightParamFromDat) throws Exception
    {
    	String[] parts = flightParamFromDat.trim().split("\\s+");
    	if (parts.length != 8 && parts.length != 9) // a 9th field "FIXED" marks a fixed flight
    		throw new Exception("FPVORFlight::fromStringILSCalc - Invalid Flight Path input..." + flightParamFromDat + "\n Not creating flight...\n");

    	// The int overload only changes the code and does not reset defaults, so the values parsed
    	// next are kept as given.
    	setFlightType( NAVAIDUtil.toInt(parts[0]) );
    	startRadialDeg = NAVAIDUtil.toDouble(parts[1]);
    	startRangeNMI = NAVAIDUtil.toDouble(parts[2]);
    	startAltFT = NAVAIDUtil.toDouble(parts[3]);
    	endRadialDeg = NAVAIDUtil.toDouble(parts[4]);
    	endRangeNMI = NAVAIDUtil.toDouble(parts[5]);
    	endAltFT = NAVAIDUtil.toDouble(parts[6]);
    	stepSizeDegOrNMI = NAVAIDUtil.toDouble(parts[7]);
    	
    	// The match is case-sensitive. The type-1 or type-2 code read first is replaced by 4, and
    	// the derived end values from the written line stay in the end fields.
    	if (parts.length == 9 && parts[8].equals("FIXED"))
    	{
    		setFlightType(stringToIntFlightType.get("Fixed".toLowerCase()).intValue());
    	}
    	
    }
    
    /**
     * The list order follows the map's key iteration, not an explicit sort.
     */
    public static ArrayList<String> getAllValidVORFlightTypes()
    {
        ArrayList<String> al = new ArrayList<String>();
        for (int key : idxToStringFlightType.keySet())
        {
        	al.add(idxToStringFlightType.get(key));
        }
        return al;
    }
    
    /**
     * Returns null for a code outside 1 to 4.
     */
    public static String getFlightType(int flightType)
    {
    	return idxToStringFlightType.get(flightType);
    }

    /**
     * An unknown name makes get return null, and unboxing it to int throws NullPointerException.
     */
    public static int getFlightType(String flightTypeStr)
    {
    	return stringToIntFlightType.get(flightTypeStr.toLowerCase());
    }

    public String getFlightTypeStr()
    {
    	return idxToStringFlightType.get(currFlightType);
    }
    
    public int getFlightType()
    {
    	return currFlightType;	
    }
    
    /**
     * An unknown code leaves the type as it was, and the other fields are never reset here.
     */
    public void setFlightType(int flightType)
    {
    	String s = idxToStringFlightType.get(flightType);
    	
    	if (s != null)
    		currFlightType = flightType;
    	else
    		System.out.println("WARNING: Invalid FlightType '" + flightType + "'... Not changing Flight Type...");
    }
    
    /**
     * Defaults are applied only when the type actually changes, so choosing the current type again
     * keeps the user's values.
     */
    public void setFlightType(String flightType)
    {
    	Integer flightTypeInt = stringToIntFlightType.get(flightType.toLowerCase());
    	
    	if (flightTypeInt != null)
    	{
    		if (currFlightType != flightTypeInt)
    		{
	    		currFlightType = flightTypeInt;
	    		setToDefaultValuesForSpecificFlightType( getFlightType(currFlightType) );
    		}
    	}
    	else
    		System.out.println("WARNING: Invalid FlightType '" + flightType + "'... Not changing Flight Type...");
    }
    
    public void setSpeed(double speedInKnots)
    {
    	speed = speedInKnots;
    }
    
    public double getSpeed()
    {
    	return speed;
    }

    /**
     * Each branch overwrites only some fields. The radial branch leaves both radials alone, and
     * the fixed branch leaves the end fields alone. The step is in degrees for orbital flights and
     * in nmi for the others. useTrueNorth is refreshed even when the name is unknown.
     */
    public void setToDefaultValuesForSpecificFlightType(String flightType)
    {
    	flightType = flightType.toLowerCase();
    	if (flightType.equals("orbital"))
       	{
    		startRadialDeg = 0;
    		endRadialDeg = 360;
    		startRangeNMI = 10;
    		endRangeNMI = 10;
    		startAltFT = 3000;
    		endAltFT = 3000;
    		stepSizeDegOrNMI = 1;
       	}
       	else if (flightType.equals("radial"))
       	{
       		startRangeNMI = 40;
       		endRangeNMI = 0.1;
       		startAltFT = 500;
       		endAltFT = 50;
       		stepSizeDegOrNMI = 0.1;
       	}
       	else if (flightType.equals("rnav"))
       	{
       		startRadialDeg = 45;
       		endRadialDeg = 5;
       		startRangeNMI = .5;
       		endRangeNMI = 0.250;
       		startAltFT = 100;
       		endAltFT = 100;
       		stepSizeDegOrNMI = .1;
       	}
       	else if (flightType.equals("fixed"))
       	{
       		startRadialDeg = 0;
       		startRangeNMI = .25;
       		startAltFT = 50;
       		stepSizeDegOrNMI = 2;
       	}
       	else
       		System.out.println("WARNING: setToDefaultValuesForSpecificFlightType()... Invalid flightType '" + flightType + "'...");
    	
    	useTrueNorth = SELVINIAApp.getSELVINIAView().getPlotReferenceTrueNorth();
    }
    
    /**
     * Builds a one-line summary for a list entry, and the fields shown differ by type. The step is
     * given in degrees for orbital flights and in nmi for radial and RNAV flights. Fixed flights
     * show only the point and the speed.
     */
    public String toStringListMenu()
    {
    	String type = this.getFlightTypeStr();
    	String s = "";
    	
    	if (type.equals("Orbital"))
    	{
    		s = "Orbital";
    		s += "   Radial: [" + NAVAIDUtil.roundToXDecimalPoints(this.getStartRadialDeg()) + "°" + ", " + NAVAIDUtil.roundToXDecimalPoints(this.getEndRadialDeg()) + "°" + "]" + 
    				"   Rng: [" + NAVAIDUtil.roundToXDecimalPoints(this.getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(this.getEndRangeNMI()) + " nmi]" + 
    				"   Alt: [" + NAVAIDUtil.roundToXDecimalPoints(this.getStartAltFT()) + " ft, " + NAVAIDUtil.roundToXDecimalPoints(this.getEndAltFT()) + " ft]" + 
    				"   Step Size: " + this.getStepSizeDegOrNMI() + "°, Spd: " + this.getSpeed() + " knots";
    	}
    	else if (type.equals("Radial"))
    	{
    		s = "Radial";
    		s += "   Radial: [" + NAVAIDUtil.roundToXDecimalPoints(this.getStartRadialDeg()) + "°" + "]" + 
    				"   Rng: [" + NAVAIDUtil.roundToXDecimalPoints(this.getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(this.getEndRangeNMI()) + " nmi]" + 
    				"   Alt: [" + NAVAIDUtil.roundToXDecimalPoints(this.getStartAltFT()) + " ft, " + NAVAIDUtil.roundToXDecimalPoints(this.getEndAltFT()) + " ft]" + 
    				"   Step Size: " + NAVAIDUtil.roundToXDecimalPoints(this.getStepSizeDegOrNMI()) + " nmi" + ", Spd: " + this.getSpeed() + " knots";
        	}
    	else if (type.equals("RNAV"))
        {
            s = "RNAV";
            s += "   Start Point (Radial, Rng, Alt): (" + NAVAIDUtil.roundToXDecimalPoints(this.getStartRadialDeg()) + " " + "°" + ", " + NAVAIDUtil.roundToXDecimalPoints(this.getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(this.getStartAltFT()) + " ft)" + 
            		"   End Point: ("     + NAVAIDUtil.roundToXDecimalPoints(this.getEndRadialDeg()) + " " + "°" + ", " + NAVAIDUtil.roundToXDecimalPoints(this.getEndRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(this.getEndAltFT()) + " ft)" + 
    				"   Step Size: " + NAVAIDUtil.roundToXDecimalPoints(this.getStepSizeDegOrNMI()) + " nmi" + ", Spd: " + this.getSpeed() + " knots";
        }
    	else if (type.equals("Fixed"))
        {
            s = "Fixed";
            s += "   Fixed Point (Radial, Rng, Alt): (" + NAVAIDUtil.roundToXDecimalPoints(this.getStartRadialDeg()) + " " + "°" + ", " + NAVAIDUtil.roundToXDecimalPoints(this.getStartRangeNMI()) + " nmi, " + NAVAIDUtil.roundToXDecimalPoints(this.getStartAltFT()) + " ft)" +
            		", Spd: " + this.getSpeed() + " knots";
        }
    	else
    	{
    		// This branch is reached only if the stored code has no name in the table.
    		s = "ERROR: Unknown Flight Type...\n";
    		System.out.println(s);
    	}
    	
    	return s;
    }
    
    /**
     * Any code outside 1 to 4 only prints a message and leaves both lists untouched.
     */
    public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
    {
    	if (this.currFlightType == 1)
    	{
    		generatePointsOrbital(pos, vel);
    	}
    	else if (this.currFlightType == 2)
    	{
    		generatePointsRadial(pos, vel);
    	}
    	else if (this.currFlightType == 3)
    	{
    		generatePointsRNAV(pos, vel);
    	}
    	else if (this.currFlightType == 4)
    	{
    		generatePointsFixed(pos, vel);
    	}
    	else
    	{
    		System.out.println("ERROR: FPVORFlight::generatePoints(...)... Invalid currFlightType of " + currFlightType + " '" + this.getFlightTypeStr() + "'... No Points Generated...\n");
    	}
    }
    
    /**
     * Builds the path in cylindrical control points of range in feet, radial in degrees and
     * altitude in feet. The angular increment is the step size in degrees.
     */
    public void generatePointsOrbital(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
    {
    	System.out.println("FPVORFlight::generatePointsOrbital()...\n");
    	
    	FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
    	double start = startRadialDeg;
		double stop = endRadialDeg;
		if (!useTrueNorth)
		{
			// Variation is added to both ends, which shifts the whole arc.
			start += ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getMagneticVariationDegrees();
    		stop += ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getMagneticVariationDegrees();
		}
    	
    	fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL);
    	fp.setAngularIncrementDeg(this.stepSizeDegOrNMI);
    	fp.setVelocityKnots(50);

    	// Range is converted from nmi to ft
    	fp.getControlPoints().add( new Vec3(this.startRangeNMI * 6076.11549, start, this.startAltFT) );
    	
    	// If the angular range is 180 deg or more, add an intermediate control point at the halfway point
    	if (Math.abs(start - stop) >= 180.0)
    	{
    		double angularRange = Math.abs(start - stop);
    		double ctrlPtRadial = start + Math.signum(stop - start) * (angularRange/2);
    		double ctrlRange = Vec3.lerp(startRangeNMI, endRangeNMI, .5);
    		double ctrlAlt = Vec3.lerp(startAltFT, endAltFT, .5);
    		fp.getControlPoints().add( new Vec3(ctrlRange * 6076.11549, ctrlPtRadial, ctrlAlt) );
    	}
    	
    	fp.getControlPoints().add( new Vec3(this.endRangeNMI * 6076.11549, stop, this.endAltFT) );
    	fp.generatePoints(pos, vel);
    	
    	convertPosAndVelToLeftHandedVORFrame(pos, vel);
    }
    
    public void generatePointsRadial(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
    {
    	// Only the start radial is used, so both control points lie on the same radial and the end
    	// radial is ignored.
    	double start = startRadialDeg;
		if (!useTrueNorth)
			start += ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getMagneticVariationDegrees();
       
    	System.out.println("FPVORFlight::generatePointsRadial()...\n");
       
    	FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
    	fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN);
    	// The nmi step becomes a spacing in feet, so a step of 0.1 gives 607.611549 ft between
    	// samples.
    	fp.setIncrementFt(this.stepSizeDegOrNMI * 6076.11549);
    	fp.setVelocityKnots(50);

    	// Range nmi -> ft, radial deg -> rad
    	Vec3 ptA = new Vec3(this.startRangeNMI * 6076.11549, start * 0.017453292519943295, this.startAltFT).toCartesianFromCylindrical(); 
    	Vec3 ptB = new Vec3(this.endRangeNMI * 6076.11549,     start * 0.017453292519943295, this.endAltFT).toCartesianFromCylindrical();
    	
    	fp.getControlPoints().add(ptA);
    	fp.getControlPoints().add(ptB);
    	fp.generatePoints(pos, vel);
    	
    	convertPosAndVelToLeftHandedVORFrame(pos, vel);
    }
    
    /**
     * Runs a straight Cartesian leg between two arbitrary radial, range and altitude points. The
     * stored radials are used as they are, without adding the magnetic variation.
     */
    public void generatePointsRNAV(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
    {   
    	System.out.println("FPVORFlight::generatePointsRNAV()...\n");
    	
    	FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
    	fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CARTESIAN);
    	fp.setIncrementFt(this.stepSizeDegOrNMI * 6076.11549);
    	fp.setVelocityKnots(50);

    	Vec3 ptA = new Vec3(this.startRangeNMI * 6076.11549, this.startRadialDeg * 0.017453292519943295, this.startAltFT).toCartesianFromCylindrical(); 
    	Vec3 ptB = new Vec3(this.endRangeNMI * 6076.11549,     this.endRadialDeg * 0.017453292519943295, this.endAltFT).toCartesianFromCylindrical();
    	
    	fp.getControlPoints().add(ptA);
    	fp.getControlPoints().add(ptB);
    	
    	fp.generatePoints(pos, vel);

    	convertPosAndVelToLeftHandedVORFrame(pos, vel);
    }
    
    /**
     * Samples a 60 ft radius circle at the fixed altitude in 1 degree steps. The three control
     * points at 0, 180 and 360 degrees make it a full turn.
     */
    public void generatePointsFixed(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
    {
    	System.out.println("FPVORFlight::generatePointsFixed()...\n");
       
    	FPUserDefinedApproach fp = new FPUserDefinedApproach(null);
    	fp.setCoordinateSystem(FPUserDefinedApproach.COORD_SYSTEM.CYCLINDRICAL);
    	fp.setAngularIncrementDeg(1.0);
    	fp.setVelocityKnots(50);

    	// A small circle around the fixed point
    	fp.getControlPoints().add( new Vec3(60, 0, this.startAltFT) );
    	fp.getControlPoints().add( new Vec3(60, 180, this.startAltFT) );
    	fp.getControlPoints().add( new Vec3(60, 360, this.startAltFT) );
    	
    	// Offset based on the fixed position of our point
    	Vec3 offset = new Vec3(this.startRangeNMI * 6076.11549, (90 - this.startRadialDeg) * 0.017453292519943295, 0);
    	offset = offset.toCartesianFromCylindrical();
    	fp.setXOffsetFt(offset.y);
    	fp.setYOffsetFt(offset.x);
    	
    	fp.generatePoints(pos, vel);
    	
    	convertPosAndVelToLeftHandedVORFrame(pos, vel);
    }
    
    /**
     * The lists are changed in place, and vel must hold at least as many entries as pos, or
     * vel.get throws. For a standard rotation, turning 180 degrees about Z negates x and y, so
     * negating x afterwards leaves x unchanged and y negated.
     */
    public void convertPosAndVelToLeftHandedVORFrame(ArrayList<Vec3> pos, ArrayList<Vec3> vel)
    {
       	// Rotate by 180 deg about Z, then mirror X
    	Vec3 ZAxis = new Vec3(0,0,1);
    	for (int i = 0; i < pos.size(); i++)
    	{
    		// Positions
    		Vec3 posVec = pos.get(i);
    		posVec = posVec.rotate(ZAxis, Math.PI);
    		posVec.x = -posVec.x;
    		pos.set(i, posVec);
    		
    		// Velocities
    		Vec3 velVec = vel.get(i);
    		velVec = velVec.rotate(ZAxis, Math.PI);
    		velVec.x = -velVec.x;
    		vel.set(i, velVec);
    	}
    	
    }
    
    public double getStartRadialDeg(){return startRadialDeg;}
    public double getEndRadialDeg(){return endRadialDeg;}
    public double getStartRangeNMI(){return startRangeNMI;}
    public double getEndRangeNMI(){return endRangeNMI;}
    public double getStartAltFT(){return startAltFT;}
    public double getEndAltFT(){return endAltFT;}
    public double getStepSizeDegOrNMI(){return stepSizeDegOrNMI;}
    
    /**
     * These setters store values without checking ranges or ordering.
     */
    public void setStartRadialDeg(double val){startRadialDeg = val;}
    public void setEndRadialDeg(double val){endRadialDeg = val;}
    public void setStartRangeNMI(double val){startRangeNMI = val;}
    public void setEndRangeNMI(double val){endRangeNMI = val;}
    public void setStartAltFT(double val){startAltFT = val;}
    public void setEndAltFT(double val){endAltFT = val;}
    public void setStepSizeDegOrNMI(double val){stepSizeDegOrNMI = val;}
    
    public boolean isActive(){ return active;}
    public void setActive(boolean b){ active = b;}
    
    /**
     * A later type change or defaults reset overwrites this with the view's setting.
     */
    public void setTrueNorth(boolean b){ useTrueNorth = b;}
    public boolean getTrueNorth(){return useTrueNorth;}
}
