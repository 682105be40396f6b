// Example: turns a UIF image into a PNG, as the program that loads this plug-in reads an image.
// After `mvn -B compile`: java -cp target/classes examples/UifToPng.java IN.uif OUT.png

import edu.ucla.loni.ccb.shape.image.ShapeToolsImagePluginIO;
import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;

public class UifToPng {

    public static void main(String[] args) throws IOException {
        // Buffered because every spi marks the stream and resets it after reading the header; a
        // bare FileInputStream cannot reset, and the search would throw.
        try (InputStream in = new BufferedInputStream(new FileInputStream(args[0]))) {
            Iterator<ShapeToolsImageReader> readers = ShapeToolsImagePluginIO.getShapeImageReaders(in);
            if (!readers.hasNext()) {
                System.err.println("no reader found for " + args[0]);
                System.exit(1);
            }
            // At most one reader is found, since the spis take disjoint depths.
            ImageIO.write(readers.next().read(), "png", new File(args[1]));
        }
    }
}
