/*
 * Accepts depth-24 UIF streams and returns an RGBUifReader set on that same stream, so reading
 * starts at the header that canDecodeInput reset to.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;
import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReaderSpi;

import java.io.InputStream;

public class RGBUifReaderSpi extends ShapeToolsImageReaderSpi {

    public RGBUifReaderSpi() {
        super(24);
    }

    public ShapeToolsImageReader createReaderInstance(InputStream is) {
        RGBUifReader reader = new RGBUifReader();
        reader.setInput(is);
        return reader;
    }
}
