package edu.ucla.loni.ccb.shape.image.uif;

/**
 * The header of a UIF image: its size in bytes, the width and height in pixels,
 * and the depth in bits per pixel, which names the kind of image.
 */
public class UIFHeader {

    /** The first four bytes of every UIF image. */
    static final byte[] MAGIC = {'U', 'I', 'F', 0};

    /** The size of the header that the writers write. */
    static final int SIZE = 512;

    /**
     * Bytes from the file start to the first pixel, counting the magic and these four ints.
     */
    private final int sizeOfHeader;
    private final int width;
    private final int height;
    /**
     * The readers take 8, 16, 24 and 32, and divide it by 8 for the bytes a pixel.
     */
    private final int depth;

    public UIFHeader(int sizeOfHeader, int width, int height, int depth) {
        this.sizeOfHeader = sizeOfHeader;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public int getSizeOfHeader() {
        return sizeOfHeader;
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
}
