/*
 * Localizer facility: deck kind LOC, with LOC8Element as the array file the shared constructor
 * loads.
 */
package selvinia.DataStructures.FacilityInfo;

import selvinia.DataStructures.NPPM;

/**
*	A localizer
*/
public class FILocalizer extends FILocalizerOrGlideslope
{
	public FILocalizer(NPPM nppm)
	{
		super(nppm);
	}

	@Override
	public String getKind() { return "LOC"; }

	@Override
	public String getDefaultArrayType() { return "LOC8Element"; }
}
