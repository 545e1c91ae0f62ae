/*
 * Grows an axis aligned box over a list of points, one component at a time, and gives its corners
 * and center.
 */
package selvinia.DataStructures;

import Geom.Vec3;

import java.util.ArrayList;

/**
*	The axis aligned box around a set of points
*/
public class BoundingBox
{
	/**
	 * Infinite starting corners let the first point set both; an empty list leaves them infinite
	 * and the center NaN.
	 */
	protected Vec3 min = new Vec3(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
	protected Vec3 max = new Vec3(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

	public BoundingBox(ArrayList<Vec3> pts)
	{
		for(Vec3 p : pts)
		{
			min = new Vec3(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
			max = new Vec3(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
		}
	}

	public Vec3 getMin() { return min; }
	public Vec3 getMax() { return max; }
	public Vec3 getCenterPt() { return min.add(max).multiply(0.5); }
}
