/*
 * Checks UVLFileReader.readUVLFile on the sample list file data/DUALflat.uvl and on text that is
 * not UVL. The sample must report 256 by 256 pixels, a depth of 24 and ten files. The other input
 * must raise an IllegalArgumentException. setUp opens a new buffered stream before each test, so
 * each read starts at the beginning of the file.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.uif.UVLFileContent;
import edu.ucla.loni.ccb.shape.image.uif.UVLFileReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

public class TestUVLFileReader extends TestCase
{
    private String _inputFileName = "data/DUALflat.uvl";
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
            // The exception message is passed on, so the failure report names the file that could
            // not be opened.
            fail(e.getLocalizedMessage());
        }
        _bufferStream = new BufferedInputStream(inputStream);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testReadUVLFile()
    {
        UVLFileContent uvlFileContent = null;
        try    
        {
            uvlFileContent = UVLFileReader.readUVLFile(_bufferStream);
        }
        catch (IllegalArgumentException e)
        {
            fail(e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            fail(e.getLocalizedMessage());
        }
        assertEquals(256, uvlFileContent.getHeight());
        assertEquals(256, uvlFileContent.getWidth());
        assertEquals(24, uvlFileContent.getDepth());
        // Ten is the number of files that the sample list file refers to.
        assertEquals(10, uvlFileContent.getNumOfFiles());
    }

    public void testReadNotUVL() throws IOException
    {
        try
        {
            // This text does have width, height and depth lines. So the rejection that this test
            // expects comes from a first line that is not UVL, as the failure message says.
            UVLFileReader.readUVLFile(new ByteArrayInputStream("width 256\nheight 256\ndepth 24\n".getBytes()));
            fail("read a list whose first line is not UVL");
        }
        catch (IllegalArgumentException e)
        {
        }
    }

}
