package selvinia.DataStructures.FacilityInfo;

import selvinia.DataStructures.NPPM;

/**
*	A glide slope
*/
public class FIGlideslope extends FILocalizerOrGlideslope
{
	public FIGlideslope(NPPM nppm)
	{
		super(nppm);
	}

	@Override
	public String getKind() { return "GS"; }

	@Override
	public String getDefaultArrayType() { return "NullReference"; }
}
