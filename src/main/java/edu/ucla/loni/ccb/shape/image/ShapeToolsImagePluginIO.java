package edu.ucla.loni.ccb.shape.image;

import edu.ucla.loni.ccb.shape.image.uif.FPICUifReaderSpi;
import edu.ucla.loni.ccb.shape.image.uif.RGBUifReaderSpi;
import edu.ucla.loni.ccb.shape.image.uif.SPICUifReaderSpi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the readers of this plug-in that can decode a stream.
 */
public class ShapeToolsImagePluginIO {

    /**
     * The depths these take are disjoint (24; 8 and 16; 32), so a stream matches at most one.
     */
    private static final ShapeToolsImageReaderSpi[] SPIS = {
        new RGBUifReaderSpi(), new SPICUifReaderSpi(), new FPICUifReaderSpi()
    };

    /**
     * @return whether the stream can be reset after a mark
     */
    public static boolean resetAfterMark(InputStream is) {
        // The default mark does nothing and reset throws on a stream without mark support, which
        // gives false.
        is.mark(1);
        try {
            is.reset();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @return a reader on <code>is</code> from each spi that can decode it
     * @throws IOException if the stream cannot be read, or reset after a mark
     */
    public static Iterator<ShapeToolsImageReader> getShapeImageReaders(InputStream is) throws IOException {
        List<ShapeToolsImageReader> readers = new ArrayList<>();
        for (ShapeToolsImageReaderSpi spi : SPIS) {
            // Each check resets the stream, so the next spi and the reader made here start at the
            // header again.
            if (spi.canDecodeInput(is)) {
                readers.add(spi.createReaderInstance(is));
            }
        }
        return readers.iterator();
    }
}
