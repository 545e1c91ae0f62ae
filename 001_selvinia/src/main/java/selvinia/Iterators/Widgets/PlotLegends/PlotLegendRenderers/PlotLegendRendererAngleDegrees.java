/*
 * Draws the gradient legend titled in degrees of path angle shift; render sets the inherited title
 * field on every call and then lets the parent class draw it.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Graphics;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;

public class PlotLegendRendererAngleDegrees extends PlotLegendRendererGradient {

    public PlotLegendRendererAngleDegrees(LegendPanel parent) {
        super(parent);
    }

    @Override
    public void render(Graphics g) {
        title = "# = Path Angle Shift in Degrees";
        super.render(g);
    }
}
