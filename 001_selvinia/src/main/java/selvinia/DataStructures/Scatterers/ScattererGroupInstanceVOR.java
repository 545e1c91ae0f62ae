package selvinia.DataStructures.Scatterers;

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

	@Override
	protected String placementToStringILSCalc()
	{
		return super.placementToStringILSCalc() + "\t" + groundElevation;
	}
}
