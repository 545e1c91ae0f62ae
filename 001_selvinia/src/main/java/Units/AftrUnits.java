package Units;

/**
*	Unit names and conversions. Length units: "ft", "m", "nmi"; angles in "deg".
*/
public class AftrUnits
{
	/**
	*	feet per second in one knot (1852 m per hour)
	*/
	protected static final double FT_PER_SEC_PER_KNOT = 1852.0 / 0.3048 / 3600.0;

	protected static String defaultLengthUnit = "ft";
	protected static String defaultAngleUnit = "deg";
	protected static String defaultRotationUnit = "deg";

	public static String getDefaultLengthUnit()
	{
		return defaultLengthUnit;
	}

	/**
	*	unit of latitudes and longitudes
	*/
	public static String getDefaultAngleUnit()
	{
		return defaultAngleUnit;
	}

	/**
	*	unit of headings, tilts and other rotations
	*/
	public static String getDefaultRotationUnit()
	{
		return defaultRotationUnit;
	}

	/**
	*	Converts val from length unit fromUnit to length unit toUnit ("ft", "m" or "nmi")
	*/
	public static double convertLengthValue( double val, String fromUnit, String toUnit )
	{
		// Goes through meters: 1 nmi gives 1852 / 0.3048 = 6076.115 ft.
		return val * metersPer( fromUnit ) / metersPer( toUnit );
	}

	public static double convertKNOTStoFeetPerSecond( double knots )
	{
		// 1 knot is about 1.68781 ft/s, so 140 knots is about 236.29 ft/s.
		return knots * FT_PER_SEC_PER_KNOT;
	}

	public static double convertFeetPerSecondToKNOTS( double ftPerSec )
	{
		return ftPerSec / FT_PER_SEC_PER_KNOT;
	}

	protected static double metersPer( String unit )
	{
		// Names are case sensitive ("FT" is unknown); a null unit throws NullPointerException.
		switch( unit )
		{
			case "ft":
				return 0.3048;
			case "m":
				return 1.0;
			case "nmi":
				return 1852.0;
			default:
				throw new IllegalArgumentException( "AftrUnits: unknown length unit '" + unit + "'" );
		}
	}
}
