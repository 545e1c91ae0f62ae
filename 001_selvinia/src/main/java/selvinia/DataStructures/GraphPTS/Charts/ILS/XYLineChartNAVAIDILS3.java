package selvinia.DataStructures.GraphPTS.Charts.ILS;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences3Glideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.SELVINIAApp;

import org.jfree.chart.plot.Plot;

/**
 * The chart of a localizer or glide slope low approach (PTS 3): the zone 3 tolerances of the
 * category chosen in the view's options about the CDI traces
 */
public class XYLineChartNAVAIDILS3 extends XYLineChartSELVINIA
{
	public XYLineChartNAVAIDILS3(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr)
	{
		super(title, titleFont, plot, createLegend, nppm, sr);
		// The category is read once, here. A later change in the view's options does not reach
		// this chart.
		category = SELVINIAApp.getSELVINIAView().getCategory();
	}

	/**
	 * the tolerance lines of each primary (CDI) trace on the first range axis, within the data area
	 */
	@Override
	protected void drawTolerences(Graphics2D g2)
	{
		XYPlotSELVINIA p = (XYPlotSELVINIA)getPlot();
		// Only a chart whose first range axis label starts with CDI gets tolerance lines.
		if(!p.getRangeAxis().getLabel().startsWith("CDI"))
			return;
		// The plot area less its axis space is the data area. Clipping to it keeps the lines off
		// the axes, and the old clip is restored afterwards.
		Rectangle2D area = p.getAxisSpace(g2, plotArea).shrink(plotArea, null);
		Shape clip = g2.getClip();
		g2.clip(area);
		try
		{
			for(int i : sr.getPrimaryTraceIndices())
				draw(new Tolerences3Glideslope(), g2, area, i, 0);
		}
		catch(InvalidCategoryException e)
		{
			// An invalid category stops the remaining traces from being drawn; the clip is still
			// restored below.
			e.printStackTrace();
		}
		g2.setClip(clip);
	}
}
