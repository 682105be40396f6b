package edu.ucla.loni.ccb.shape.image.uif;

/**
 * A UVL volume list: the width, height and depth of its UIF slices, and how many slice files it lists.
 */
public class UVLFileContent {

    private final int width;
    private final int height;
    private final int depth;
    /**
     * Counted from the non-blank lines after the three value lines; the file names are not kept.
     */
    private final int numOfFiles;

    public UVLFileContent(int width, int height, int depth, int numOfFiles) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.numOfFiles = numOfFiles;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public int getNumOfFiles() {
        return numOfFiles;
    }
}
