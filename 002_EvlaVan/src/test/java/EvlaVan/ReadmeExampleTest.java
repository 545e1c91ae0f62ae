package EvlaVan;

import static org.junit.Assert.assertEquals;

import ij.ImagePlus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the README's usage example of EvlaVan's result folder and image checks. */
public class ReadmeExampleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readmeExampleRuns() throws Exception {
        File dir = tmp.getRoot();
        String results = new File(dir, "results").getPath();
        String oracle = new File(dir, "expected.png").getPath();
        File run = new File(results, new SimpleDateFormat("y.M.dd.HH.mm.ss").format(new Date()));
        run.mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(oracle));
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(run, "plot.png"));

        // README example: results holds one folder per run, named by its start time (y.M.dd.HH.mm.ss)
        EvlaVan.Testers.Directory.containsDirectoryWithJustCreatedByName(results); // fails unless a run started within the last minute
        File newest = EvlaVan.Utilities.Directory.parseContentsForDateByNameGetNewest(results);
        ImagePlus plot = new EvlaVan.Testers.ImageOracle(oracle).compare(new File(newest, "plot.png").getPath());

        assertEquals(8, plot.getWidth());
    }
}
