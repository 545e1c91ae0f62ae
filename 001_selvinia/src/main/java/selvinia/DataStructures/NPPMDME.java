package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.FlightParameters.FPDME;

/**
*	A DME model and its approach
*/
public class NPPMDME extends NPPM
{
	public NPPMDME()
	{
		facilityInfo = new FIDME(this);
		flightParameters = new FPDME();
	}

	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		((FPDME)flightParameters).fromStringILSCalc(dat);
	}
}
