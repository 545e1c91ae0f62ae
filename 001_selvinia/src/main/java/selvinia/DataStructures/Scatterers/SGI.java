package selvinia.DataStructures.Scatterers;

/**
*	A scatterer group instance: a scatterer group placed in a model
*/
public interface SGI
{
	/**
	 * the group this instance places
	 */
	public ScattererGroupPlates getScatGrp();

	/**
	*	the instance's cards in the calculation deck
	*/
	public String toStringToILSCalc();
}
