package EvlaVan.Testers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ij.ImagePlus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ImageOracle's comparison of a candidate image with the ground truth image. */
public class ImageOracleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sameSizeReturnsTheCandidateWithItsMismatchedPixelsMarked() throws Exception {
        File dir = tmp.getRoot();
        BufferedImage oracleImage = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        oracleImage.setRGB(1, 2, 0xFF8040);
        File oracle = new File(dir, "oracle.png");
        ImageIO.write(oracleImage, "png", oracle);
        String candidate = png(dir, "candidate.png", 4, 3);

        ImagePlus result = new ImageOracle(oracle.getPath()).compare(candidate);
        assertEquals("candidate.png", result.getTitle());
        assertEquals(0x148040, result.getBufferedImage().getRGB(1, 2) & 0xFFFFFF); //the overlay red, the oracle's green and blue
        assertEquals(0, result.getBufferedImage().getRGB(2, 1) & 0xFFFFFF);
    }

    @Test
    public void differentSizesAndUnreadableFilesAreRefused() throws Exception {
        File dir = tmp.getRoot();
        String oracle = png(dir, "oracle.png", 4, 3);
        File text = new File(dir, "text.png");
        Files.write(text.toPath(), "not an image".getBytes());

        assertRefused("Images being compared do not have the same height", oracle, png(dir, "tall.png", 4, 5));
        assertRefused("Images being compared do not have the same width", oracle, png(dir, "wide.png", 6, 3));
        assertRefused("Error ocurred while opening oracle image", new File(dir, "missing.png").getPath(), oracle);
        assertRefused("Error ocurred while opening new image for comparison", oracle, text.getPath());
    }

    private static void assertRefused(String message, String oracle, String candidate) {
        assertEquals(message, assertThrows(RuntimeException.class, () -> new ImageOracle(oracle).compare(candidate)).getMessage());
    }

    private static String png(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }
}
