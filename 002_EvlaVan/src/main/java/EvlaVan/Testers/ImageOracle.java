package EvlaVan.Testers;

import ij.IJ;
import ij.ImagePlus;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Compares a candidate image pixel by pixel against a ground truth image read from a path.
 */
public class ImageOracle {
    private static Color OVERLAY_COLOR = new Color(20,0,0);
    private ImagePlus oracleImage;
    private String oraclePath;

    public ImageOracle(String groundTruthImagePath) {
        oraclePath = groundTruthImagePath;
    }

    /**
     * Compares the image at the provided path with
     * the ground truth image associated with this oracle.
     * Each mismatched pixel of the candidate image is drawn in the oracle pixel's
     * color with its red component replaced by the overlay red.
     * @param path Path to the candidate image.
     * @return The candidate image, its mismatched pixels marked.
     * @throws RuntimeException when dimensions of the two images do not match or
     * files can't be read.
     */
    public ImagePlus compare(String path) {

        // Both files are read again on every call.
        ImagePlus oracleImage = IJ.openImage(oraclePath);
        ImagePlus newImage = IJ.openImage(path);

        // Checks run in order. A missing oracle is reported before a missing candidate, and height
        // before width.
        if (oracleImage == null) {
            throw new RuntimeException("Error ocurred while opening oracle image");
        } else if (newImage == null) {
            throw new RuntimeException("Error ocurred while opening new image for comparison");
        } else if (oracleImage.getHeight() != newImage.getHeight()) {
            throw new RuntimeException("Images being compared do not have the same height");
        } else if (oracleImage.getWidth() != newImage.getWidth()) {
            throw new RuntimeException("Images being compared do not have the same width");
        }

        BufferedImage rawOracleImage = oracleImage.getBufferedImage();
        BufferedImage rawNewImage = newImage.getBufferedImage();
        // Same object as newImage, so the marks are drawn into the loaded candidate itself.
        ImagePlus rawNewImageMarkedErrors = newImage;


        // i walks x (columns) and j walks y (rows).
        for (int i = 0; i < oracleImage.getWidth(); i++) {
            for (int j = 0; j < oracleImage.getHeight(); j++) {
                // Packed ARGB values are compared, so a difference in alpha alone also counts as a
                // mismatch.
                if(rawOracleImage.getRGB(i,j) != rawNewImage.getRGB(i,j)) {
                    // Example: a mismatched oracle pixel (R200, G120, B40) is drawn as (R20, G120,
                    // B40), fully opaque.
                    Color copyColor = new Color(rawOracleImage.getRGB(i,j), true);
                    rawNewImageMarkedErrors.setColor(
                            new Color(
                                    OVERLAY_COLOR.getRed(),
                                    copyColor.getGreen(),
                                    copyColor.getBlue()
                            ));
                    rawNewImageMarkedErrors.getProcessor().drawPixel(i, j);
                }
            }
        }

        return rawNewImageMarkedErrors;
    }

}
