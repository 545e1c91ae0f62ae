/*
 * Builds a DME model from DME facility info, DME flight parameters and a single Range Error trace,
 * and reads its flight parameters from the deck through FPDME.
 */
package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FIDME;
import selvinia.DataStructures.FlightParameters.FPDME;
import selvinia.DataStructures.Traces.PreTrace;

/**
*	A DME model and its approach
*/
public class NPPMDME extends NPPM
{
	public NPPMDME()
	{
		facilityInfo = new FIDME(this);
		flightParameters = new FPDME();
		traces.add(new PreTrace("Range Error", "Error"));
	}

	/**
	 * The cast holds because the constructor always assigns an FPDME before NPPM.fromStringILSCalc
	 * calls this.
	 */
	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		((FPDME)flightParameters).fromStringILSCalc(dat);
	}
}
