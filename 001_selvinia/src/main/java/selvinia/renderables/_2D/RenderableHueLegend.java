package selvinia.renderables._2D;

import java.awt.Color;
import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * A vertical hue bar from green (0, at the top) to red (1, at the bottom) with a label at each
 * segment's end.
 */
public class RenderableHueLegend extends Renderable
{
	protected int segments, top, bottom, width, left;
	protected String[] labels;

	public RenderableHueLegend(int segments, int top, int bottom, int width, String[] labels, int left)
	{
		this.segments = segments;
		this.top = top;
		this.bottom = bottom;
		this.width = width;
		this.labels = labels;
		this.left = left;
	}

	/** The colour of a fraction (0 to 1, beyond clamped) of the scale. */
	public static Color hue(double fraction)
	{
		// Fraction 0 gives hue 1/3 (green) and 1 gives hue 0 (red); 0.5 gives 1/6, a yellow.
		return Color.getHSBColor((float)(1 - Math.max(0, Math.min(1, fraction))) / 3f, 1f, 0.9f);
	}

	@Override
	public void render(Graphics g)
	{
		for(int y = top; y <= bottom; y++)
		{
			// Math.max(1, ...) keeps a bar whose top equals its bottom from dividing by zero.
			g.setColor(hue((y - top) / (double)Math.max(1, bottom - top)));
			g.drawLine(left, y, left + width, y);
		}
		g.setColor(Color.BLACK);
		// labels needs segments + 1 entries and segments must not be 0; half the ascent centres
		// each label on its tick.
		for(int i = 0; i <= segments; i++)
			g.drawString(labels[i], left + width + 5, top + i * (bottom - top) / segments + g.getFontMetrics().getAscent() / 2);
	}
}
