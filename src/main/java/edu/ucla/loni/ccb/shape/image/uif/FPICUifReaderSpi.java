/*
 * Accepts depth-32 UIF streams and hands the stream, wrapped in a DataInputStream, to an
 * FPICUifReader, which rereads the header from the reset position.
 */
package edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;
import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReaderSpi;

import java.io.DataInputStream;
import java.io.InputStream;

public class FPICUifReaderSpi extends ShapeToolsImageReaderSpi {

    public FPICUifReaderSpi() {
        super(32);
    }

    public ShapeToolsImageReader createReaderInstance(InputStream is) {
        return new FPICUifReader(new DataInputStream(is));
    }
}
