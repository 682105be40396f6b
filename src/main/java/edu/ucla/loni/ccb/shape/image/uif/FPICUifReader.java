/*
 * Turns the depth-32 pixel bytes into big-endian floats, then read scans them for the smallest and
 * largest value and stretches them linearly into a 16-bit grey image.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferFloat;
import java.awt.image.DataBufferUShort;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads a grey UIF image of floats (depth 32).
 */
public class FPICUifReader extends ShapeToolsImageReader {

    public FPICUifReader(DataInputStream is) {
        setInput(is);
    }

    /**
     * @return a grey image of the values scaled so that the smallest is 0 and the largest 65535; all 0 where all are equal
     */
    public BufferedImage read() throws IOException {
        DataBuffer buffer = getDataBuffer();
        int size = buffer.getSize();
        // Starting at opposite infinities lets the first value set both bounds; with no pixels
        // they stay crossed, so the test below fails.
        float min = Float.POSITIVE_INFINITY;
        float max = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < size; i++) {
            min = Math.min(min, buffer.getElemFloat(i));
            max = Math.max(max, buffer.getElemFloat(i));
        }
        short[] scaled = new short[size];
        if (max > min) {
            for (int i = 0; i < size; i++) {
                // For example, with min 2 and max 6, a value of 4 gives round(2 * 65535 / 4) =
                // 32768, and the unsigned buffer reads the cast bits back in 0..65535.
                scaled[i] = (short) Math.round((buffer.getElemFloat(i) - min) * 65535.0 / (max - min));
            }
        }
        return toImage(BufferedImage.TYPE_USHORT_GRAY, new DataBufferUShort(scaled, size));
    }

    protected DataBuffer toDataBuffer(ByteBuffer pixels, int size) {
        float[] values = new float[size];
        pixels.asFloatBuffer().get(values);
        return new DataBufferFloat(values, size);
    }
}
