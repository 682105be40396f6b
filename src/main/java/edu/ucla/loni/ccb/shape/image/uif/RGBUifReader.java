package edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads an RGB UIF image (depth 24): a plane of red bytes, then one of green, then one of blue.
 */
public class RGBUifReader extends ShapeToolsImageReader {

    public BufferedImage read() throws IOException {
        // Band 0 of TYPE_3BYTE_BGR is red, so the red plane in bank 0 becomes red.
        return toImage(BufferedImage.TYPE_3BYTE_BGR, getDataBuffer());
    }

    protected DataBuffer toDataBuffer(ByteBuffer pixels, int size) {
        byte[][] banks = new byte[3][size];
        for (byte[] bank : banks) {
            // Each get fills one plane and moves on: red, then green, then blue.
            pixels.get(bank);
        }
        return new DataBufferByte(banks, size);
    }
}
