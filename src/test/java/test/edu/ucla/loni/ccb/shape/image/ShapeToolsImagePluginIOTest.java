package test.edu.ucla.loni.ccb.shape.image;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImagePluginIO;
import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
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
	    DataInputStream dis = new DataInputStream (new BufferedInputStream (new FileInputStream (new File (spic))));
	    boolean markResetOK = ShapeToolsImagePluginIO.resetAfterMark (dis);
	    assertTrue (markResetOK);
            InputStream is = new FileInputStream (new File (spic));
	    markResetOK = ShapeToolsImagePluginIO.resetAfterMark (is);
	    assertFalse (markResetOK);  // this should fail because InputStream does not implmeent reset()
	} catch (Exception e) {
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
}
