package selvinia.Iterators;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * A model parameter a sensitivity analysis steps through: one calculation is run at each step.
 */
public interface IFaceIterable
{
	/** Saves the parameter's value and sets it to the first step. */
	void sync();

	/** Puts the value saved by sync back. */
	void unsync();

	/** Sets the next step; true when the steps are done (the parameter is back at the first step). */
	boolean nextIteration();

	/**
	 * The label's text also serves as the axis title of an iteration plot.
	 */
	JLabel getLabel();

	JCheckBox getCheckbox();

	/** The parameter's value at this step. */
	Object getCurrentValue();

	/** The parameter is at the value sync saved. */
	boolean isDefault();

	/** One of the steps is the value sync saved. */
	boolean hasDefault();

	/** The iterator as a line of a table: what it iterates, from, to and by what. */
	String toStringForTable();
}
