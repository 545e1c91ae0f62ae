package selvinia.DataStructures.FacilityInfo;

import java.util.ArrayList;

/**
*	One array of antennas (the course or the clearance array): where it stands and its elements.
*	Each element is {y (ft), z (ft), carrier plus sidebands amplitude, sidebands only amplitude};
*	the sign of the sidebands only amplitude gives its phase (0 or 180 deg).
*/
public class AAData
{
	/**
	*	distance of the array behind the runway end (localizer) or from the threshold (glide slope) (ft)
	*/
	protected double setBackFt = 0.0;

	/**
	*	distance of the array off the runway center-line (ft)
	*/
	protected double offsetFt = 0.0;

	/**
	 * Each entry is a double[4]. getElements returns this list itself, so callers edit it in
	 * place.
	 */
	protected ArrayList<double[]> elements = new ArrayList<double[]>();

	public double getSetBackFt() { return setBackFt; }
	public void setSetBackFt(double ft) { setBackFt = ft; }
	public double getOffsetFt() { return offsetFt; }
	public void setOffsetFt(double ft) { offsetFt = ft; }
	public ArrayList<double[]> getElements() { return elements; }

	/**
	*	card (CO or CL) with set back, offset and number of elements, then a line per element
	*/
	public String toString(String card)
	{
		// Doubles print as Double.toString: "CO\t100.0\t0.0\t2\n". The tab that starts each
		// element line is what fromString looks for.
		String s = card + "\t" + setBackFt + "\t" + offsetFt + "\t" + elements.size() + "\n";
		for(double[] e : elements)
			s += "\t" + e[0] + "\t" + e[1] + "\t" + e[2] + "\t" + e[3] + "\n";
		return s;
	}
}
