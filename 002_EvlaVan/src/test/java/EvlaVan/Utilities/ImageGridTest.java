package EvlaVan.Utilities;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** ImageGrid's rendered image: summed row heights by the widest row. */
public class ImageGridTest {

    @Test
    public void renderedSizeIsSummedRowHeightsByWidestRow() {
        ImageGrid grid = new ImageGrid.Builder().build();
        grid.addImage(image(10, 5));
        grid.addImage(image(20, 8));
        grid.startNewRow();
        grid.addImage(image(15, 12));

        BufferedImage rendered = grid.render();
        assertEquals(30, rendered.getWidth());
        assertEquals(20, rendered.getHeight());
    }

    private static BufferedImage image(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
