package edu.ucla.loni.ccb.shape.image.uif;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class UIFHeaderReader {

    /**
     * Reads a UIF header and leaves the stream at the first pixel.
     *
     * @throws IllegalArgumentException if the stream does not start with the UIF magic
     */
    public static UIFHeader readUIFHeader(InputStream is) throws IOException {
        DataInputStream in = new DataInputStream(is);
        byte[] magic = new byte[UIFHeader.MAGIC.length];
        // A stream shorter than four bytes throws EOFException, not IllegalArgumentException.
        in.readFully(magic);
        if (!Arrays.equals(UIFHeader.MAGIC, magic)) {
            throw new IllegalArgumentException("not a UIF image");
        }
        UIFHeader header = new UIFHeader(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        // The magic and four ints take 20 bytes; the rest of the stated size is skipped, 492 bytes
        // for the writers' 512.
        in.readFully(new byte[header.getSizeOfHeader() - 20]);
        return header;
    }
}
