package selvinia.renderables._2D;

import java.awt.Color;
import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * An iteration plot legend's icon: a green cross (12 pixels) about its position.
 */
public class RenderableGreenCross extends Renderable
{
	@Override
	public void render(Graphics g)
	{
		int x = (int)position.x, y = (int)position.y;
		g.setColor(Color.GREEN);
		g.drawLine(x - 6, y, x + 6, y);
		g.drawLine(x, y - 6, x, y + 6);
		// Black is restored afterwards, so later drawing on the same Graphics is not left green.
		g.setColor(Color.BLACK);
	}
}
