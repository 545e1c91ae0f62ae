/*
 * Draws the gradient legend titled in microamps of path angle shift; render sets the inherited
 * title field on every call and then lets the parent class draw it.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Graphics;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;

public class PlotLegendRendererAngleUAmps extends PlotLegendRendererGradient {

    public PlotLegendRendererAngleUAmps(LegendPanel parent) {
        super(parent);
    }

    @Override
    public void render(Graphics g) {
        title = "# = Path Angle Shift in \u00b5Amps";
        super.render(g);
    }
}
