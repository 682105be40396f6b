/*
 * Accepts UIF streams of depth 8 or 16 and wraps them in a DataInputStream for an SPICUifReader,
 * which picks its byte or short layout from that depth.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;
import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReaderSpi;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * The spi of SPIC (depth 16) and PIC (depth 8) images.
 */
public class SPICUifReaderSpi extends ShapeToolsImageReaderSpi {

    public SPICUifReaderSpi() {
        super(8, 16);
    }

    public ShapeToolsImageReader createReaderInstance(InputStream is) {
        return new SPICUifReader(new DataInputStream(is));
    }
}
