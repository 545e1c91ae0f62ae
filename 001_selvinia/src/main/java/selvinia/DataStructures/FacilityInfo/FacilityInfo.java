package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import Geom.LatLongCoord;

import selvinia.DataStructures.NPPM;

/**
*	What every navaid facility has: its kind and where its runway threshold is.
*	In the deck it is the first card:  FI <kind> <threshold latitude> <threshold longitude>
*/
public abstract class FacilityInfo
{
	protected NPPM nppm;

	/**
	*	latitude/longitude of the runway threshold (dec deg)
	*/
	protected LatLongCoord thresholdLatLng = new LatLongCoord(39.2110, -82.2313);

	public FacilityInfo(NPPM nppm)
	{
		this.nppm = nppm;
	}

	public LatLongCoord getThresholdLatLng()
	{
		// Returns the held object, so setting its latitude moves this facility.
		return thresholdLatLng;
	}

	/**
	*	the kind named on the FI card: LOC, GS, VOR or DME
	*/
	public abstract String getKind();

	public String toStringToILSCalc()
	{
		// With defaults, for a localizer: "FI\tLOC\t39.211\t-82.2313\n".
		return "FI\t" + getKind() + "\t" + thresholdLatLng.getLatitude() + "\t" + thresholdLatLng.getLongitude() + "\n";
	}

	/**
	*	reads the FI card; returns the tokens that follow it, for the kind's own values
	*/
	public String[] fromStringILSCalc(String dat) throws Exception
	{
		// Tokens of the whole deck, across lines; subclasses read their values by index from t[4].
		String[] t = dat.trim().split("\\s+");
		// The kind must match this class: a GS deck read by FILocalizer throws.
		if(t.length < 4 || !t[0].equals("FI") || !t[1].equals(getKind()))
			throw new Exception("FacilityInfo::fromStringILSCalc(): the deck does not start with an 'FI " + getKind() + "' card");
		// Latitude is set before longitude is parsed, so a bad longitude leaves the new latitude
		// in place.
		thresholdLatLng.setLatitude(NAVAIDUtil.toDouble(t[2]));
		thresholdLatLng.setLongitude(NAVAIDUtil.toDouble(t[3]));
		return t;
	}
}
