package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS1ClearanceOrbit;
import selvinia.DataStructures.FlightParameters.FPILS2ConstantAltitudeApproach;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

/**
*	A localizer or glide slope model, flown with an ILS-3 approach, a clearance orbit or a constant altitude approach
*/
public abstract class NPPMLocalizerOrGlidelsope extends NPPM
{
	public NPPMLocalizerOrGlidelsope()
	{
		// Three traces, in plot order.
		traces.add(new PreTraceLocalizerOrGlideslope("CDI"));
		traces.add(new PreTraceLocalizerOrGlideslope("Flag"));
		traces.add(new PreTraceLocalizerOrGlideslope("Signal Strength"));
	}

	/**
	*	where a constant altitude approach (PTS 2) plot draws its vertical axis: the approach's glide path angle (deg)
	*/
	public double getILS2VerticalAxisPosition()
	{
		// The cast fails unless the flight is a constant altitude approach.
		return ((FPILS2ConstantAltitudeApproach)flightParameters).getGlidePathAngDeg();
	}

	public void setFlightParameters(FPLocalizerOrGlideslope fp) { flightParameters = fp; }

	/**
	*	the flight the  FP Flight Profile  card's kind names: O a clearance orbit, C a constant altitude approach, else an ILS-3 approach
	*/
	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)facilityInfo;
		// The FP card must follow a newline, with the kind letter followed by whitespace; (?s)
		// lets .* cross lines. Any other kind, or a missing card, falls back to an ILS-3 approach.
		if(dat.matches("(?s).*\\nFP\\s+Flight\\s+Profile\\s+O\\s.*"))
			flightParameters = new FPILS1ClearanceOrbit(dat, fi);
		else if(dat.matches("(?s).*\\nFP\\s+Flight\\s+Profile\\s+C\\s.*"))
			flightParameters = new FPILS2ConstantAltitudeApproach(dat, fi);
		else
			flightParameters = new FPILS3Approach(dat, fi);
	}
}
