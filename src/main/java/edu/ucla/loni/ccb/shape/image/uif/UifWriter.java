package edu.ucla.loni.ccb.shape.image.uif;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes a UIF image: the header that the writers share, then the pixels.
 */
abstract class UifWriter {

    protected OutputStream output;

    protected UifWriter(OutputStream output) {
        this.output = output;
    }

    /** Writes the 512-byte header, then the pixels, and flushes the output. */
    protected void writeImage(int width, int height, int depth, ByteBuffer pixels) throws IOException {
        // Zero-filled, so everything past the magic and the four ints is 0.
        ByteBuffer header = ByteBuffer.allocate(UIFHeader.SIZE);
        header.put(UIFHeader.MAGIC).putInt(UIFHeader.SIZE).putInt(width).putInt(height).putInt(depth);
        // array() gives every byte, whatever the buffer's position.
        output.write(header.array());
        output.write(pixels.array());
        // Flushed, not closed: the caller owns the stream.
        output.flush();
    }
}
