/*
 * Gradient legend whose title follows the application's current navigation model, checked on every
 * render: absolute error in degrees for an NPPMVOR model and in microamps for any other model,
 * after which the parent class draws it.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import java.awt.Graphics;

import selvinia.DataStructures.NPPMVOR;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.SELVINIAApp;

public class PlotLegendRendererStructureAbsolute extends PlotLegendRendererGradient {

    public PlotLegendRendererStructureAbsolute(LegendPanel parent) {
        super(parent);
    }

    @Override
    public void render(Graphics g) {

        if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR)
        {
            title = "# = Absolute error in degrees";
        }
        else
        {
            title = "# = Absolute error in \u00b5Amps";
        }
        super.render(g);
    }
}
