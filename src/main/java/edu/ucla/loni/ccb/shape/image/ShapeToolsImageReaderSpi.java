package edu.ucla.loni.ccb.shape.image;

import edu.ucla.loni.ccb.shape.image.uif.UIFHeaderReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells whether a stream holds a UIF image of the depths its reader takes, and makes that reader.
 */
public abstract class ShapeToolsImageReaderSpi {

    private final int[] depths;

    protected ShapeToolsImageReaderSpi(int... depths) {
        this.depths = depths;
    }

    /**
     * Reads the header, then resets the stream to where it was.
     *
     * @throws IOException if the stream cannot be read or reset
     */
    public boolean canDecodeInput(InputStream is) throws IOException {
        // The limit lets the whole header be read before reset, whatever size it states.
        is.mark(Integer.MAX_VALUE);
        try {
            int depth = UIFHeaderReader.readUIFHeader(is).getDepth();
            for (int d : depths) {
                if (d == depth) {
                    return true;
                }
            }
            return false;
        } catch (IllegalArgumentException e) {
            // A missing magic means no UIF image, so false. A stream ending early throws
            // EOFException instead.
            return false;
        } finally {
            is.reset();
        }
    }

    public abstract ShapeToolsImageReader createReaderInstance(InputStream is);
}
