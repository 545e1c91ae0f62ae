/*
 * Draws a legend inside the parent panel: a white box inset by a 10-pixel pad, a centered title,
 * and a five-segment hue scale labeled 0% to 100% drawn by RenderableHueLegend. Subclasses change
 * only the title field before calling this render.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.renderables._2D.RenderableHueLegend;

public class PlotLegendRendererGradient extends PlotLegendRenderer
{
    /**
     * Default title, used only when no subclass overwrites it before delegating to render.
     */
    String title = "Percentage of Tolerence";
    public PlotLegendRendererGradient(LegendPanel parent)
    {
        this.parent = parent;
    }

    @Override
    public void render(Graphics g)
    {
        int pad = 10;
        g.drawString("Legend", 20, 20);
        g.setColor(new Color(255, 255, 255, 255));
        g.fillRect(pad, pad, parent.getWidth() - pad*2, parent.getHeight() - pad*2);

        FontMetrics fm = g.getFontMetrics();

        g.setColor(Color.black);
        // The title is centered by starting at half the panel width minus half the text width,
        // e.g. 400/2 - 120/2 = 140.
        g.drawString(title, parent.getWidth()/2 - fm.stringWidth(title)/2, pad*2 + fm.getHeight()/2);                 

        int topPosition = 40;
        // The scale's lower edge sits a pad above the bottom: a 300-pixel-tall panel gives 300 -
        // 40 - 10 = 250.
        int bottomPosition = parent.getHeight() - topPosition - pad;
        int hueSegments = 5;
        String[] labels = { "0%", "20%", "40%", "60%", "80%", "100%" };
        RenderableHueLegend h = new RenderableHueLegend(hueSegments, topPosition, bottomPosition, 40, labels, pad + pad);

        h.render(g);
    }
}
