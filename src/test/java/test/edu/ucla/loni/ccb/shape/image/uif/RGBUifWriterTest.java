/*
 * JUnit 4 round-trip test for RGBUifWriter. It decodes a PNG with ImageIO, writes it as a uif file
 * under the scratch directory with RGBUifWriter, and reads that file back with RGBUifReader. The
 * copy must have the same size and the same packed RGB value at every pixel.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.uif.RGBUifReader;
import edu.ucla.loni.ccb.shape.image.uif.RGBUifWriter;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * unit test for RGBUifWriter
 *
 */
public class RGBUifWriterTest {
    
    /**
     * Directory for written files; it is created before each test and left in place afterwards.
     */
    File scratch = new File("scratch");
    
    @Before
    public void setUp() throws Exception {
        // mkdir returns false when the directory already exists, which is harmless here because
        // the test only needs it to be present.
        scratch.mkdir();
    }
    
    @After
    public void tearDown() throws Exception {
    }
    
    @Test
    public final void testWriteBufferedImage() {
        try {
            File notSquare = new File ("data/mantis.png");
            DataInputStream dis = new DataInputStream (new FileInputStream (notSquare));
            BufferedImage bi = ImageIO.read(dis);
            dis.close();
            File outFile = new File ("scratch/out.uif");
            BufferedOutputStream bos = new BufferedOutputStream (new FileOutputStream (outFile));
            RGBUifWriter writer = new RGBUifWriter();
            // The writer gets its output through setOutput rather than through the constructor
            // used in other tests.
            writer.setOutput(bos);
            writer.write (bi);
            
            File inFile = new File ("scratch/out.uif");
            DataInputStream dis2 = new DataInputStream (new FileInputStream (inFile));
            RGBUifReader reader = new RGBUifReader();
            // The reader needs setInput before read; TestRGBUifReader expects read without input
            // to throw IllegalStateException.
            reader.setInput(dis2);
            BufferedImage bi2 = reader.read ();
            dis2.close();

            Assert.assertNotNull("Cant read buffered input from " + inFile, bi2);
            
            int originalWidth = bi.getWidth();
            int originalHeight = bi.getHeight();
            int copyWidth = bi2.getWidth();
            int copyHeight = bi2.getHeight();
            Assert.assertEquals(originalWidth, copyWidth);
            Assert.assertEquals(originalHeight, copyHeight);
            int original = 0, copy = 0;
            for (int x = 0;x < originalWidth; x++) {
                for (int y = 0;y < originalHeight; y++) {
                    try {
                        // getRGB returns the pixel as packed ARGB in the default sRGB model, so
                        // the comparison does not depend on how each image stores its data.
                        original = bi.getRGB (x, y);
                    } catch (ArrayIndexOutOfBoundsException be) {
                        Assert.fail("orig bounds exception x,y" + x + " , " + y + " :" + be.getMessage());
                    }
                    try {
                        copy = bi2.getRGB (x, y);
                    } catch (ArrayIndexOutOfBoundsException be){
                         Assert.fail("copy bounds exception x,y" + x + " , " + y + " :" + be.getMessage());
                    }
                    Assert.assertEquals("pixel mismatch at x=" + x + " y=" + y, original, copy);
                }
            }
        } catch (FileNotFoundException fnfe) {
            Assert.fail(fnfe.getLocalizedMessage());
        } catch (IOException eio) {
            Assert.fail(eio.getLocalizedMessage());
        } catch (IllegalStateException ise) {
            Assert.fail(ise.getLocalizedMessage());
        } 
    }
    
    
    
}
