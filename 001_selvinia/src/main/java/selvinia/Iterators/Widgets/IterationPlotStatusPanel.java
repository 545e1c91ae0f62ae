/*
 * Shows an iteration plot's status as a column of labels. reinitLabels rebuilds them from the
 * frame: one line per axis iterator, the number of cached analysed points and the largest
 * deviation among them. errorName names that deviation, and subclasses override it.
 */
package selvinia.Iterators.Widgets;

import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;

/**
 * An iteration plot's status: its iterators, the number of analysed points and the largest deviation.
 */
public class IterationPlotStatusPanel extends JPanel
{
	/**
	 * Supplies the axis iterators and the chart panel whose cache is counted.
	 */
	protected IterationPlotChartFrame frame;

	public IterationPlotStatusPanel(IterationPlotChartFrame frame, NPPM model)
	{
		this.frame = frame;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/** What the deviation is and its unit. */
	protected String errorName()
	{
		// The deviation's name and unit, used in the last label.
		return "course deviation (\u00b5A)";
	}

	public void reinitLabels()
	{
		removeAll();
		// Either iterator may be null, and a null one adds no line.
		for(IFaceIterable it : new IFaceIterable[]{ frame.getXAxisIterator(), frame.getYAxisIterator() })
			if(it != null)
				add(new JLabel(it.toStringForTable()));
		// The cast requires the frame's chart panel to be an IterationPlotPanel2D.
		ArrayList<SimulationResultsAnalysis2D> points = ((IterationPlotPanel2D)frame.getChartPanel()).getCache();
		// Starting at 0 means an empty cache shows 0.000 and a negative error never shows.
		double max = 0;
		for(SimulationResultsAnalysis2D a : points)
			max = Math.max(max, a.getMaxError());
		add(new JLabel("Points: " + points.size()));
		add(new JLabel(String.format("Largest %s: %.3f", errorName(), max)));
		revalidate();
	}
}
