package selvinia.DataStructures.Traces;

/**
 * A trace of a localizer or glide slope: a quantity of the signal its arrays radiate
 */
public class PreTraceLocalizerOrGlideslope extends PreTrace
{
	public PreTraceLocalizerOrGlideslope(String axisDescriptor)
	{
		// For example, "CDI" is named "CDI (Course and Clearance)".
		super(axisDescriptor + " (" + getDefaultArrayUsed() + ")", axisDescriptor);
	}

	/**
	 * the arrays whose signal a trace follows: the course array and the clearance array together
	 */
	public static String getDefaultArrayUsed() { return "Course and Clearance"; }
}
