/*
 * Exercises ShapeToolsImagePluginIO, which looks at the start of a data stream to pick matching
 * ShapeToolsImageReader instances. Each test opens a sample file under data/, asks for readers and
 * checks whether one is offered. The mark/reset test shows that probing needs a stream that can be
 * rewound, which is why most tests wrap the file in a BufferedInputStream. The last test reads a
 * whole image through the first reader found and compares its pixels with the file's bytes.
 */
package test.edu.ucla.loni.ccb.shape.image;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImagePluginIO;
import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import junit.framework.TestCase;

public class ShapeToolsImagePluginIOTest extends TestCase {
    
    protected void setUp() throws Exception {
        super.setUp();
    }
    
    protected void tearDown() throws Exception {
        super.tearDown();
    }
    
    
    /**
     * Tests that reset works.
     *
     */
    public void testCheckMarkReset ()
    {
        String spic = "data/knee-z1.uif";
        
        try {
	    // BufferedInputStream supports mark and reset, so resetAfterMark is expected to report
	    // success here.
	    DataInputStream dis = new DataInputStream (new BufferedInputStream (new FileInputStream (new File (spic))));
	    boolean markResetOK = ShapeToolsImagePluginIO.resetAfterMark (dis);
	    assertTrue (markResetOK);
            // A bare FileInputStream does not support mark, so the same call must report false
            // rather than throw.
            InputStream is = new FileInputStream (new File (spic));
	    markResetOK = ShapeToolsImagePluginIO.resetAfterMark (is);
	    assertFalse (markResetOK);  // this should fail because InputStream does not implmeent reset()
	} catch (Exception e) {
	    // Any exception becomes a test failure that carries its message, instead of a JUnit error.
	    fail (e.getMessage());
	}
    }
    
    /**
     * Tests whether the reader finder can handle SPIC format
     *
     */
    public void testGetShapeReadersSPIC ()
    {
        String spic = "data/knee-z1.uif";
	try {
            DataInputStream dis = new DataInputStream (new BufferedInputStream (new     FileInputStream (new File (spic))));
            // The buffered stream lets the finder read the header and rewind before a reader is
            // created; only the first reader returned is checked.
            Iterator<ShapeToolsImageReader> readers = ShapeToolsImagePluginIO.getShapeImageReaders (dis);
            assertTrue ("cannot find a reader for SPIC type", readers.hasNext());
            ShapeToolsImageReader reader = readers.next();
            assertNotNull (reader);
	} catch (Exception e) {
	    fail (e.getMessage());
	}
    }
    
    
    /**
     * Tests whether the reader finder can handle PIC format
     *
     */
    public void testGetShapeReadersPIC ()
    {
        String spic = "data/c-100.uif";
	try {
            DataInputStream dis = new DataInputStream (new BufferedInputStream (new     FileInputStream (new File (spic))));
            Iterator readers = ShapeToolsImagePluginIO.getShapeImageReaders (dis);
            assertTrue ("cannot find a reader for PIC ", readers.hasNext());
	} catch (Exception e) {
	    fail (e.getMessage());
	}
    }
    
    
    /**
     * Tests whether the reader finder can handle RGB format
     *
     */
    public void testGetShapeReadersRGB ()
    {
        String supported = "data/rgb.uif";
	
        try {
            DataInputStream dis = new DataInputStream (new BufferedInputStream (new     FileInputStream (new File (supported))));
            Iterator readers = ShapeToolsImagePluginIO.getShapeImageReaders (dis);
            assertTrue ("Did not find a reader", readers.hasNext());
        } catch (Exception e) {
            fail (e.getMessage());
        }
    }
    
    /**
     * Tests whether the reader finder works in general
     *
     */
    public void testGetShapeReaders ()
    {
        String supported = "data/CordR.uif";
	
        try {
            DataInputStream dis = new DataInputStream (new BufferedInputStream (new     FileInputStream (new File (supported))));
            Iterator readers = ShapeToolsImagePluginIO.getShapeImageReaders (dis);
            assertTrue ("Did not find a reader", readers.hasNext());
        } catch (Exception e) {
            fail (e.getMessage());
        }
        
        String unsupported = "data/Ufpic.uif";
        try {
            DataInputStream dis = new DataInputStream (new BufferedInputStream (new FileInputStream (new File (unsupported))));
            Iterator readers = ShapeToolsImagePluginIO.getShapeImageReaders (dis);
            assertTrue ("Did not find a reader", readers.hasNext());
	} catch (Exception e) {
	    fail (e.getMessage());
	}
    }

    /**
     * Tests that no reader is found for a stream that is no UIF
     */
    public void testGetShapeReadersPNG () throws Exception
    {
        // A PNG lacks the UIF header, so the finder must return an empty iterator; exceptions here
        // propagate and fail the test.
        DataInputStream dis = new DataInputStream (new BufferedInputStream (new FileInputStream (new File ("data/mantis.png"))));
        assertFalse (ShapeToolsImagePluginIO.getShapeImageReaders (dis).hasNext());
    }

    /**
     * Tests that a found reader reads a PIC image from its start, as grey bytes with the values stored
     */
    public void testReadPIC () throws Exception
    {
        byte[] file = Files.readAllBytes (Paths.get ("data/c-100.uif"));
        // A ByteArrayInputStream over the same bytes supports mark and reset, and keeps the file
        // array available for the comparison below.
        DataInputStream dis = new DataInputStream (new ByteArrayInputStream (file));
        BufferedImage image = ShapeToolsImagePluginIO.getShapeImageReaders (dis).next().read();
        assertEquals (BufferedImage.TYPE_BYTE_GRAY, image.getType());
        Raster raster = image.getRaster();
        int width = image.getWidth();
        // Pixel data starts after a 512-byte header at one byte per pixel, so the remaining length
        // must equal width times height.
        assertEquals (file.length - 512, width * image.getHeight());
        for (int i = 0; i < file.length - 512; i++) {
            // Byte i maps row by row to x = i % width, y = i / width; with width 100, byte 205 is
            // pixel (5, 2). The & 0xFF makes the signed byte unsigned, so a stored 0xFF compares
            // as 255.
            assertEquals ("value #" + i, file [512 + i] & 0xFF, raster.getSample (i % width, i / width, 0));
        }
    }
}
