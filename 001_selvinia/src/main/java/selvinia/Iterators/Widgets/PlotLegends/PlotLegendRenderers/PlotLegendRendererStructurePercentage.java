/*
 * Percentage legend that sets the parent panel and step size directly on the inherited fields;
 * rendering is fully inherited.
 */
package selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers;

import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;

public class PlotLegendRendererStructurePercentage extends PlotLegendRendererPercentage {
    public PlotLegendRendererStructurePercentage(LegendPanel parent, double preferredPercentageStep) {
        this.parent = parent;
        this.preferredStepSize = preferredPercentageStep;
    }
}
