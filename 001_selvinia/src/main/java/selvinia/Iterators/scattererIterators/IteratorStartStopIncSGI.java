package selvinia.Iterators.scattererIterators;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.Iterators.IFaceIterable;
import selvinia.SELVINIAApp;

/**
 * Steps a value of a scatterer group instance from start to stop by increment (ft); original is the
 * value sync saved.
 */
public abstract class IteratorStartStopIncSGI implements IFaceIterable
{
	protected float start, stop, increment;
	protected double original;
	protected SGI sgi;

	public IteratorStartStopIncSGI(float start, float stop, float increment, SGI sgi)
	{
		this.start = start;
		this.stop = stop;
		this.increment = increment;
		this.sgi = sgi;
	}

	/**
	 * Built from its table text (toStringForTable): its last four numbers are the scatterer's row
	 * in sg, start, stop and increment.
	 */
	public IteratorStartStopIncSGI(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm)
	{
		ArrayList<Float> n = new ArrayList<Float>();
		// Matches optionally signed decimals with an optional exponent, as Float.toString may
		// print.
		Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?([eE]-?\\d+)?").matcher(s);
		while(m.find())
			n.add(Float.parseFloat(m.group()));
		// Only the last four numbers count, so digits earlier in the text are ignored. For
		// example, "..., for scatterer in row 2, from 0.0 to 10.0 by 2.5 ft" gives row 2, start 0,
		// stop 10 and increment 2.5. Fewer than four numbers throw.
		int i = n.size() - 4;
		sgi = sg.get(n.get(i).intValue());
		start = n.get(i + 1);
		stop = n.get(i + 2);
		increment = n.get(i + 3);
	}

	/** The instance's row among the open model's scatterer group instances. */
	public int getScattererRow()
	{
		// indexOf gives -1 when the instance is not in the open model.
		return SELVINIAApp.getSELVINIAView().navModel.getScattererGroupInstances().indexOf(sgi);
	}

	@Override
	public String toStringForTable()
	{
		return ", from " + start + " to " + stop + " by " + increment + " ft";
	}
}
