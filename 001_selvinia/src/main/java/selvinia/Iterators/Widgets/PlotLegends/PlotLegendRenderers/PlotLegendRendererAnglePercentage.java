/*
 * Percentage legend that sets the parent panel and step size directly on the inherited fields;
 * rendering is fully inherited.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;

public class PlotLegendRendererAnglePercentage extends PlotLegendRendererPercentage {
    public PlotLegendRendererAnglePercentage(LegendPanel parent, double preferredStepSize) {
        this.parent = parent;
        this.preferredStepSize = preferredStepSize;
    }
}
