package selvinia.GUI.PullFromImage.ImagePanels;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.IFacePullFromImageCallbacks;

/**
 * A picture, fitted to the panel, on which the user drags an iteration region once
 * SELECT_ITERATION_REGION is set. The picture's centre is at 0 ft, x to the right, y up, ftPerPixel
 * feet per picture pixel; the region is the whole picture until one is dragged.
 */
public class PanelPullFromImageImagePanelIterationRegion extends JPanel
{
	/**
	 * Cleared on release, so each setting allows exactly one drag.
	 */
	public boolean SELECT_ITERATION_REGION = false;

	protected IFacePullFromImageCallbacks callbacks;
	protected BufferedImage image;
	protected double ftPerPixel = 1;

	/** The region's corners (picture pixels). */
	protected Point2D.Double corner1 = new Point2D.Double(), corner2 = new Point2D.Double();

	public PanelPullFromImageImagePanelIterationRegion(IFacePullFromImageCallbacks callbacks)
	{
		this.callbacks = callbacks;
		MouseAdapter m = new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				if(!SELECT_ITERATION_REGION || image == null)
					return;
				corner1 = toImage(e.getPoint());
				// Both corners hold the same point for now. toImage returns a new point, so later
				// drags replace corner2 rather than change corner1.
				corner2 = corner1;
				callbacks.selectUncompleteCallback();
			}

			@Override
			public void mouseDragged(MouseEvent e)
			{
				if(SELECT_ITERATION_REGION && image != null)
				{
					corner2 = toImage(e.getPoint());
					repaint();
				}
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				if(!SELECT_ITERATION_REGION || image == null)
					return;
				corner2 = toImage(e.getPoint());
				SELECT_ITERATION_REGION = false;
				repaint();
				callbacks.selectCompleteCallback();
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	public void setImage(BufferedImage image, double ftPerPixel)
	{
		this.image = image;
		this.ftPerPixel = ftPerPixel;
		corner1 = new Point2D.Double();
		// image must not be null. The region resets to the whole picture.
		corner2 = new Point2D.Double(image.getWidth(), image.getHeight());
		repaint();
	}

	/** Panel pixels per picture pixel. */
	protected double scale()
	{
		// Fits the whole picture, keeping its aspect. Example: an 800 by 600 panel and a 400 by
		// 400 picture give 1.5. Needs a picture.
		return Math.min(getWidth() / (double)image.getWidth(), getHeight() / (double)image.getHeight());
	}

	protected Point2D.Double toImage(Point p)
	{
		double s = scale();
		// Removes the centring margin, then clamps to the picture, so the region never leaves it.
		// Example: scale 1.5, panel 800 wide, picture 400 wide gives a margin of 100, so p.x 250
		// maps to 100.
		return new Point2D.Double(Math.max(0, Math.min(image.getWidth(), (p.x - (getWidth() - s * image.getWidth()) / 2) / s)),
			Math.max(0, Math.min(image.getHeight(), (p.y - (getHeight() - s * image.getHeight()) / 2) / s)));
	}

	/** The region's x min, x max, y min, y max (ft). */
	public ArrayList<Double> getRegionMinMax()
	{
		// With no picture the result is all zeros. Picture y grows downward and feet y upward, so
		// y min comes from the larger pixel y. Example: a 200 by 100 picture at 2 ft per pixel,
		// fully selected, gives x -200..200 and y -100..100.
		double xa = corner1.x, xb = corner2.x, ya = corner1.y, yb = corner2.y, w = image == null ? 0 : image.getWidth() / 2.0, h = image == null ? 0 : image.getHeight() / 2.0;
		return new ArrayList<Double>(Arrays.asList((Math.min(xa, xb) - w) * ftPerPixel, (Math.max(xa, xb) - w) * ftPerPixel,
			(h - Math.max(ya, yb)) * ftPerPixel, (h - Math.min(ya, yb)) * ftPerPixel));
	}

	/** The window was resized: the picture is fitted again. */
	public void resizeCallback(ComponentEvent ce)
	{
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(image == null)
			return;
		double s = scale(), ox = (getWidth() - s * image.getWidth()) / 2, oy = (getHeight() - s * image.getHeight()) / 2;
		// Truncated to whole pixels, matching the margin used by toImage to within one pixel.
		g.drawImage(image, (int)ox, (int)oy, (int)(s * image.getWidth()), (int)(s * image.getHeight()), null);
		g.setColor(Color.RED);
		g.drawRect((int)(ox + s * Math.min(corner1.x, corner2.x)), (int)(oy + s * Math.min(corner1.y, corner2.y)),
			(int)(s * Math.abs(corner2.x - corner1.x)), (int)(s * Math.abs(corner2.y - corner1.y)));
	}
}
