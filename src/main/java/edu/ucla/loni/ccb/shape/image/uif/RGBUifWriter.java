/*
 * Converts an image of any type to depth-24 UIF by splitting its packed RGB values into red, green
 * and blue planes, the layout RGBUifReader reads back.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes an image of any type as an RGB UIF image (depth 24), by its RGB values.
 */
public class RGBUifWriter extends UifWriter {

    /**
     * With no output, setOutput must come before write, because writeImage uses the field
     * directly.
     */
    public RGBUifWriter() {
        this(null);
    }

    public RGBUifWriter(OutputStream output) {
        super(output);
    }

    public void setOutput(OutputStream output) {
        this.output = output;
    }

    public void write(BufferedImage image) throws IOException {
        int width = image.getWidth();
        int height = image.getHeight();
        int size = width * height;
        int[] rgb = image.getRGB(0, 0, width, height, null, 0, width);
        byte[] planes = new byte[3 * size];
        for (int i = 0; i < size; i++) {
            // For example, 0xFF336699 gives red 0x33, green 0x66 and blue 0x99; the byte casts
            // drop alpha.
            planes[i] = (byte) (rgb[i] >> 16);
            planes[size + i] = (byte) (rgb[i] >> 8);
            planes[2 * size + i] = (byte) rgb[i];
        }
        writeImage(width, height, 24, ByteBuffer.wrap(planes));
    }
}
