/*
 * Puts a picture behind an iteration plot. A file chooser, opening in the main view's data file
 * folder and limited to suffixes ImageIO can read, picks the image. A five-field form, prefilled
 * from the plot's current axis ranges converted from feet to metres, takes origin, rotation and
 * extents. Cancelling either dialog returns before any setter runs. The image is set and the plot
 * redrawn only after the image is read and every field parses.
 */
package selvinia.GUI.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jfree.chart.JFreeChart;
import org.jfree.data.Range;

import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;
import selvinia.SELVINIAApp;

/**
 * Puts an image behind an iteration plot's points: asks for the image, then its origin, rotation and
 * extents (m), at first the plot's present ranges.
 */
public class AddBackgroundListener implements ActionListener
{
	protected IterationPlotChartFrame parent;
	protected JFreeChart chart;

	public AddBackgroundListener(IterationPlotChartFrame parent, JFreeChart chart)
	{
		this.parent = parent;
		this.chart = chart;
	}

	private static JTextField field(String name, double value)
	{
		// Rounds to two decimals for display, e.g. 123.456 becomes 12345.6, rounds to 12346, then
		// 123.46.
		JTextField f = new JTextField(String.valueOf(Math.round(value * 100) / 100.0));
		f.setName(name);
		return f;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		JFileChooser fc = new JFileChooser(SELVINIAApp.getSELVINIAView().datFilePath);
		fc.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
		if(fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
			return;
		BufferedImage image;
		try
		{
			image = ImageIO.read(fc.getSelectedFile());
			// ImageIO.read returns null rather than throwing when no reader knows the format, so
			// that case is sent down the same error path as an I/O failure.
			if(image == null) //no reader knows its format
				throw new Exception("unknown image format");
		}
		catch(Exception ex)
		{
			JOptionPane.showMessageDialog(parent, "Cannot read '" + fc.getSelectedFile() + "'.", "Background Image", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Range x = chart.getXYPlot().getDomainAxis().getRange(), y = chart.getXYPlot().getRangeAxis().getRange();
		// Multiplying by 0.3048 turns the axes' feet into metres; e.g. an x axis from -1000 to
		// 2000 ft gives origin -304.8 m and extent 914.4 m.
		JTextField[] f = { field("originXField", x.getLowerBound() * 0.3048), field("originYField", y.getLowerBound() * 0.3048),
			field("rotationField", 0), field("extentXField", x.getLength() * 0.3048), field("extentYField", y.getLength() * 0.3048) };
		Object[] form = { "Origin x (m)", f[0], "Origin y (m)", f[1], "Rotation (deg)", f[2], "Extent x (m)", f[3], "Extent y (m)", f[4] };
		if(JOptionPane.showConfirmDialog(parent, form, "Background Image", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			return;
		try
		{
			parent.setBackgroundImageOrigin(new Point2D.Double(Double.parseDouble(f[0].getText()), Double.parseDouble(f[1].getText())));
			parent.setBackgroundImageRotation(Double.parseDouble(f[2].getText()));
			parent.setBackgroundImageExtents(new Point2D.Double(Double.parseDouble(f[3].getText()), Double.parseDouble(f[4].getText())));
		}
		catch(NumberFormatException ex)
		{
			JOptionPane.showMessageDialog(parent, "Not a number: " + ex.getMessage(), "Background Image", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The image is installed after its placement values, and redraw then shows it.
		parent.setBackgroundImage(image);
		parent.redraw();
	}
}
