package selvinia.Iterators.Widgets.LowerPanels;

import javax.swing.JPanel;

/**
 * The iteration plot frame's lowest panel, below its legend and status; the plots put nothing there.
 */
public class IterationPlotLowerPanel extends JPanel
{
}
