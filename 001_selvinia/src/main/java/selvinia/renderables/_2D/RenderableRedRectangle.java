package selvinia.renderables._2D;

import java.awt.Color;
import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * An iteration plot legend's icon: a red square (12 pixels) about its position.
 */
public class RenderableRedRectangle extends Renderable
{
	@Override
	public void render(Graphics g)
	{
		int x = (int)position.x, y = (int)position.y;
		g.setColor(Color.RED);
		g.drawRect(x - 6, y - 6, 12, 12);
		// Black is restored so later drawing on this Graphics keeps its usual colour.
		g.setColor(Color.BLACK);
	}
}
