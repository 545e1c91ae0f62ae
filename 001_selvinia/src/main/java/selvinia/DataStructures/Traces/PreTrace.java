package selvinia.DataStructures.Traces;

/**
 * A trace a model asks the calculation for: its name and the quantity (axis descriptor) it follows
 */
public class PreTrace
{
	protected String traceName;
	protected String axisDescriptor;

	/**
	 * axisDescriptor must equal a column name of the results file exactly.
	 */
	public PreTrace(String traceName, String axisDescriptor)
	{
		this.traceName = traceName;
		this.axisDescriptor = axisDescriptor;
	}

	public String getTraceName() { return traceName; }
	public String getAxisDescriptor() { return axisDescriptor; }
}
