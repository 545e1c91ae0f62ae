package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPVOR;

/**
*	A VOR model and its inspection flights
*/
public class NPPMVOR extends NPPM
{
	public NPPMVOR()
	{
		FIVOR fi = new FIVOR(this);
		facilityInfo = fi;
		flightParameters = new FPVOR(fi);
	}

	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		((FPVOR)flightParameters).fromStringILSCalc(dat);
	}
}
