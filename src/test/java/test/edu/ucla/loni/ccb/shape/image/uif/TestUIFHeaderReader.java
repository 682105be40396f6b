/*
 * Checks UIFHeaderReader.readUIFHeader against the sample file data/CordR.uif and against a buffer
 * that is not UIF. setUp opens a new stream for each test, so the header is read from the start of
 * the file. The valid case expects 256 by 256 pixels, a 512-byte header and a depth of 24. The
 * invalid case expects an IllegalArgumentException.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.uif.UIFHeader;
import edu.ucla.loni.ccb.shape.image.uif.UIFHeaderReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

public class TestUIFHeaderReader extends TestCase
{
    private String _inputFileName = "data/CordR.uif";
    private BufferedInputStream _bufferStream = null;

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

    public void testReadUIFHeader()
    {
        UIFHeader header = null;
        try
        {
            // Either exception from the reader fails the test, so the assertions run only after a
            // header has been parsed.
            header = UIFHeaderReader.readUIFHeader(_bufferStream);
        }
        catch (IllegalArgumentException e)
        {
            fail();
        }
        catch (IOException e)
        {
            fail();
        }
        assertNotNull(header);
        assertEquals(256, header.getHeight());
        assertEquals(256, header.getWidth());
        assertEquals(512, header.getSizeOfHeader());
        // A depth of 24 agrees with the TYPE_3BYTE_BGR image that TestRGBUifReaderSpi expects from
        // this file.
        assertEquals(24, header.getDepth());
        
    }

    public void testReadNotUIF() throws IOException
    {
        try
        {
            // The buffer is as long as the sample's 512-byte header but carries no UIF magic, so
            // the reader must reject it.
            UIFHeaderReader.readUIFHeader(new ByteArrayInputStream(new byte[512]));
            fail("read a header without the UIF magic");
        }
        catch (IllegalArgumentException e)
        {
        }
    }

}
