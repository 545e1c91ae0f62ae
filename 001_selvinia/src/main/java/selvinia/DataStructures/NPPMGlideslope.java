/*
 * Builds a glide slope model whose default ILS-3 approach parameters are created from the same
 * glide slope facility info it holds.
 */
package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;

/**
*	A glide slope model
*/
public class NPPMGlideslope extends NPPMLocalizerOrGlidelsope
{
	public NPPMGlideslope()
	{
		FIGlideslope fi = new FIGlideslope(this);
		facilityInfo = fi;
		flightParameters = new FPILS3Approach(fi);
	}
}
