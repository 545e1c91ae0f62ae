package selvinia.DataStructures;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.Traces.PreTraceVOR;

/**
*	A VOR model and its inspection flights
*/
public class NPPMVOR extends NPPM
{
	public NPPMVOR()
	{
		// The facility info is built first because the flight parameters are made from it.
		FIVOR fi = new FIVOR(this);
		facilityInfo = fi;
		flightParameters = new FPVOR(fi);
		traces.add(new PreTraceVOR("Bearing Error", "Brg Error"));
		traces.add(new PreTraceVOR("Signal Strength", "Signal Strength"));
	}

	@Override
	protected void flightParametersFromStringILSCalc(String dat) throws Exception
	{
		((FPVOR)flightParameters).fromStringILSCalc(dat);
	}

	/**
	*	x units (deg along an orbit, nmi along the other flights) the first flight covers a second
	*/
	protected double getXUnitsPerSecond()
	{
		// Only the first flight sets the rate, so the model needs at least one flight.
		FPVORFlight f = ((FPVOR)flightParameters).getFlights().get(0);
		double nmiPerSecond = f.getSpeed() / 3600.0;
		// For example, 120 kt is 0.0333 nmi/s. On an orbit at 10 nmi that is 0.00333 rad/s, or
		// 0.191 deg/s.
		return f.getFlightType() == FPVORFlight.getFlightType("Orbital") ? Math.toDegrees(nmiPerSecond / f.getStartRangeNMI()) : nmiPerSecond;
	}

	/**
	*	the cutoff of the FAA bends filter (1/35 Hz) as a fraction of the first flight's sample rate
	*/
	public double getFAABendCutoffFrequency()
	{
		// Sample rate is speed / step, and the cutoff is 1/35 Hz. At 120 kt with a 0.1 nmi step:
		// 0.1 / (35 * 0.0333) = 0.0857.
		return ((FPVOR)flightParameters).getFlights().get(0).getStepSizeDegOrNMI() / (35.0 * getXUnitsPerSecond());
	}

	/**
	*	the delay of the FAA bends filter (half its 35 s) in x units
	*/
	public double getFAABendPhaseOffset()
	{
		// At 120 kt: 17.5 s * 0.0333 nmi/s = 0.583 nmi.
		return 17.5 * getXUnitsPerSecond();
	}
}
