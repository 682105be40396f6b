package edu.ucla.loni.ccb.shape.image;

import edu.ucla.loni.ccb.shape.image.uif.UIFHeader;
import edu.ucla.loni.ccb.shape.image.uif.UIFHeaderReader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads one UIF image from its input: the header once, at first need, then the pixels once.
 */
public abstract class ShapeToolsImageReader {

    private InputStream input;
    private UIFHeader header;
    private DataBuffer dataBuffer;

    /**
     * Clears what was cached from an earlier input; the new input must be at the header's first
     * byte.
     */
    public void setInput(InputStream input) {
        this.input = input;
        header = null;
        dataBuffer = null;
    }

    /**
     * @throws IllegalStateException if no input is set
     */
    protected UIFHeader getHeader() throws IOException {
        if (input == null) {
            throw new IllegalStateException("no input set");
        }
        if (header == null) {
            // Reads past the header, leaving the input at the first pixel; later calls reuse it,
            // so the header is read once.
            header = UIFHeaderReader.readUIFHeader(input);
        }
        return header;
    }

    public int getWidth() throws IOException {
        return getHeader().getWidth();
    }

    public int getBytesPerPixel() throws IOException {
        return getHeader().getDepth() / 8;
    }

    public DataBuffer getDataBuffer() throws IOException {
        if (dataBuffer == null) {
            // getWidth reads the header first, so readFully starts at the first pixel. E.g. 256 ×
            // 256 at depth 16 reads 131072 bytes.
            int size = getWidth() * getHeader().getHeight();
            byte[] pixels = new byte[size * getBytesPerPixel()];
            // Throws EOFException if the input ends before all pixels.
            new DataInputStream(input).readFully(pixels);
            dataBuffer = toDataBuffer(ByteBuffer.wrap(pixels), size);
        }
        return dataBuffer;
    }

    public abstract BufferedImage read() throws IOException;

    /** Makes the data buffer of <code>size</code> pixels from the bytes stored for them. */
    protected abstract DataBuffer toDataBuffer(ByteBuffer pixels, int size) throws IOException;

    /** Makes an image of the given type whose bands are the banks of <code>buffer</code>. */
    protected BufferedImage toImage(int type, DataBuffer buffer) throws IOException {
        int width = getWidth();
        int height = getHeader().getHeight();
        int[] banks = new int[buffer.getNumBanks()];
        for (int b = 0; b < banks.length; b++) {
            banks[b] = b;
        }
        BufferedImage image = new BufferedImage(width, height, type);
        // One bank per band, each with offset 0 and a scanline stride of width; setData copies the
        // samples into the image's own raster.
        image.setData(Raster.createBandedRaster(buffer, width, height, width, banks, new int[banks.length], null));
        return image;
    }
}
