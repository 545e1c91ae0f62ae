/*
 * Builds a localizer model whose default ILS-3 approach parameters are created from the same
 * localizer facility info it holds.
 */
package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;

/**
*	A localizer model
*/
public class NPPMLocalizer extends NPPMLocalizerOrGlidelsope
{
	public NPPMLocalizer()
	{
		FILocalizer fi = new FILocalizer(this);
		facilityInfo = fi;
		flightParameters = new FPILS3Approach(fi);
	}
}
