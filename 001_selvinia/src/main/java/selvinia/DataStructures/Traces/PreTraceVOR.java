package selvinia.DataStructures.Traces;

/**
 * A trace of a VOR's flights
 */
public class PreTraceVOR extends PreTrace
{
	public PreTraceVOR(String traceName, String axisDescriptor)
	{
		// The name and the column are kept apart: "Bearing Error" reads the "Brg Error" column.
		super(traceName, axisDescriptor);
	}
}
