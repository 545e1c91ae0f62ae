package selvinia.renderables._2D;

import java.awt.Color;
import java.awt.Graphics;

import selvinia.renderables.Renderable;

/**
 * An iteration plot legend's icon: a blue X (12 pixels) about its position.
 */
public class RenderableBlueX extends Renderable
{
	@Override
	public void render(Graphics g)
	{
		int x = (int)position.x, y = (int)position.y;
		g.setColor(Color.BLUE);
		// Each diagonal spans 6 pixels each side of the position.
		g.drawLine(x - 6, y - 6, x + 6, y + 6);
		g.drawLine(x - 6, y + 6, x + 6, y - 6);
		// Restores black so later drawing with the same graphics is not blue.
		g.setColor(Color.BLACK);
	}
}
