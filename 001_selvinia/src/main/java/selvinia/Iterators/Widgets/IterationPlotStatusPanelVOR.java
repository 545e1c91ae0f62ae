package selvinia.Iterators.Widgets;

import selvinia.DataStructures.NPPM;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

/**
 * A VOR iteration plot's status: its deviation is the bearing error.
 */
public class IterationPlotStatusPanelVOR extends IterationPlotStatusPanel
{
	public IterationPlotStatusPanelVOR(IterationPlotChartFrame frame, NPPM model)
	{
		super(frame, model);
	}

	/**
	 * Only the wording changes; the value is still each point's getMaxError.
	 */
	@Override
	protected String errorName()
	{
		return "bearing error (deg)";
	}
}
