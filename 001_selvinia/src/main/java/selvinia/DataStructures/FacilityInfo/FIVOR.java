package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.Arrays;

import selvinia.DataStructures.NPPM;

/**
*	A VOR: its type, counterpoise and magnetic variation.
*	Deck:  FI card, then  <tab> vorType counterpoiseRadiusFt magneticVariationDeg
*/
public class FIVOR extends FacilityInfo
{
	protected String vorType = "Conventional";

	/**
	*	radius of the counterpoise (ft): 26 for a conventional VOR, 90 for a Doppler VOR
	*/
	protected double counterpoisePosRadiusFt = 26.0;

	/**
	*	magnetic variation (deg, east positive): added to magnetic radials to get true ones
	*/
	protected double magneticVariationDegrees = 0.0;

	public FIVOR(NPPM nppm)
	{
		super(nppm);
	}

	@Override
	public String getKind() { return "VOR"; }

	/**
	 * The only types fromStringILSCalc accepts.
	 */
	public ArrayList<String> getAllValidArrayTypes() { return new ArrayList<String>(Arrays.asList("Conventional", "Doppler")); }
	public String getDefaultArrayTypeStr() { return "Conventional"; }
	public String getVORTypeStr() { return vorType; }
	public void setVORType(String type) { vorType = type; }
	public double getCounterpoisePosRadiusFt() { return counterpoisePosRadiusFt; }
	public void setCounterpoisePosRadiusFt(double ft) { counterpoisePosRadiusFt = ft; }
	public double getMagneticVariationDegrees() { return magneticVariationDegrees; }
	public void setMagneticVariationDegrees(double deg) { magneticVariationDegrees = deg; }

	@Override
	public String toStringToILSCalc()
	{
		// With defaults: "FI\tVOR\t39.211\t-82.2313\n\tConventional\t26.0\t0.0\n".
		return super.toStringToILSCalc() + "\t" + vorType + "\t" + counterpoisePosRadiusFt + "\t" + magneticVariationDegrees + "\n";
	}

	@Override
	public String[] fromStringILSCalc(String dat) throws Exception
	{
		String[] t = super.fromStringILSCalc(dat);
		// Checked before this class's fields change; the threshold has already been read.
		if(!getAllValidArrayTypes().contains(t[4]))
			throw new Exception("FIVOR::fromStringILSCalc(): invalid VOR type '" + t[4] + "'");
		vorType = t[4];
		// A deck with fewer tokens throws ArrayIndexOutOfBoundsException.
		counterpoisePosRadiusFt = NAVAIDUtil.toDouble(t[5]);
		magneticVariationDegrees = NAVAIDUtil.toDouble(t[6]);
		return t;
	}
}
