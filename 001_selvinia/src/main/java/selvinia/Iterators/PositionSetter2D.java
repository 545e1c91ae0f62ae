package selvinia.Iterators;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.Iterators.scattererIterators.IteratorSGIPosition;

/**
 * Iterates a scatterer group instance's position over a region: its x and y iterators (ft, deck
 * frame) in the model's iterators, x first.
 */
public class PositionSetter2D
{
	protected ScattererGroupInstanceILS sgi;
	protected NPPM nppm;
	protected IteratorSGIPosition x, y;

	public PositionSetter2D(ScattererGroupInstanceILS sgi, NPPM nppm)
	{
		this.sgi = sgi;
		this.nppm = nppm;
	}

	/** The region (min, max) and increments along x and y; replaces the region set before. */
	public void setMMIXY(double xmin, double xmax, double xinc, double ymin, double ymax, double yinc)
	{
		// The previous pair is taken out first so repeated calls leave one x and one y iterator,
		// not a growing set.
		nppm.getIterators().remove(x);
		nppm.getIterators().remove(y);
		// The bounds are narrowed to float, the precision the iterators keep.
		x = new IteratorSGIPosition((float)xmin, (float)xmax, (float)xinc, sgi, false);
		y = new IteratorSGIPosition((float)ymin, (float)ymax, (float)yinc, sgi, true);
		nppm.getIterators().add(x);
		nppm.getIterators().add(y);
		// The instance is marked iterating only after both iterators are in the model.
		sgi.setIterating(true);
	}
}
