package selvinia.DataStructures.Scatterers;

import java.util.ArrayList;

/**
*	A DME plate file: the CM comment line, then one DP line per plate (see SCPlateDME)
*/
public class ScattererGroupDMEPlates extends ScattererGroupVORPlates
{
	public ScattererGroupDMEPlates(String filePath) throws Exception
	{
		super(filePath);
	}

	public ScattererGroupDMEPlates(ArrayList<SCPlateDME> plates, String comments, String fileName)
	{
		super(plates, comments, fileName);
	}

	@Override
	public String getType()
	{
		// This card picks which lines of the file are parsed as plates.
		return "DP";
	}

	@Override
	protected SCPlateVOR plateFromLine(String line)
	{
		// With this override the inherited parse builds DME plates, written back under DP.
		return new SCPlateDME(line);
	}
}
