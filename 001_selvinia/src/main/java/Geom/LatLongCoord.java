package Geom;

/**
*	A WGS84 latitude/longitude in decimal degrees (latitude + is north, longitude + is east).
*	Offsets from it are in feet in its local tangent plane (LTP): x is north, y is west, z is up
*	(the deck's runway frame turned by 180 - runway heading about z gives this frame).
*/
public class LatLongCoord
{
	/**
	*	WGS84 semi-major axis (ft)
	*/
	protected static final double WGS84_A_FT = 6378137.0 / 0.3048;

	/**
	*	WGS84 first eccentricity squared
	*/
	protected static final double WGS84_E2 = 6.69437999014e-3;

	/**
	 * Stored as given, with no range check or wrapping.
	 */
	protected double latitude;
	protected double longitude;

	public LatLongCoord( double latitude, double longitude )
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public void setLatitude( double latitude )
	{
		this.latitude = latitude;
	}

	public void setLongitude( double longitude )
	{
		this.longitude = longitude;
	}

	/**
	*	Same as getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature
	*/
	public LatLongCoord getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( Vec3 offsetFt )
	{
		return getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( offsetFt );
	}

	/**
	*	The point offsetFt (x north, y west; z ignored) away from this one, using the WGS84
	*	meridian and prime vertical radii of curvature at this latitude.
	*	Inverse of getXYOffsetFTInLTPSpaceBetween.
	*/
	public LatLongCoord getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( Vec3 offsetFt )
	{
		double latRad = Math.toRadians( latitude );
		// North offset over the meridian radius. At the equator one degree is about 362,777 ft
		// north-south and 365,221 ft east-west.
		double dLatRad = offsetFt.x / meridianRadiusFt( latRad );
		// y points west, so it is negated to get east. Near the poles cos(lat) goes to 0 and the
		// longitude change grows without bound.
		double dLngRad = -offsetFt.y / ( primeVerticalRadiusFt( latRad ) * Math.cos( latRad ) );
		return new LatLongCoord( latitude + Math.toDegrees( dLatRad ), longitude + Math.toDegrees( dLngRad ) );
	}

	/**
	*	Offset in feet (x north, y west, z = 0) from this point to target, using the WGS84
	*	radii of curvature at this latitude.
	*	Inverse of getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature.
	*/
	public Vec3 getXYOffsetFTInLTPSpaceBetween( LatLongCoord target )
	{
		double latRad = Math.toRadians( latitude );
		// Both conversions use this point's latitude for the radii, so they undo each other up to
		// rounding; accuracy falls with distance.
		double north = Math.toRadians( target.latitude - latitude ) * meridianRadiusFt( latRad );
		double east = Math.toRadians( target.longitude - longitude ) * primeVerticalRadiusFt( latRad ) * Math.cos( latRad );
		// East is negated into y, which points west.
		return new Vec3( north, -east, 0 );
	}

	/**
	*	radius of curvature along the meridian (north-south) at latRad (ft)
	*/
	protected static double meridianRadiusFt( double latRad )
	{
		// w = 1 - e^2 sin^2(lat); M = a(1 - e^2) / w^(3/2).
		double w = 1.0 - WGS84_E2 * Math.sin( latRad ) * Math.sin( latRad );
		return WGS84_A_FT * ( 1.0 - WGS84_E2 ) / ( w * Math.sqrt( w ) );
	}

	/**
	*	radius of curvature in the prime vertical (east-west) at latRad (ft)
	*/
	protected static double primeVerticalRadiusFt( double latRad )
	{
		// N = a / sqrt(1 - e^2 sin^2(lat)).
		return WGS84_A_FT / Math.sqrt( 1.0 - WGS84_E2 * Math.sin( latRad ) * Math.sin( latRad ) );
	}
}
