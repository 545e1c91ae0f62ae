/*
 * Lets the user pick an image file and passes it, with the feet per pixel typed beside the button,
 * to the iteration-region image panel in the centre. Loading grows the enclosing window to fit the
 * picture but never shrinks it.
 */
package selvinia.GUI.PullFromImage.Panels;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanelIterationRegion;

/**
 * A picture the user chooses (Load Image..., at the feet per pixel given) shown in its image panel.
 */
public class PanelPullFromImage extends JPanel
{
	protected PanelPullFromImageImagePanelIterationRegion imagePanel;
	/**
	 * Read only when an image is loaded; editing it later does not rescale a picture already
	 * shown.
	 */
	protected JTextField ftPerPixel = new JTextField("1", 5);

	public PanelPullFromImage(PanelPullFromImageImagePanelIterationRegion imagePanel)
	{
		super(new BorderLayout());
		this.imagePanel = imagePanel;
		JButton load = new JButton("Load Image...");
		load.setName("loadImageButton");
		load.addActionListener(e -> loadImage());
		ftPerPixel.setName("ftPerPixelField");
		JPanel top = new JPanel();
		top.add(load);
		top.add(new JLabel("Feet per pixel"));
		top.add(ftPerPixel);
		add(top, BorderLayout.NORTH);
		add(imagePanel, BorderLayout.CENTER);
	}

	public PanelPullFromImageImagePanelIterationRegion getImagePanel() { return imagePanel; }

	/** Asks for a picture and shows it, the window grown to show it (up to 1000 by 800). */
	public void loadImage()
	{
		// The chooser opens in the working directory and offers only the suffixes ImageIO has
		// readers for.
		JFileChooser fc = new JFileChooser(".");
		fc.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
		if(fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			BufferedImage image = ImageIO.read(fc.getSelectedFile());
			if(image == null) //no reader knows its format
				throw new Exception("unknown image format");
			// The feet per pixel is parsed before setImage runs, so a non-number lands in the same
			// catch and the panel keeps its old picture.
			imagePanel.setImage(image, Double.parseDouble(ftPerPixel.getText()));
			Window w = SwingUtilities.getWindowAncestor(this);
			// Each side grows to the image plus a margin, capped at 1000 by 800, but never drops
			// below its present size; e.g. a 1200 by 500 image in a 600 by 400 window gives 1000
			// by 660.
			w.setSize(Math.max(w.getWidth(), Math.min(image.getWidth() + 40, 1000)), Math.max(w.getHeight(), Math.min(image.getHeight() + 160, 800)));
			w.validate();
		}
		catch(Exception ex)
		{
			JOptionPane.showMessageDialog(this, "Cannot read '" + fc.getSelectedFile() + "'.", "Load Image", JOptionPane.ERROR_MESSAGE);
		}
	}
}
