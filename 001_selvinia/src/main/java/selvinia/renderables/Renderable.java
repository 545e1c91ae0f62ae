package selvinia.renderables;

import Geom.Vec3;

import java.awt.Graphics;

/**
 * Something drawn at a position (pixels) of a 2D drawing.
 */
public abstract class Renderable
{
	protected Vec3 position = new Vec3(0, 0, 0);

	public void setPosition(Vec3 position)
	{
		// Keeps the vector given, so later changes to it move this renderable.
		this.position = position;
	}

	public void setPosition(double x, double y)
	{
		// The 2D form leaves z at 0.
		position = new Vec3(x, y, 0);
	}

	public abstract void render(Graphics g);
}
