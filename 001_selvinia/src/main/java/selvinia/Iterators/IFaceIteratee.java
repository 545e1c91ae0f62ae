package selvinia.Iterators;

/**
 * A step's value that is not a number: it says where it stands on an iteration plot's axis.
 */
public interface IFaceIteratee
{
	/**
	 * Used as the step's x or y on a 2D plot where a Number key would be.
	 */
	double toDoubleIterationPlotXYPoint();
}
