package selvinia.Iterators.Widgets.Plots.PlotPanels;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * The panel of an iteration plot; its popup menu is the chart panel's, the frame adds its items.
 */
public class IterationPlotPanel extends ChartPanel
{
	public IterationPlotPanel(JFreeChart chart)
	{
		super(chart);
	}
}
