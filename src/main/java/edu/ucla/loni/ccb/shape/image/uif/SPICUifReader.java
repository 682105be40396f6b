/*
 * Decodes grey UIF images of 8 or 16 bits a pixel, and takes both the image type and the buffer
 * kind from the header depth through getBytesPerPixel.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferUShort;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads a grey UIF image of unsigned integers: SPIC (depth 16) or PIC (depth 8).
 */
public class SPICUifReader extends ShapeToolsImageReader {

    public SPICUifReader(DataInputStream is) {
        setInput(is);
    }

    public BufferedImage read() throws IOException {
        int type = getBytesPerPixel() == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_USHORT_GRAY;
        return toImage(type, getDataBuffer());
    }

    protected DataBuffer toDataBuffer(ByteBuffer pixels, int size) throws IOException {
        if (getBytesPerPixel() == 1) {
            // At one byte a pixel no conversion is needed, so the bytes read from the stream back
            // the buffer directly.
            return new DataBufferByte(pixels.array(), size);
        }
        short[] values = new short[size];
        // Two bytes a pixel are read as big-endian shorts, which the unsigned buffer treats as
        // 0..65535.
        pixels.asShortBuffer().get(values);
        return new DataBufferUShort(values, size);
    }
}
