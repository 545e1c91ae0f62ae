package selvinia.DataStructures;

import Geom.LatLongCoord;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FacilityInfo;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

/**
*	The navaid performance prediction model: a facility and its inspection flights.
*	Written as the calculation deck (.dat): the facility (FI card, antenna array), the
*	scatterer group instances (SG cards), then  FP Flight Profile  followed by the flight parameters.
*/
public abstract class NPPM
{
	protected FacilityInfo facilityInfo;
	protected FlightParameters flightParameters;
	protected ArrayList<ScattererGroupInstanceILS> scattererGroupInstances = new ArrayList<ScattererGroupInstanceILS>();

	public FacilityInfo getFacilityInfo() { return facilityInfo; }
	public FlightParameters getFlightParameters() { return flightParameters; }
	public ArrayList<ScattererGroupInstanceILS> getScattererGroupInstances() { return scattererGroupInstances; }

	/**
	*	the point the deck's offsets are measured from: the runway threshold
	*/
	public LatLongCoord getOriginLatLon() { return facilityInfo.getThresholdLatLng(); }

	public String toStringToILSCalc()
	{
		String s = facilityInfo.toStringToILSCalc();
		for(ScattererGroupInstanceILS sgi : scattererGroupInstances)
			s += sgi.toStringToILSCalc();
		return s + "FP Flight Profile\n" + flightParameters.toStringToILSCalc();
	}

	/**
	*	reads the flight parameters that follow the deck's  FP Flight Profile  card
	*/
	protected abstract void flightParametersFromStringILSCalc(String dat) throws Exception;

	/**
	*	the model of the kind the deck's FI card names, read from the deck
	*/
	public static NPPM fromStringILSCalc(String dat) throws Exception
	{
		String[] t = dat.trim().split("\\s+");
		NPPM m;
		String kind = t.length > 1 && t[0].equals("FI") ? t[1] : "";
		if(kind.equals("LOC"))
			m = new NPPMLocalizer();
		else if(kind.equals("GS"))
			m = new NPPMGlideslope();
		else if(kind.equals("VOR"))
			m = new NPPMVOR();
		else if(kind.equals("DME"))
			m = new NPPMDME();
		else
			throw new Exception("NPPM::fromStringILSCalc(): the deck must start with an FI card naming LOC, GS, VOR or DME");
		m.facilityInfo.fromStringILSCalc(dat);
		m.flightParametersFromStringILSCalc(dat);
		m.scattererGroupInstances = ScattererGroupInstanceILS.fromStringILSCalc(dat);
		return m;
	}
}
