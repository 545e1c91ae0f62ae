package selvinia.DataStructures.FacilityInfo;

import Base.NAVAIDUtil;

/**
*	The antenna array of a localizer or glide slope: a course array and, for some types, a
*	clearance array, loaded from a .gdu file of ./para/ (its name is the array type):
*	<pre>
*	CM comment lines
*	CO setBackFt offsetFt numElements
*		y z csb sbo		(one line per element)
*	CL setBackFt offsetFt numElements	(optional clearance array)
*		y z csb sbo
*	</pre>
*	In the deck it follows an  AA <file name>  card.
*/
public class AntennaArray
{
	protected String fileName = "";
	protected AAData course = new AAData();
	/**
	 * null means the array has no clearance array.
	 */
	protected AAData clearance = null;

	public String getFileName() { return fileName; }
	public AAData getAADataCourse() { return course; }
	public AAData getAADataClearance() { return clearance; }
	public boolean hasClearanceArray() { return clearance != null; }

	/**
	*	fileName is protected, set here and by the deck's AA card
	*/
	public void setFileName(String fileName) { this.fileName = fileName; }

	public void fromFile(String path) throws Exception
	{
		fromString(NAVAIDUtil.readASCIITextFile(path));
		// Set only after parsing succeeds, so a failed read keeps the old name and arrays.
		fileName = path;
	}

	/**
	*	reads the CO and CL blocks of a .gdu file or of the deck (anything else is skipped)
	*/
	public void fromString(String s) throws Exception
	{
		AAData co = null, cl = null, curr = null;
		for(String line : s.split("\\n"))
		{
			String[] t = line.trim().split("\\s+");
			// The element count on the card is not read; elements come from the lines that follow.
			if(t[0].equals("CO") || t[0].equals("CL"))
			{
				curr = new AAData();
				curr.setBackFt = NAVAIDUtil.toDouble(t[1]);
				curr.offsetFt = NAVAIDUtil.toDouble(t[2]);
				// A later CO or CL block replaces an earlier one.
				if(t[0].equals("CO")) co = curr; else cl = curr;
			}
			else if(curr != null && (line.startsWith("\t") || line.startsWith(" ")) && t.length == 4)
				curr.elements.add(new double[]{NAVAIDUtil.toDouble(t[0]), NAVAIDUtil.toDouble(t[1]), NAVAIDUtil.toDouble(t[2]), NAVAIDUtil.toDouble(t[3])});
			else
				curr = null;
		}
		// Course and clearance change together, only after a usable CO block is found.
		if(co == null || co.elements.isEmpty())
			throw new Exception("AntennaArray::fromString(): no course array (CO) found");
		course = co;
		clearance = cl;
	}

	public String toStringToILSCalc()
	{
		// The AA line is skipped when read back, since it is neither a card nor an element line.
		return "AA\t" + fileName + "\n" + course.toString("CO") + (clearance != null ? clearance.toString("CL") : "");
	}
}
