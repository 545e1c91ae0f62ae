package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import Units.AftrUnits;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;

/**
*	A flight path through control points, flown at a constant velocity:
*	CARTESIAN control points are (x, y, z) ft and the points are incrementFt apart along the path;
*	CYCLINDRICAL control points are (range ft, angle deg, altitude ft) and the points are
*	angularIncrementDeg apart, range and altitude changing linearly with the angle.
*/
public class FPUserDefinedApproach extends FPLocalizerOrGlideslope
{
	/**
	 * The constant's name is written into the deck as it stands, so renaming it changes the deck
	 * text.
	 */
	public enum COORD_SYSTEM { CARTESIAN, CYCLINDRICAL }

	protected COORD_SYSTEM coordSystem = COORD_SYSTEM.CARTESIAN;
	protected ArrayList<Vec3> controlPoints = new ArrayList<Vec3>();
	protected double incrementFt = 50;
	protected double angularIncrementDeg = 1;
	/**
	 * The speed is held in knots but written to the deck, and used for velocities, in ft/s.
	 */
	protected double velocityKnots = 118.5;

	/**
	*	added to every generated position (ft)
	*/
	protected double xOffsetFt = 0;
	protected double yOffsetFt = 0;

	public FPUserDefinedApproach(FILocalizerOrGlideslope facilityInfo)
	{
		super(facilityInfo);
	}

	public ArrayList<Vec3> getControlPoints() { return controlPoints; }
	public void setCoordinateSystem(COORD_SYSTEM cs) { coordSystem = cs; }
	public void setIncrementFt(double ft) { incrementFt = ft; }
	public void setAngularIncrementDeg(double deg) { angularIncrementDeg = deg; }
	public void setVelocityKnots(double knots) { velocityKnots = knots; }
	public void setXOffsetFt(double ft) { xOffsetFt = ft; }
	public void setYOffsetFt(double ft) { yOffsetFt = ft; }

	public String getDomainLabel()
	{
		return coordSystem == COORD_SYSTEM.CARTESIAN ? "Distance Along Path (ft)" : "Angle (deg)";
	}

	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		generatePoints(pos, vel, coordSystem);
	}

	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel, COORD_SYSTEM cs) throws Exception
	{
		// This is checked before the lists are cleared, so on this error the caller's lists are
		// left as they were.
		if(controlPoints.size() < 2)
			throw new Exception("FPUserDefinedApproach::generatePoints(): at least 2 control points are needed, not " + controlPoints.size());
		pos.clear();
		vel.clear();
		if(cs == COORD_SYSTEM.CARTESIAN)
		{
			double s = 0; //distance of the next point from the start
			double segStart = 0;
			// s carries across segments, so points stay incrementFt apart along the whole path.
			// With segments of 120 and 80 ft and a 50 ft increment, points fall at 0, 50 and 100,
			// then 30 and 80 ft into the second segment. A control point appears only when it
			// lands on that grid. incrementFt must be above 0, or this loop never ends.
			for(int i = 1; i < controlPoints.size(); i++)
			{
				Vec3 a = controlPoints.get(i - 1);
				Vec3 d = controlPoints.get(i).subtract(a);
				double len = Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z);
				// The 1e-9 slack keeps an end point that the summed increments reach only up to
				// rounding.
				for(; s <= segStart + len + 1e-9; s += incrementFt)
					pos.add(a.add(d.multiply(len == 0 ? 0 : (s - segStart) / len)));
				segStart += len;
			}
		}
		else
		{
			for(int i = 1; i < controlPoints.size(); i++)
			{
				Vec3 a = controlPoints.get(i - 1);
				Vec3 b = controlPoints.get(i);
				double sweep = b.y - a.y;
				// This is the number of whole increments in the sweep; the slack keeps an exact
				// multiple from losing its last step to rounding. A 10 deg sweep at 1 deg gives n
				// = 10.
				int n = (int)Math.floor(Math.abs(sweep) / angularIncrementDeg + 1e-9);
				// Segments after the first start at k = 1 so the shared control point is not
				// repeated. A sweep that is not a multiple of the increment stops short of b.
				for(int k = (i == 1 ? 0 : 1); k <= n; k++)
				{
					// A segment with no change of angle adds no points, apart from the very first
					// point of the path.
					double t = sweep == 0 ? 0 : k * angularIncrementDeg / Math.abs(sweep);
					// The angle is counted from +x toward +y and stepped in the sweep's direction.
					double rad = (a.y + Math.signum(sweep) * k * angularIncrementDeg) * Math.PI / 180.0;
					double r = Vec3.lerp(a.x, b.x, t);
					pos.add(new Vec3(r * Math.cos(rad), r * Math.sin(rad), Vec3.lerp(a.z, b.z, t)));
				}
			}
		}
		double speedFtPerSec = AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots);
		for(int i = 0; i < pos.size(); i++)
		{
			// Each velocity points toward the next position. The last point takes the direction
			// from its predecessor, and a lone point gets zero. Coincident points also give a zero
			// velocity.
			Vec3 d = i + 1 < pos.size() ? pos.get(i + 1).subtract(pos.get(i)) : (i > 0 ? pos.get(i).subtract(pos.get(i - 1)) : new Vec3(0, 0, 0));
			double len = Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z);
			vel.add(len == 0 ? d : d.multiply(speedFtPerSec / len));
			// Offsets move the generated positions only; the control points keep their own values.
			pos.set(i, pos.get(i).add(new Vec3(xOffsetFt, yOffsetFt, 0)));
		}
	}

	/**
	*	the control points, one a line, after the coordinate system, increment, velocity (ft/s) and offsets
	*/
	@Override
	public String toStringToILSCalc()
	{
		// Deck layout: U, two flags and the course side. Then come the coordinate system name, the
		// increment that system uses, the speed in ft/s and both offsets. Last comes one control
		// point per line.
		String s = "\tU\tf\tf\t" + approachType + "\n\t" + coordSystem + "\t"
			+ (coordSystem == COORD_SYSTEM.CARTESIAN ? incrementFt : angularIncrementDeg) + "\t"
			+ AftrUnits.convertKNOTStoFeetPerSecond(velocityKnots) + "\t" + xOffsetFt + "\t" + yOffsetFt + "\n";
		for(Vec3 p : controlPoints)
			s += "\t" + p.x + "\t" + p.y + "\t" + p.z + "\n";
		return s;
	}
}
