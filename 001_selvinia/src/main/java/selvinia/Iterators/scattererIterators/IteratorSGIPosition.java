/*
 * Moves a scatterer group instance along x or y, leaving its other two offset parts as they are.
 * sync saves the offset and moves it to start; nextIteration steps it and wraps back to start when
 * the next step would pass stop; unsync restores the saved value. isDefault and hasDefault compare
 * against that saved value.
 */
package selvinia.Iterators.scattererIterators;

import Geom.Vec3;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

/**
 * Steps a scatterer group instance's x or y offset (ft, deck frame) from start by increment as far
 * as stop.
 */
public class IteratorSGIPosition extends IteratorStartStopIncSGI
{
	protected ScattererGroupInstanceILS sgiILS;
	protected boolean yAxis;

	public IteratorSGIPosition(float start, float stop, float inc, ScattererGroupInstanceILS sgi, boolean yAxis)
	{
		super(start, stop, inc, sgi);
		this.sgiILS = sgi;
		this.yAxis = yAxis;
	}

	protected double get()
	{
		return yAxis ? sgiILS.getOffsetFt().y : sgiILS.getOffsetFt().x;
	}

	protected void set(double v)
	{
		Vec3 o = sgiILS.getOffsetFt();
		// Replaces the offset with a new Vec3, keeping z and the other axis.
		sgiILS.setOffsetFt(yAxis ? new Vec3(o.x, v, o.z) : new Vec3(v, o.y, o.z));
	}

	@Override
	public boolean nextIteration()
	{
		// Example: start 0, stop 10, increment 5 gives 0, 5, 10; from 10, 15 exceeds 10.001, so
		// the offset returns to 0 and true is returned. An increment of zero or less ends at once.
		// The 1e-3 slack absorbs float rounding.
		if(increment <= 0 || get() + increment > stop + 1e-3)
		{
			set(start);
			return true;
		}
		set(get() + increment);
		return false;
	}

	@Override
	public void sync()
	{
		// Saves the offset before moving it, so unsync can restore it.
		original = get();
		set(start);
	}

	@Override
	public void unsync()
	{
		set(original);
	}

	@Override
	public JLabel getLabel()
	{
		return new JLabel((yAxis ? "Y" : "X") + " position (ft) of scatterer in row " + getScattererRow());
	}

	@Override
	public JCheckBox getCheckbox()
	{
		return new JCheckBox();
	}

	@Override
	public Object getCurrentValue()
	{
		return get();
	}

	@Override
	public boolean isDefault()
	{
		return Math.abs(get() - original) < 1e-5;
	}

	@Override
	public boolean hasDefault()
	{
		// Example: start 0, increment 5, original 10 gives k = 2, a whole step, so true; original
		// 7 gives k = 1.4, so false. An original below start gives k < 0, so false.
		double k = (original - start) / increment;
		return original <= stop + 1e-3 && k >= 0 && Math.abs(k - Math.rint(k)) < 1e-5;
	}

	@Override
	public String toStringForTable()
	{
		return "Iterator " + (yAxis ? "Y" : "X") + " Position, for scatterer in row " + getScattererRow() + super.toStringForTable();
	}
}
