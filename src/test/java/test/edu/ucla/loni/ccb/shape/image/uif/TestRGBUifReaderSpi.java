/*
 * Checks that the RGB UIF reader provider recognizes the sample file data/CordR.uif and builds a
 * reader that decodes it into a 256 by 256 three-byte BGR image. Before each test, setUp opens the
 * sample file as a new buffered stream positioned at its first byte. testCanDecodeInput probes
 * that stream, and testCreateReaderInstance passes it to the created reader.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;
import edu.ucla.loni.ccb.shape.image.uif.RGBUifReaderSpi;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

public class TestRGBUifReaderSpi extends TestCase
{
    /**
     * The path is relative, so it resolves against the JVM working directory, and the tests must
     * run from a directory that contains data/CordR.uif.
     */
    private String _inputFileName = "data/CordR.uif";
    private BufferedInputStream _bufferStream;

    /**
     * JUnit runs this before every test method, so neither test sees a stream that the other has
     * already read. A missing file fails the test here.
     */
    protected void setUp() throws Exception
    {
        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(_inputFileName);
        }
        catch (FileNotFoundException e)
        {
            fail();
        }
        _bufferStream = new BufferedInputStream(inputStream);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testCanDecodeInput()
    {
        boolean canDecode = false;
        RGBUifReaderSpi readerSpi = new RGBUifReaderSpi();
        try
        {
            // An I/O error while probing fails the test, so only a real true answer lets the test
            // pass.
            canDecode = readerSpi.canDecodeInput(_bufferStream);
        }
        catch (IOException e)
        {
            fail();
        }
        assertTrue(canDecode);
    }

    public void testCreateReaderInstance()
    {
        RGBUifReaderSpi readerSpi = new RGBUifReaderSpi();
        ShapeToolsImageReader reader = readerSpi.createReaderInstance(_bufferStream);
        BufferedImage image = null;
        try
        {
            // Each exception type is caught, so any error during decoding fails the test rather
            // than ending it as an error.
            image = reader.read();
        }
        catch (IllegalStateException e)
        {
            fail();
        }
        catch (FileNotFoundException e)
        {
            fail();
        }
        catch (IOException e)
        {
            fail();
        }
        assertEquals(256, image.getHeight());
        assertEquals(256, image.getWidth());
        // Three bytes per pixel matches the 24-bit depth that TestUIFHeaderReader expects for the
        // same file.
        assertEquals(BufferedImage.TYPE_3BYTE_BGR, image.getType());
    }

}
