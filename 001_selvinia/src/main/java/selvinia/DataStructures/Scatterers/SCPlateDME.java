package selvinia.DataStructures.Scatterers;

/**
*	A plate of a DME plate file: the VOR plate's line under the DP card
*/
public class SCPlateDME extends SCPlateVOR
{
	public SCPlateDME(String line)
	{
		super(line);
	}

	public SCPlateDME(SCPlate p)
	{
		super(p);
	}

	@Override
	public String toString()
	{
		// The tab keeps every value on one line, the form the DME file reads back.
		return toString("DP", "\t");
	}
}
