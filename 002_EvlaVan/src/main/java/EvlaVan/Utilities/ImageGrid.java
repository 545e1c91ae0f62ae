package EvlaVan.Utilities;

import java.awt.image.BufferedImage;
import java.util.LinkedList;

/**
 * Lays images out in rows. render() sizes one canvas to the tallest image of each row and the
 * widest row.
 */
public class ImageGrid {
    private LinkedList<Row> imageGrid;
    private int GLOBAL_HORIZONTAL_PADDING;
    private int GLOBAL_VERTICAL_PADDING;

    /**
     * Tracks the tallest image added and a running width that includes padding after each image.
     */
    private class Row extends LinkedList<BufferedImage> {
        public int PADDING;
        private int height;
        private int width;

        public void Row(int padding) {
            PADDING = padding;
        }

        @Override
        public boolean add(BufferedImage newImage) {
            boolean addResult = super.add(newImage);
            if (addResult) {
                // Increase row height only if new image has height larger than current max row height
                if (newImage.getHeight() > height) {
                    height = newImage.getHeight();
                }
                // Example: images 10 and 20 wide with PADDING 2 give a row width of 34.
                width += newImage.getWidth() + PADDING;
            }
            return addResult;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

    }

    /**
     * Both paddings default to 2 pixels.
     */
    public static class Builder {
        private int verticalPadding = 2;
        private int horizontalPadding = 2;

        public Builder verticalPadding (int amt) {
            verticalPadding = amt;
            return this;
        }

        public Builder horizontalPadding(int amt) {
            horizontalPadding = amt;
            return this;
        }

        public ImageGrid build() {
            return new ImageGrid(horizontalPadding, verticalPadding);
        }
    }

    private ImageGrid(int horizontalPadding, int verticalPadding) {
        imageGrid = new LinkedList<Row>();
        GLOBAL_HORIZONTAL_PADDING = horizontalPadding;
        GLOBAL_VERTICAL_PADDING = verticalPadding;
    }

    /**
     * Add the provided image to the current row in the grid. Creates the first row if the grid is empty.
     * @param newImage
     */
    public void addImage(BufferedImage newImage) {
        // The first image creates the first row lazily.
        if (imageGrid.isEmpty()) {
            imageGrid.add(new Row());
        }
        imageGrid.peekLast().add(newImage);
    }

    /**
     * Later images go into this new row. A row left empty adds 0 to both height and width.
     */
    public void startNewRow() {
        imageGrid.add(new Row());
    }

    /**
     * Creates an image sized to hold all rows: summed row heights by the widest row
     * @return the combined image
     */
    public BufferedImage render() {
        assert !imageGrid.isEmpty() : "A row of images containing at least one image must be provided";
        // Example: rows 30 and 40 tall give a canvas height of 70.
        int height = imageGrid.stream().mapToInt(row -> row.height).sum();
        // With assertions off, an empty grid throws NoSuchElementException here.
        int width = imageGrid.stream().mapToInt(row -> row.width).max().getAsInt();
        // A zero total width or height makes this constructor throw. Untouched ARGB pixels stay
        // fully transparent.
        BufferedImage combinedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        combinedImage.getGraphics();

        return combinedImage;
    }
}
