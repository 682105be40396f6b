/*
 * Packs the shorts big-endian, two bytes each, after the shared 512-byte header at depth 16;
 * negative shorts keep the bits that SPICUifReader reads as unsigned.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes a SPIC image: grey, unsigned 16-bit values (depth 16).
 */
public class SPICUifWriter extends UifWriter {

    public SPICUifWriter(OutputStream output) {
        super(output);
    }

    public void write(int width, int height, short[] values) throws IOException {
        ByteBuffer pixels = ByteBuffer.allocate(2 * values.length);
        pixels.asShortBuffer().put(values);
        writeImage(width, height, 16, pixels);
    }
}
