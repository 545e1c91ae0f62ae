/*
 * Base of the legend drawers: LegendPanel.paintComponent calls render with its Graphics on each
 * paint.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Graphics;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;

/**
 * Draws a legend panel's legend.
 */
public abstract class PlotLegendRenderer
{
	protected LegendPanel parent;

	public abstract void render(Graphics g);
}
