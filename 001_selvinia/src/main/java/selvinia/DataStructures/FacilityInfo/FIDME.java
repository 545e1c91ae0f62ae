package selvinia.DataStructures.FacilityInfo;

import selvinia.DataStructures.NPPM;

/**
*	A DME. Deck: the FI card only.
*/
public class FIDME extends FacilityInfo
{
	public FIDME(NPPM nppm)
	{
		super(nppm);
	}

	/**
	 * Adds no values of its own: the deck holds only the FI card.
	 */
	@Override
	public String getKind() { return "DME"; }
}
