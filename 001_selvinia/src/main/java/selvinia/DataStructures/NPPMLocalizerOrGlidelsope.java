package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;

/**
*	A localizer or glide slope model, flown with an ILS-3 approach
*/
public abstract class NPPMLocalizerOrGlidelsope extends NPPM
{
	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		flightParameters = new FPILS3Approach(dat, (FILocalizerOrGlideslope)facilityInfo);
	}
}
