package Geom;

/**
*	Three component vector of doubles (a point, an offset or a direction;
*	also used to hold cylindrical coordinates (r, theta rad, z))
*/
public class Vec3
{
	/**
	 * Public and mutable. The arithmetic methods change neither this nor their argument, but a
	 * Vec3 held in two places changes for both.
	 */
	public double x;
	public double y;
	public double z;

	public Vec3( double x, double y, double z )
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	*	this + v, as a new vector
	*/
	public Vec3 add( Vec3 v )
	{
		return new Vec3( x + v.x, y + v.y, z + v.z );
	}

	/**
	*	this - v, as a new vector
	*/
	public Vec3 subtract( Vec3 v )
	{
		return new Vec3( x - v.x, y - v.y, z - v.z );
	}

	/**
	*	this scaled by s, as a new vector
	*/
	public Vec3 multiply( double s )
	{
		return new Vec3( x * s, y * s, z * s );
	}

	/**
	*	this x v (right handed), as a new vector
	*/
	public Vec3 crossProduct( Vec3 v )
	{
		return new Vec3( y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x );
	}

	/**
	*	Rotates this vector by rad radians (right hand rule) about the axis
	*	through the origin with direction axis (Rodrigues' formula).
	*	Returns a new vector; this one is unchanged.
	*/
	public Vec3 rotate( Vec3 axis, double rad )
	{
		double len = Math.sqrt( axis.x * axis.x + axis.y * axis.y + axis.z * axis.z );
		// Any nonzero length works; a zero axis gives NaN components.
		Vec3 k = axis.multiply( 1.0 / len );
		double c = Math.cos( rad );
		double s = Math.sin( rad );
		double kDotV = k.x * x + k.y * y + k.z * z;
		Vec3 kCrossV = k.crossProduct( this );
		// v cos + (k x v) sin + k (k . v)(1 - cos). (1, 0, 0) turned pi/2 about (0, 0, 1) gives
		// (0, 1, 0).
		return multiply( c ).add( kCrossV.multiply( s ) ).add( k.multiply( kDotV * ( 1.0 - c ) ) );
	}

	/**
	*	Treats this vector as cylindrical coordinates (r, theta in radians, z)
	*	and returns the cartesian point (r cos theta, r sin theta, z)
	*/
	public Vec3 toCartesianFromCylindrical()
	{
		// (2, pi/2, 5) gives about (0, 2, 5); x is a tiny rounding value, not exactly 0.
		return new Vec3( x * Math.cos( y ), x * Math.sin( y ), z );
	}

	/**
	*	Linear interpolation from a (t = 0) to b (t = 1)
	*/
	public static double lerp( double a, double b, double t )
	{
		// t outside 0..1 extrapolates.
		return a + ( b - a ) * t;
	}
}
