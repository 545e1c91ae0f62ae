package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

/**
*	A plate group placed around the facility: turned by angleDeg about the group's anchor, then
*	moved by offsetFt (deck frame, from the runway threshold).
*	Deck: the SG card carries the placement,
*	<pre>
*	SG	dynamicFlag	xFt	yFt	zFt	angleDeg	inUse(1/0)	iterating(1/0)
*	</pre>
*	then the group's CM card (its .psc file and comments) and, when in use, its placed plates (SP).
*/
public class ScattererGroupInstanceILS implements SGI
{
	protected ScattererGroupPlates scatGrp;
	protected Vec3 offsetFt = new Vec3(0, 0, 0);
	protected double angleDeg = 0;
	protected boolean inUse = true;
	protected boolean iterating = false;

	public ScattererGroupInstanceILS(ScattererGroupPlates scatGrp)
	{
		this.scatGrp = scatGrp;
	}

	@Override
	public ScattererGroupPlates getScatGrp() { return scatGrp; }
	public String getScatType() { return scatGrp.getType(); }
	public Vec3 getOffsetFt() { return offsetFt; }
	public void setOffsetFt(Vec3 offsetFt) { this.offsetFt = offsetFt; }
	public double getAngleDeg() { return angleDeg; }
	public void setAngleDeg(double deg) { angleDeg = deg; }
	public boolean isInUse() { return inUse; }
	public void setInUse(boolean b) { inUse = b; }
	public boolean isIterating() { return iterating; }
	public void setIterating(boolean b) { iterating = b; }

	/**
	*	the values the SG card carries after the group's dynamic flag
	*/
	protected String placementToStringILSCalc()
	{
		// The flags are written as 1/0, the form fromStringILSCalc reads.
		return "\t" + offsetFt.x + "\t" + offsetFt.y + "\t" + offsetFt.z + "\t" + angleDeg + "\t" + (inUse ? 1 : 0) + "\t" + (iterating ? 1 : 0);
	}

	@Override
	public String toStringToILSCalc()
	{
		// An instance not in use writes an empty group. Its CM card (file name, comments) is kept
		// so the instance still reads back, but no plates are written.
		ScattererGroupPlates g = inUse ? scatGrp.transformToGlobalPosition(true, offsetFt, angleDeg)
			: new ScattererGroupPlates(new ArrayList<SCPlate>(), scatGrp.getComments(), scatGrp.getFileName());
		// The placement goes before the first newline, onto the group's first card. The group's
		// text must hold a newline.
		return g.toStringToILSCalc().replaceFirst("\n", placementToStringILSCalc() + "\n");
	}

	/**
	*	the instances of the deck's SG cards (before its FP Flight Profile card); each one's group
	*	is loaded from the .psc file its CM card names. A ninth value on the SG card is a VOR
	*	instance's ground elevation.
	*/
	public static ArrayList<ScattererGroupInstanceILS> fromStringILSCalc(String dat) throws Exception
	{
		ArrayList<ScattererGroupInstanceILS> l = new ArrayList<ScattererGroupInstanceILS>();
		// Only the text before the FP Flight Profile card is searched for SG cards.
		String[] lines = dat.split("\\nFP\\s+Flight\\s+Profile")[0].split("\\n");
		// Each SG card needs the next line for its CM card, so an SG card on the last line is
		// skipped.
		for(int i = 0; i + 1 < lines.length; i++)
		{
			String[] t = lines[i].trim().split("\\s+");
			if(!t[0].equals("SG"))
				continue;
			String cm = lines[i + 1].trim();
			// The path runs from after the two-letter CM card to the end of its last ".psc", in
			// any case. Text after it is dropped. For example, "CM plates/hangar.psc big hangar"
			// gives "plates/hangar.psc".
			ScattererGroupPlates g = new ScattererGroupPlates(cm.substring(2, cm.toLowerCase().lastIndexOf(".psc") + 4).trim());
			// The card needs at least eight tokens. A ninth makes it a VOR instance.
			ScattererGroupInstanceILS s = t.length > 8 ? new ScattererGroupInstanceVOR(g, NAVAIDUtil.toDouble(t[8])) : new ScattererGroupInstanceILS(g);
			s.offsetFt = new Vec3(NAVAIDUtil.toDouble(t[2]), NAVAIDUtil.toDouble(t[3]), NAVAIDUtil.toDouble(t[4]));
			s.angleDeg = NAVAIDUtil.toDouble(t[5]);
			// Only an exact "1" is true.
			s.inUse = t[6].equals("1");
			s.iterating = t[7].equals("1");
			l.add(s);
		}
		return l;
	}
}
