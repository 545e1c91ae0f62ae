package selvinia.GUI.PullFromImage.Panels;

import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.IFacePullFromImageCallbacks;
import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanelIterationRegion;

/**
 * A picture on which the user drags an iteration region.
 */
public class PanelPullFromImageIterationRegion extends PanelPullFromImage
{
	public PanelPullFromImageIterationRegion(IFacePullFromImageCallbacks callbacks)
	{
		// Only the image panel is chosen here; the callbacks go to it and this class adds nothing
		// else.
		super(new PanelPullFromImageImagePanelIterationRegion(callbacks));
	}
}
