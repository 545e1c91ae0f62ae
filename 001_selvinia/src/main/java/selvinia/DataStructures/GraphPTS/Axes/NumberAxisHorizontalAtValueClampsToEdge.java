package selvinia.DataStructures.GraphPTS.Axes;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * A horizontal axis drawn where its positioning (vertical) axis is 0 rather than at the plot's
 * edge; at the edge of the data area when 0 is out of view
 */
public class NumberAxisHorizontalAtValueClampsToEdge extends NumberAxis
{
	protected ValueAxis positioningAxis;

	public NumberAxisHorizontalAtValueClampsToEdge(String label)
	{
		super(label);
	}

	public void setPositioningAxis(ValueAxis axis) { positioningAxis = axis; }

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState)
	{
		if(positioningAxis != null)
			cursor = Math.max(dataArea.getMinY(), Math.min(dataArea.getMaxY(), positioningAxis.valueToJava2D(0.0, dataArea, RectangleEdge.LEFT)));
		return super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
	}
}
