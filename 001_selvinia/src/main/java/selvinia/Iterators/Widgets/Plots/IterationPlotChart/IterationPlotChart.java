package selvinia.Iterators.Widgets.Plots.IterationPlotChart;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.renderables._2D.RenderableHueLegend;

/**
 * The iteration plot: each analysed step a point at its x, y (ft), coloured by its percentage of
 * tolerance (RenderableHueLegend's hue, 0 to 100 %). A background image lies in the plot's
 * coordinates: its lower left corner at the origin, its width and height the extents (m), turned
 * counterclockwise about the origin by the rotation (deg).
 */
public class IterationPlotChart extends JFreeChart
{
	/**
	 * 1 / 0.3048 = 3.2808 ft per m. For example, extents of 1000 m span about 3280.8 ft on the
	 * axes.
	 */
	protected static final double FT_PER_M = 1 / 0.3048;

	protected ArrayList<SimulationResultsAnalysis2D> points = new ArrayList<SimulationResultsAnalysis2D>();

	/** The plot: it draws its background image where the chart places it. */
	protected static class BackgroundPlot extends XYPlot
	{
		protected Point2D.Double origin = new Point2D.Double(), extents = new Point2D.Double(1000, 1000);
		protected double rotation;

		protected BackgroundPlot(String xLabel, String yLabel)
		{
			super(new XYSeriesCollection(), new NumberAxis(xLabel), new NumberAxis(yLabel), null);
		}

		@Override
		public void drawBackgroundImage(Graphics2D g2, Rectangle2D area)
		{
			Image image = getBackgroundImage();
			if(image == null)
				return;
			// The corners go from metres to feet, then to screen pixels. Screen y grows downward,
			// so y0 is the bottom edge and y1 the top.
			double x0 = getDomainAxis().valueToJava2D(origin.x * FT_PER_M, area, getDomainAxisEdge());
			double y0 = getRangeAxis().valueToJava2D(origin.y * FT_PER_M, area, getRangeAxisEdge());
			double x1 = getDomainAxis().valueToJava2D((origin.x + extents.x) * FT_PER_M, area, getDomainAxisEdge());
			double y1 = getRangeAxis().valueToJava2D((origin.y + extents.y) * FT_PER_M, area, getRangeAxisEdge());
			// Clip, alpha and rotation are applied to a copy, so they never reach g2 or the points
			// drawn after.
			Graphics2D g = (Graphics2D)g2.create();
			g.clip(area);
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getBackgroundImageAlpha()));
			// The image turns about its lower left corner. Because screen y points down, the
			// negative angle makes positive degrees turn it counterclockwise.
			g.rotate(-Math.toRadians(rotation), x0, y0);
			// The image is drawn from its top left (x0, y1), y0 - y1 pixels tall.
			g.drawImage(image, (int)x0, (int)y1, (int)(x1 - x0), (int)(y0 - y1), null);
			g.dispose();
		}
	}

	public IterationPlotChart(String title, String xLabel, String yLabel)
	{
		super(title, JFreeChart.DEFAULT_TITLE_FONT, new BackgroundPlot(xLabel, yLabel), false);
		getXYPlot().setRenderer(new XYLineAndShapeRenderer(false, true)
		{
			@Override
			public Paint getItemPaint(int series, int item)
			{
				// Item i takes its colour from points.get(i). The percentage over 100 gives the
				// hue's 0 to 1 range.
				return RenderableHueLegend.hue(points.get(item).getPercentOfTolerance() / 100);
			}
		});
	}

	public void setPoints(ArrayList<SimulationResultsAnalysis2D> points)
	{
		this.points = points;
		// With autosort off and duplicates allowed, the series keeps points' order and every
		// point, so item indices match points.
		XYSeries s = new XYSeries("Iterations", false, true);
		for(SimulationResultsAnalysis2D a : points)
			s.add(a.getX(), a.getY());
		((XYSeriesCollection)getXYPlot().getDataset()).addSeries(s);
	}

	/** The image is drawn by the plot, behind its points. */
	@Override
	public void setBackgroundImage(Image image)
	{
		// The image is set on the plot so BackgroundPlot draws it in plot coordinates, behind the
		// points.
		getPlot().setBackgroundImage(image);
	}

	public void setBackgroundImageOrigin(Point2D.Double originInMeters)
	{
		((BackgroundPlot)getPlot()).origin = originInMeters;
	}

	public void setBackgroundImageRotation(double degrees)
	{
		((BackgroundPlot)getPlot()).rotation = degrees;
	}

	public void setBackgroundImageExtents(Point2D.Double sizeInMeters)
	{
		((BackgroundPlot)getPlot()).extents = sizeInMeters;
	}
}
