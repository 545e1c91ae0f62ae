package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

/**
*	A localizer or glide slope model, flown with an ILS-3 approach
*/
public abstract class NPPMLocalizerOrGlidelsope extends NPPM
{
	public NPPMLocalizerOrGlidelsope()
	{
		traces.add(new PreTraceLocalizerOrGlideslope("CDI"));
		traces.add(new PreTraceLocalizerOrGlideslope("Flag"));
		traces.add(new PreTraceLocalizerOrGlideslope("Signal Strength"));
	}

	/**
	*	where a constant altitude approach (PTS 2) plot draws its vertical axis: the approach's glide path angle (deg)
	*/
	public double getILS2VerticalAxisPosition()
	{
		return ((FPILS3Approach)flightParameters).getElevationAngDeg();
	}

	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		flightParameters = new FPILS3Approach(dat, (FILocalizerOrGlideslope)facilityInfo);
	}
}
