package selvinia.DataStructures.Traces;

import java.util.ArrayList;

/**
 * A computed trace: a value (y) at each flight point's position along the plot's domain (x)
 */
public class PostTrace
{
	/**
	 * Index i of x and y is one point, so both must be added for every point.
	 */
	protected ArrayList<Float> x = new ArrayList<Float>();
	protected ArrayList<Float> y = new ArrayList<Float>();

	public void addXCoordinate(float v) { x.add(v); }
	public void addYCoordinate(float v) { y.add(v); }
	public float getXAtIndex(int i) { return x.get(i); }
	public float getYAtIndex(int i) { return y.get(i); }
}
