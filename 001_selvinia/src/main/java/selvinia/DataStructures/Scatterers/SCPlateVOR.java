package selvinia.DataStructures.Scatterers;

/**
*	A plate of a VOR plate file: the values of an SCPlate on one line under the VP card
*	(VP fieldFlag materialCode xA yA xB yB baseElevationFt heightFt tiltDeg comment)
*/
public class SCPlateVOR extends SCPlate
{
	public SCPlateVOR(String line)
	{
		// The card token is skipped, so a VP line parses like an SP text.
		super(line);
	}

	public SCPlateVOR(SCPlate p)
	{
		super(p);
	}

	@Override
	public String toString()
	{
		// The tab keeps every value on the single VP line.
		return toString("VP", "\t");
	}
}
