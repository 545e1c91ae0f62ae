package selvinia.DataStructures.FacilityInfo;

/**
*	The runway a localizer or glide slope serves
*/
public class Runway
{
	/**
	*	true heading of the runway (deg)
	*/
	protected double rwyHeadingDeg = 0.0;

	/**
	*	length of the runway (ft)
	*/
	protected double rwyLenFt = 10000.0;

	/**
	 * Stored as given, with no range checks.
	 */
	public double getRwyHeadingDeg() { return rwyHeadingDeg; }
	public void setRwyHeadingDeg(double deg) { rwyHeadingDeg = deg; }
	public double getRwyLenFt() { return rwyLenFt; }
	public void setRwyLenFt(double ft) { rwyLenFt = ft; }
}
