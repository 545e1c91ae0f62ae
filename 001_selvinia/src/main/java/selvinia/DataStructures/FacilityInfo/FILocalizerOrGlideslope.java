/*
 * Holds the runway and antenna array that localizers and glide slopes share, and moves them to and
 * from the deck text. The constructor loads the subclass's default array file. fromStringILSCalc
 * reads the FI card through the superclass, then heading and length, then the antenna array, and
 * toStringToILSCalc writes them in that same order.
 */
package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import selvinia.DataStructures.NPPM;

/**
*	A localizer or glide slope: its runway and antenna array.
*	Deck:  FI card, then  <tab> rwyHeadingDeg rwyLenFt, then the antenna array (AA card)
*/
public abstract class FILocalizerOrGlideslope extends FacilityInfo
{
	protected Runway runway = new Runway();
	protected AntennaArray antennaArray = new AntennaArray();

	public FILocalizerOrGlideslope(NPPM nppm)
	{
		super(nppm);
		try
		{
			// Runs during construction, so getDefaultArrayType cannot rely on subclass fields; a
			// failed load keeps the empty default array.
			antennaArray.fromFile("./para/" + getDefaultArrayType() + ".gdu");
		}
		catch(Exception e)
		{
			System.out.println("FILocalizerOrGlideslope: cannot load the default array type '" + getDefaultArrayType() + "': " + e);
		}
	}

	public Runway getRunway() { return runway; }
	public AntennaArray getAntennaArray() { return antennaArray; }

	public abstract String getDefaultArrayType();

	/**
	*	the array types: the .gdu files found in ./para/, without their extension
	*/
	public ArrayList<String> getAllValidArrayTypes()
	{
		ArrayList<String> types = new ArrayList<String>();
		File[] files = new File("./para/").listFiles();
		if(files != null)
			for(File f : files)
				if(f.getName().toLowerCase().endsWith(".gdu"))
					types.add(f.getName().substring(0, f.getName().length() - 4));
		// A null comparator sorts by natural String order, which is case sensitive.
		types.sort(null);
		return types;
	}

	@Override
	public String toStringToILSCalc()
	{
		return super.toStringToILSCalc() + "\t" + runway.getRwyHeadingDeg() + "\t" + runway.getRwyLenFt() + "\n" + antennaArray.toStringToILSCalc();
	}

	@Override
	public String[] fromStringILSCalc(String dat) throws Exception
	{
		String[] t = super.fromStringILSCalc(dat);
		runway.setRwyHeadingDeg(NAVAIDUtil.toDouble(t[4]));
		runway.setRwyLenFt(NAVAIDUtil.toDouble(t[5]));
		int aa = Arrays.asList(t).indexOf("AA");
		if(aa < 0)
			throw new Exception("FILocalizerOrGlideslope::fromStringILSCalc(): no antenna array (AA card) in the deck");
		// The antenna array is read only from the text before the flight profile marker.
		antennaArray.fromString(dat.split("\\nFP\\s+Flight\\s+Profile")[0]);
		antennaArray.setFileName(t[aa + 1]);
		return t;
	}
}
