package selvinia.DataStructures;

/**
*	A value with its unit, as a verifier-backed table cell editor gives it back
*/
public class StrValPair
{
	protected String unit;
	protected double val;

	/**
	 * val is in unit.
	 */
	public StrValPair(String unit, double val)
	{
		this.unit = unit;
		this.val = val;
	}

	public String getUnit() { return unit; }
	public double getVal() { return val; }
}
