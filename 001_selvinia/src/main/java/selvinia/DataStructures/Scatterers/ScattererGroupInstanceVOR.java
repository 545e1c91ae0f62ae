package selvinia.DataStructures.Scatterers;

import selvinia.DataStructures.NPPM;
import selvinia.Iterators.scattererIterators.IteratorSGIGroundElevation;

/**
*	A plate group placed around a VOR; it also has the ground elevation it stands on (ft),
*	written after the placement on its SG card
*/
public class ScattererGroupInstanceVOR extends ScattererGroupInstanceILS
{
	protected double groundElevation;

	public ScattererGroupInstanceVOR(ScattererGroupPlates scatGrp, double groundElevation)
	{
		super(scatGrp);
		this.groundElevation = groundElevation;
	}

	public double getGroundElevation() { return groundElevation; }
	public void setGroundElevation(double ft) { groundElevation = ft; }

	/**
	*	the instance's ground elevation is iterated by it, one of nppm's iterators
	*/
	public void setGroundElevationIterator(IteratorSGIGroundElevation it, NPPM nppm)
	{
		// The flag makes the SG card write iterating as 1. The iterator is held only in nppm's
		// list, so each call adds it again.
		iterating = true;
		nppm.getIterators().add(it);
	}

	@Override
	protected String placementToStringILSCalc()
	{
		// The elevation is appended last, so it is the ninth token (t[8]) that fromStringILSCalc
		// reads back as a VOR instance.
		return super.placementToStringILSCalc() + "\t" + groundElevation;
	}
}
