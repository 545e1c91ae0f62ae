package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FIVOR;

/**
*	The inspection flights of a VOR: one deck line per flight
*/
public class FPVOR extends FlightParameters
{
	protected FIVOR fi;
	protected ArrayList<FPVORFlight> flights = new ArrayList<FPVORFlight>();

	public FPVOR(FIVOR fi)
	{
		this.fi = fi;
	}

	public ArrayList<FPVORFlight> getFlights() { return flights; }

	/**
	*	the type of the flight the results are analysed as: the first one's; -1 when there are no flights
	*/
	public int getSelectedType()
	{
		return flights.isEmpty() ? -1 : flights.get(0).getFlightType();
	}

	@Override
	public void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception
	{
		// This appends every flight's points in list order and does not clear pos and vel first.
		for(FPVORFlight f : flights)
		{
			ArrayList<Vec3> p = new ArrayList<Vec3>(), v = new ArrayList<Vec3>();
			f.generatePoints(p, v);
			pos.addAll(p);
			vel.addAll(v);
		}
	}

	@Override
	public String toStringToILSCalc()
	{
		String s = "";
		for(FPVORFlight f : flights)
			s += f.toStringToILSCalc() + "\n";
		return s;
	}

	/**
	*	reads the flights after the deck's  FP Flight Profile  card. A flight referenced to magnetic
	*	north was written with the magnetic variation added to its radials: it is taken off again.
	*/
	public void fromStringILSCalc(String dat) throws Exception
	{
		String[] s = dat.split("\\nFP\\s+Flight\\s+Profile");
		// The card must occur exactly once.
		if(s.length != 2)
			throw new Exception("FPVOR::fromStringILSCalc(): Cannot find Flight Profile data");
		// The list is cleared only once the card is found. If a later line fails to parse, the
		// method throws and keeps the flights read before it.
		flights.clear();
		for(String line : s[1].split("\\n"))
		{
			// Blank lines are skipped; every other line after the card is one flight.
			if(line.trim().isEmpty())
				continue;
			FPVORFlight f = new FPVORFlight();
			f.fromStringILSCalc(line);
			if(!f.getTrueNorth())
			{
				// A magnetic flight written as radial 95 with a variation of 5 is held as 90.
				f.setStartRadialDeg(f.getStartRadialDeg() - fi.getMagneticVariationDegrees());
				f.setEndRadialDeg(f.getEndRadialDeg() - fi.getMagneticVariationDegrees());
			}
			flights.add(f);
		}
	}
}
