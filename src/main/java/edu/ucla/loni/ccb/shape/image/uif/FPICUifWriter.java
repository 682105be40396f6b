/*
 * Packs the floats big-endian, four bytes each, and writes them after the shared 512-byte header
 * at depth 32.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes an FPIC image: grey, 32-bit float values (depth 32).
 */
public class FPICUifWriter extends UifWriter {

    public FPICUifWriter(OutputStream output) {
        super(output);
    }

    public void write(int width, int height, float[] values) throws IOException {
        // The byte count follows values.length, not width times height.
        ByteBuffer pixels = ByteBuffer.allocate(4 * values.length);
        pixels.asFloatBuffer().put(values);
        writeImage(width, height, 32, pixels);
    }
}
