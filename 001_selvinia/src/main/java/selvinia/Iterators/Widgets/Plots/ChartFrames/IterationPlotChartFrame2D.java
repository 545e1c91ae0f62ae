package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.util.HashMap;

import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;

/**
 * The iteration plot frame of an iteration along x (y null: every point at y 0) or x by y: the
 * results of each step by x, then y value.
 */
public class IterationPlotChartFrame2D extends IterationPlotChartFrame
{
	public IterationPlotChartFrame2D(String title, NPPM nppm, HashMap<Object, HashMap<Object, SimulationResults>> dataset, IFaceIterable x, IFaceIterable y)
	{
		// With y null the y axis gets an empty title.
		super(title, new IterationPlotChart(title, x.getLabel().getText(), y == null ? "" : y.getLabel().getText()), dataset, nppm);
		// The iterators are set before the status labels are rebuilt, since those list the frame's
		// axis iterators.
		xItr = x;
		yItr = y;
		statusPanel.reinitLabels();
		modifyPopupMenuForParameters();
	}

	@Override
	@SuppressWarnings("unchecked")
	void initPlotPanel(JFreeChart chart, Object plotInformation)
	{
		itPlot = chart;
		// plotInformation must be the x to y to results map; the cast is unchecked.
		plotPanel = new IterationPlotPanel2D((IterationPlotChart)chart, (HashMap<Object, HashMap<Object, SimulationResults>>)plotInformation);
	}

	@Override
	JPanel initLowPanel()
	{
		lowerPlotPanel = new IterationPlotLowerPanel();
		return lowerPlotPanel;
	}
}
