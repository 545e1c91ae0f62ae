package selvinia.DataStructures;

import Base.NAVAIDUtil;

import Geom.LatLongCoord;

import ilscalc.ILSCalc;

import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import selvinia.DataStructures.FacilityInfo.FacilityInfo;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsVOR;
import selvinia.ILSCalcQueue;
import selvinia.Iterators.IFaceIterable;

/**
*	The navaid performance prediction model: a facility and its inspection flights.
*	Written as the calculation deck (.dat): the facility (FI card, antenna array), the
*	scatterer group instances (SG cards), then  FP Flight Profile  followed by the flight parameters.
*/
public abstract class NPPM
{
	/**
	 * Set by each subclass constructor; fromStringILSCalc fills these existing objects in place.
	 */
	protected FacilityInfo facilityInfo;
	protected FlightParameters flightParameters;
	protected ArrayList<ScattererGroupInstanceILS> scattererGroupInstances = new ArrayList<ScattererGroupInstanceILS>();

	/**
	*	the traces the model asks the calculation for, in plot order
	*/
	protected ArrayList<PreTrace> traces = new ArrayList<PreTrace>();

	/**
	*	the parameters a sensitivity analysis steps through: the first along x, the second along y
	*/
	protected ArrayList<IFaceIterable> iterators = new ArrayList<IFaceIterable>();

	public FacilityInfo getFacilityInfo() { return facilityInfo; }
	public FlightParameters getFlightParameters() { return flightParameters; }
	public ArrayList<PreTrace> getTraces() { return traces; }
	public ArrayList<ScattererGroupInstanceILS> getScattererGroupInstances() { return scattererGroupInstances; }
	public ArrayList<IFaceIterable> getIterators() { return iterators; }

	/**
	*	the point the deck's offsets are measured from: the runway threshold
	*/
	public LatLongCoord getOriginLatLon() { return facilityInfo.getThresholdLatLng(); }

	public String toStringToILSCalc()
	{
		// The card order is facility, SG cards, then the FP card; the reader requires the deck to
		// open with the FI card.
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
		// Only the first two tokens choose the kind; an empty deck or one with no FI card throws.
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
		// The facility is read before the flight parameters, because the ILS flight parameters are
		// built around this same facility object.
		m.facilityInfo.fromStringILSCalc(dat);
		m.flightParametersFromStringILSCalc(dat);
		// Replaces the list the model had.
		m.scattererGroupInstances = ScattererGroupInstanceILS.fromStringILSCalc(dat);
		return m;
	}

	/**
	*	Writes the model's deck as the instance's path + prefix + .dat (a prefix that is a path names
	*	another deck, run as it stands), has the calculation engine compute it into a new folder named
	*	by the run's start time under the deck's folder, and reads the results. Null when the engine fails.
	*/
	public SimulationResults processCalculationInstance(ILSCalcQueue.CalcInstance c)
	{
		// Path.resolve returns an absolute prefix path as it stands, so such a deck is run from
		// its own place.
		File dat = Paths.get(c.path).resolve(c.prefix + ".dat").toFile();
		// Only a deck named by a relative prefix is written; an absolute one is used unwritten.
		if(!new File(c.prefix).isAbsolute())
			NAVAIDUtil.writeASCIITextFile(dat.getPath(), toStringToILSCalc());
		// The folder is named to the second, so two runs of the same deck within a second share a
		// folder. mkdirs leaves an existing folder as it is.
		File out = new File(dat.getAbsoluteFile().getParentFile(), new SimpleDateFormat("y.M.dd.HH.mm.ss").format(new Date()));
		out.mkdirs();
		String results = ILSCalc.run(dat.getPath(), out.getPath());
		if(results == null)
			return null;
		// VOR models get VOR results; every other kind gets the base results.
		SimulationResults sr = this instanceof NPPMVOR ? new SimulationResultsVOR(this) : new SimulationResults(this);
		try
		{
			sr.read(results);
		}
		catch(Exception e)
		{
			// A read failure is logged and returns null, the same as an engine failure.
			System.err.println("NPPM::processCalculationInstance(): cannot read '" + results + "': " + e);
			return null;
		}
		return sr;
	}
}
