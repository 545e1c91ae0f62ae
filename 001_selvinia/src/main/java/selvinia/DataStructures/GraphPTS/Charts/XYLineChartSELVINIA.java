package selvinia.DataStructures.GraphPTS.Charts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.Tolerences;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The chart of a run's traces. After the plot it draws the navaid's tolerances and, when drawBox is
 * set, a box with its analysis figures (bends and roughness of the main trace, alignment); a navaid's
 * chart computes these (nothing by default).
 */
public abstract class XYLineChartSELVINIA extends JFreeChart
{
	/**
	 * where the box of figures stands in the data area
	 */
	public enum AnchorPoint { TOP_CENTER, BOTTOM_CENTER }

	protected NPPM nppm;
	protected SimulationResults sr;

	/**
	 * the first trace plotted, and its bends and roughness
	 */
	protected XYSeries main, bends, roughness;

	/**
	 * These are filled by a subclass's calculateBends and calculateRoughness and stay 0 until
	 * then.
	 */
	protected double maxBendOverall, maxBendPercentageOverall, maxBendPositionOverall;
	protected double maxBendFromAlignment, maxBendPercentageFromAlignment, maxBendPositionFromAlignment;
	protected double maxBendFromCenterline, maxBendPercentageFromCenterline, maxBendPositionFromCenterline;
	protected double maxRoughnessOverall, maxRoughnessPercentage, maxRoughnessPositionOverall;
	protected double maxRoughnessFromCenterline, maxRoughnessPositionFromCenterline, maxRoughnessFromAlignment, maxRoughnessFromBend;
	protected boolean bendsCalculated = false, roughnessCalculated = false;

	protected Double alignmentValue = 0.0;
	/**
	 * It is null unless a subclass sets it, and is passed unchanged to the tolerance lookup.
	 */
	protected ZoneRangeCalculator.Category category = null;
	protected ZoneRangeCalculator.TolerenceBias tolerenceBias = ZoneRangeCalculator.TolerenceBias.FAA;
	protected AnchorPoint anchorPoint = AnchorPoint.TOP_CENTER;
	protected boolean drawBox = false;

	/**
	 * the plot's area (with its axes) as last drawn
	 */
	protected Rectangle2D plotArea;

	public XYLineChartSELVINIA(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm, SimulationResults sr)
	{
		super(title, titleFont, plot, createLegend);
		this.nppm = nppm;
		this.sr = sr;
		// The plot must be an XYPlot whose dataset is an XYSeriesCollection with at least one
		// series, or construction fails.
		main = ((XYSeriesCollection)((XYPlot)plot).getDataset()).getSeries(0);
	}

	/**
	 * tolerances drawn about 0 (NONE) or about the trace's alignment
	 */
	public void setTolerenceBias(ZoneRangeCalculator.TolerenceBias bias) { tolerenceBias = bias; }

	/**
	 * These are hooks that a navaid's chart overrides; here they do nothing.
	 */
	protected void calculateBends() {}
	protected void calculateRoughness() {}
	protected void drawTolerences(Graphics2D g2) {}
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center, int index) {}

	protected void showBends() { show(bends); }
	protected void showRoughness() { show(roughness); }

	/**
	 * adds the series to the plot, on the first range axis
	 */
	private void show(XYSeries s)
	{
		XYPlot p = (XYPlot)getPlot();
		// The series goes at the next free index so the plot's existing datasets are untouched. It
		// is drawn as lines only, with no shapes.
		int i = p.getDatasetCount();
		p.setDataset(i, new XYSeriesCollection(s));
		p.setRenderer(i, new XYLineAndShapeRenderer(true, false));
		p.mapDatasetToRangeAxis(i, 0);
	}

	@Override
	public void draw(Graphics2D g2, Rectangle2D chartArea, Point2D anchor, ChartRenderingInfo info)
	{
		// JFreeChart reports the plot area only through a rendering info. When the caller passes
		// null, a new one is used so that plotArea is always set.
		ChartRenderingInfo i = info != null ? info : new ChartRenderingInfo();
		super.draw(g2, chartArea, anchor, i);
		plotArea = i.getPlotInfo().getPlotArea();
		// This runs after super.draw, so the tolerances and the box are painted over the plot.
		drawTolerences(g2);
		if(drawBox)
			drawZoneTolerencePercentagesBox(g2, new Point((int)plotArea.getCenterX(), (int)plotArea.getCenterY()), 0);
	}

	/**
	 * draws the tolerance lines of the trace index against range axis axis within area (the data area)
	 */
	protected void draw(Tolerences t, Graphics2D g2, Rectangle2D area, int index, int axis) throws InvalidCategoryException
	{
		XYPlot p = (XYPlot)getPlot();
		g2.setPaint(Color.RED);
		// The lines are 1.5 px dashes, 6 on and 4 off.
		g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[]{6f, 4f}, 0f));
		for(ArrayList<Point2D.Double> line : t.getAllTolerences(category, nppm, sr, tolerenceBias, index))
		{
			Path2D.Double path = new Path2D.Double();
			for(Point2D.Double pt : line)
			{
				double x = p.getDomainAxis().valueToJava2D(pt.x, area, p.getDomainAxisEdge());
				double y = p.getRangeAxis(axis).valueToJava2D(pt.y, area, p.getRangeAxisEdge(axis));
				// The first point of each line starts the path; a line with no points draws
				// nothing.
				if(path.getCurrentPoint() == null)
					path.moveTo(x, y);
				else
					path.lineTo(x, y);
			}
			g2.draw(path);
		}
	}

	/**
	 * where a box of the size stands: centred in the data area, at its top or bottom
	 */
	protected Point calculateBoxPosition(Graphics2D g2, Dimension size)
	{
		// plotArea is set only by draw, so this must be called after a draw.
		Rectangle2D area = ((XYPlotSELVINIA)getPlot()).getAxisSpace(g2, plotArea).shrink(plotArea, null);
		// The box sits 5 px inside the data area. With the area spanning y 40 to 440 and a box 60
		// high, TOP_CENTER gives 45 and BOTTOM_CENTER gives 375.
		int y = anchorPoint == AnchorPoint.TOP_CENTER ? (int)area.getMinY() + 5 : (int)area.getMaxY() - size.height - 5;
		return new Point((int)(area.getCenterX() - size.width / 2.0), y);
	}

	/**
	 * writes a line of the box at location, centred, at the fraction of its height
	 */
	protected void printZone(String line, Graphics2D g2, Dimension size, Point location, double fraction)
	{
		FontMetrics m = g2.getFontMetrics();
		// The baseline puts the glyphs' middle at the given fraction of the height. With
		// location.y 45, height 60, fraction 0.5, ascent 12 and descent 3, the baseline is 79.
		g2.drawString(line, location.x + (size.width - m.stringWidth(line)) / 2,
			(int)(location.y + fraction * size.height + (m.getAscent() - m.getDescent()) / 2.0));
	}
}
