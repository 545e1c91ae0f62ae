package selvinia.DataStructures.GraphPTS.Axes;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * A vertical axis drawn where its positioning (horizontal) axis has the value positionPlotSpace
 * (0 unless set) rather than at the plot's edge; at the edge of the data area when that is out of view
 */
public class NumberAxisVerticalAtValueClampsToEdge extends NumberAxis
{
	protected ValueAxis positioningAxis;
	/**
	 * This is the value on the positioning axis at which this axis is drawn.
	 */
	protected double positionPlotSpace = 0.0;

	public NumberAxisVerticalAtValueClampsToEdge(String label)
	{
		super(label);
	}

	public void setPositioningAxis(ValueAxis axis) { positioningAxis = axis; }
	public void setPositionPlotSpace(double value) { positionPlotSpace = value; }

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState)
	{
		if(positioningAxis != null)
			cursor = Math.max(dataArea.getMinX(), Math.min(dataArea.getMaxX(), positioningAxis.valueToJava2D(positionPlotSpace, dataArea, RectangleEdge.BOTTOM)));
		return super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
	}
}
