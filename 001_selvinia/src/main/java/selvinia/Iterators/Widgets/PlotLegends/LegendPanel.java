/*
 * Holds a legend panel of fixed preferred size. Its current renderer draws the legend on each
 * paint, and swapping the renderer repaints it. cat is read and set from outside.
 */
package selvinia.Iterators.Widgets.PlotLegends;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRenderer;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererGradient;

/**
 * An iteration plot's legend, drawn by its renderer; cat is the category whose tolerances it names.
 */
public class LegendPanel extends JPanel
{
	public ZoneRangeCalculator.Category cat = ZoneRangeCalculator.Category.CATI;

	/**
	 * Starts with the gradient legend until setRenderer replaces it.
	 */
	protected PlotLegendRenderer renderer = new PlotLegendRendererGradient(this);

	public LegendPanel()
	{
		setPreferredSize(new Dimension(340, 230));
	}

	public PlotLegendRenderer getRenderer() { return renderer; }

	public void setRenderer(PlotLegendRenderer renderer)
	{
		this.renderer = renderer;
		// Repaints so the new renderer draws at once.
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// Clears the background before the renderer draws over it.
		super.paintComponent(g);
		renderer.render(g);
	}
}
