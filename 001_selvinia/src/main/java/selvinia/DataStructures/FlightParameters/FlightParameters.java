package selvinia.DataStructures.FlightParameters;

import Geom.Vec3;

import java.util.ArrayList;

/**
*	The inspection flight(s) of a model: written to the deck after its  FP Flight Profile  card
*/
public abstract class FlightParameters
{
	/**
	*	the flight's positions (ft, facility frame) and velocities (ft/s)
	*/
	public abstract void generatePoints(ArrayList<Vec3> pos, ArrayList<Vec3> vel) throws Exception;

	/**
	 * This returns only the lines that follow the card; the card line itself is not part of it.
	 */
	public abstract String toStringToILSCalc();
}
