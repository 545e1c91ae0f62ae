package selvinia.DataStructures.Scatterers;

import java.util.ArrayList;

/**
*	A VOR plate file: the CM comment line, then one VP line per plate (see SCPlateVOR)
*/
public class ScattererGroupVORPlates extends ScattererGroupPlates
{
	public ScattererGroupVORPlates(String filePath) throws Exception
	{
		super(filePath);
	}

	public ScattererGroupVORPlates(ArrayList<? extends SCPlateVOR> plates, String comments, String fileName)
	{
		// The plates are copied into a new list, so the caller's list is not the one kept.
		super(new ArrayList<SCPlate>(plates), comments, fileName);
	}

	@Override
	public String getType()
	{
		return "VP";
	}

	/**
	*	the plate of one of this file's plate lines
	*/
	protected SCPlateVOR plateFromLine(String line)
	{
		return new SCPlateVOR(line);
	}

	@Override
	protected void parsePlateFileData(String fileData) throws Exception
	{
		// Lines are tested trimmed and passed as they are; SCPlate trims before splitting.
		for(String line : fileData.trim().split("\\n"))
		{
			// Lines that are neither a CM card nor this file's card are ignored. When there are
			// several CM lines, the last one wins.
			if(line.trim().startsWith("CM"))
				comments = extractCommentsFromCMline(line.trim());
			else if(line.trim().startsWith(getType()))
				plates.add(plateFromLine(line));
		}
	}

	/**
	*	the same plates as an ILS plate group (same file name and comments)
	*/
	public ScattererGroupPlates cloneMeToScattererGroupILS()
	{
		ArrayList<SCPlate> p = new ArrayList<SCPlate>();
		for(SCPlate plate : plates)
			p.add(new SCPlate(plate));
		return new ScattererGroupPlates(p, comments, fileName);
	}
}
