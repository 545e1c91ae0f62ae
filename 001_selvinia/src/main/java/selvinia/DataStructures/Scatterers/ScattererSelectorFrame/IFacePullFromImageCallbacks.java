package selvinia.DataStructures.Scatterers.ScattererSelectorFrame;

/**
 * What a picture panel tells its window about the user's selection on the picture.
 */
public interface IFacePullFromImageCallbacks
{
	/** A selection was begun. */
	void selectUncompleteCallback();

	/** The selection is complete. */
	void selectCompleteCallback();
}
