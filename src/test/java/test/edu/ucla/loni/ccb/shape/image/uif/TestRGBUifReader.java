/*
 * Tests RGBUifReader on the 256 by 256 sample data/CordR.uif: its reported size, bytes per pixel
 * and data buffer layout, its pixel values against the planes stored in the file, and
 * write-then-read round trips through RGBUifWriter. setUp opens a fresh buffered stream and
 * attaches it to the shared _reader before each test, so any test using _reader reads the file
 * from its start. Several tests open their own reader on the same file instead. One test also
 * exports the decoded image as JPEG with ImageIO.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.uif.RGBUifReader;
import edu.ucla.loni.ccb.shape.image.uif.RGBUifWriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

/**
 * The <code>TestRGBUifReader</code> class contains test cases for the {@link edu.ucla.loni.ccb.shape.image.uif.RGBUifReader} class.
 */
public class TestRGBUifReader extends TestCase {

	/**
	 * Reader that setUp gives a new input stream before every test method.
	 */
	private RGBUifReader _reader;
	private String _inputFileName = "data/CordR.uif";
	/**
	 * Output path for testReadWrite; it is overwritten on each run.
	 */
	private String _uifToWrite = "data/written.uif";

	/**
	 * Set up the test environment. Read in an input stream.
	 * @throws Exception
	 */
	protected void setUp() throws Exception {
		// open a file from which we will read data		.
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream (_inputFileName);
		} catch (FileNotFoundException e) {
			fail();
		}

		// Buffering gives the reader a stream that supports mark and reset.
		BufferedInputStream bufferStream = new BufferedInputStream (inputStream);
		_reader = new RGBUifReader();
		_reader.setInput (bufferStream);
	}

	/**
	 * Tear down the test environment
	 * 
	 * @throws Exception
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testReadWrite2 () {
		_compareReadWriteRead (_inputFileName);

	}

	public void testReadWrite () {
		BufferedImage image = null;
		try {
			// With an input set, read is expected to return the whole image; each checked
			// exception becomes a failure with its message.
			image = _reader.read();
		} catch (IllegalStateException e) {
			fail(e.getLocalizedMessage());
		} catch (FileNotFoundException e) {
			fail(e.getLocalizedMessage());
		} catch (IOException e) {
			 fail(e.getLocalizedMessage());
		}

		assertEquals (256, image.getHeight());
		assertEquals (256, image.getWidth());
		// The decoded image stores three bytes per pixel in BGR order, matching the three colour
		// planes of the file.
		assertEquals (BufferedImage.TYPE_3BYTE_BGR, image.getType());

		try {
			DataOutputStream dos = new DataOutputStream (new FileOutputStream (new File (_uifToWrite)));
			RGBUifWriter writer = new RGBUifWriter (dos);
			// The image just read is written back in the same format, then a second reader decodes
			// the copy for comparison.
			writer.write (image);
			dos.close();
		} catch (IOException ioe) {
			fail("Cannot write test output to file. Reason:" + ioe.getLocalizedMessage());
		}

		try {
			InputStream verifyInputStream = new FileInputStream (_uifToWrite);
			BufferedInputStream verifyBufferStream = new BufferedInputStream (verifyInputStream);
			RGBUifReader verifyReader = new RGBUifReader();
			verifyReader.setInput (verifyBufferStream);
			BufferedImage verifyImage = verifyReader.read();
			int height = image.getHeight();
			int width = image.getWidth();
			assertEquals ("wrong height", height, verifyImage.getHeight());
			assertEquals ("wrong width",width, verifyImage.getWidth());

			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					// Comparing getRGB values checks the colour of each pixel, whatever way either
					// image stores its bytes.
					assertEquals ( "pixel mismatch at w=" + w + " h=" + h,image.getRGB (w, h), verifyImage.getRGB (w, h));
				}
			}
		} catch (FileNotFoundException e) {
			fail("File Not Found file. Reason:" + e.getLocalizedMessage());
		} catch (IOException ioe) {
			fail("Cant read file. Reason:" + ioe.getLocalizedMessage());
		}
	}


	/**
	 * read must refuse with IllegalStateException when setInput was never called; any other
	 * outcome fails.
	 */
	public void testReadWithoutInput () throws IOException {
		try {
			new RGBUifReader().read();
			fail ("read with no input set");
		} catch (IllegalStateException e) {
		}
	}

	/**
	 * Ensures that the red, green and blue planes stored after the header are the pixels read.
	 */
	public void testReadStoredPlanes () throws IOException {
		byte[] file = Files.readAllBytes (Paths.get (_inputFileName));
		BufferedImage image = _reader.read();
		// After a 512-byte header the file holds three planes of 256 × 256 bytes: red at 512,
		// green at 512 + 65536, blue at 512 + 131072.
		int size = 256 * 256;
		for (int i = 0; i < size; i++) {
			// Packs the three plane bytes into opaque ARGB as getRGB returns it: alpha 0xFF, red
			// in bits 16 to 23, green in bits 8 to 15, blue in bits 0 to 7. The & 0xFF stops sign
			// extension of bytes above 127.
			int rgb = 0xFF000000 | (file [512 + i] & 0xFF) << 16 | (file [512 + size + i] & 0xFF) << 8 | file [512 + 2 * size + i] & 0xFF;
			// Pixel i lies at x = i % 256, y = i / 256, so i = 257 is pixel (1, 1).
			assertEquals ("pixel #" + i, rgb, image.getRGB (i % 256, i / 256));
		}
	}

	/**
	 * Ensures that the image width is read correctly. 
	 */
	public void testGetWidth() {
		int width = -1;
		try {
			width = _reader.getWidth();
		} catch (IllegalStateException e) {
			fail(e.getLocalizedMessage());
		} catch (FileNotFoundException e) {
			fail(e.getLocalizedMessage());
		} catch (IOException e) {
			fail(e.getLocalizedMessage());
		}

		assertEquals (256, width);
	}

	/**
	 * Ensures that the image height is read correctly. 
	 */
	public void testGetHeight() {
		int height = -1;
		try {
			height = _reader.getWidth();
		} catch (IllegalStateException e) {
			fail();
		} catch (FileNotFoundException e) {
			fail();
		} catch (IOException e) {
			fail();
		}
		assertEquals (256, height);
	}

	/**
	 * Ensures that the data buffer created is correct.
	 */
	public void testGetDataBuffer () {
		DataBuffer buffer = null;
		try {
			buffer = _reader.getDataBuffer();
		} catch (IllegalStateException e) {
			fail();
		} catch (FileNotFoundException e) {
			fail();
		} catch (IOException e) {
			fail();
		}

		assertEquals (DataBuffer.TYPE_BYTE, buffer.getDataType());
		// One byte bank per colour, each holding 65536 = 256 × 256 samples.
		assertEquals (3, buffer.getNumBanks());
		assertEquals (65536, buffer.getSize());
	}


	public void testGetBytesPerPixel() {
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream (_inputFileName);
		} catch (FileNotFoundException e) {
			fail();
		}
		BufferedInputStream bufferStream = new BufferedInputStream (inputStream);
		// A separate reader with its own stream, so the header query does not depend on the shared
		// _reader.
		RGBUifReader newReader = new RGBUifReader ();
		newReader.setInput (bufferStream);
		int bytePerPixel = -1;
		try {
			bytePerPixel = newReader.getBytesPerPixel();
		} catch (IOException e) {
			fail();
		}
		assertEquals (3, bytePerPixel);
	}

	public void testWriteJPG() {
		InputStream inputStream = null;

		File fileHandle = new File("data/out.jpg");
		try {
			inputStream = new FileInputStream (_inputFileName);
		} catch (FileNotFoundException e) {
			fail();
		}
		BufferedInputStream bufferStream = new BufferedInputStream (inputStream);
		RGBUifReader newReader = new RGBUifReader ();
		newReader.setInput (bufferStream);
		try {
			BufferedImage image = newReader.read();
			// ImageIO.write returns false when no writer for the jpg format is available, which
			// the test treats as a failure.
			if (!ImageIO.write(image, "jpg", fileHandle)){
				fail("No writer found to write file" + _inputFileName);
			}
		} catch (IllegalArgumentException e){
			fail("cought IllegalArgumentException while writing " + fileHandle.getPath());
		} catch (IOException e) {
			fail("cought IOException while writing " + fileHandle.getPath());
		}
	}

	/**
	 * Reads inputUIF and checks its size and type, writes it with RGBUifWriter to inputUIF +
	 * ".temp", then reads that copy and compares every pixel. The temporary file is marked for
	 * deletion when the JVM exits.
	 */
	private void _compareReadWriteRead (String inputUIF) {
		String uifToWrite = inputUIF + ".temp";
		BufferedImage image = null;

		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream (inputUIF);
		} catch (FileNotFoundException e) {
			fail();
		}

		BufferedInputStream bufferStream = new BufferedInputStream (inputStream);
		RGBUifReader reader = new RGBUifReader();
		reader.setInput (bufferStream);

		try {
			image = reader.read();
		} catch (IllegalStateException e1) {
			fail(e1.getLocalizedMessage());
		} catch (FileNotFoundException e1) {
			fail(e1.getLocalizedMessage());
		} catch (IOException e1) {
			fail(e1.getLocalizedMessage());
		}

		assertEquals (256, image.getHeight());
		assertEquals (256, image.getWidth());
		assertEquals (BufferedImage.TYPE_3BYTE_BGR, image.getType());


		try {
			File writeFile = new File (uifToWrite);
			writeFile.deleteOnExit();

			DataOutputStream dos = new DataOutputStream (new FileOutputStream (writeFile));
			RGBUifWriter writer = new RGBUifWriter (dos);
			writer.write (image);
			dos.close();
		} catch (IOException ioe) {
			fail("Cannot write test output to file. Reason:" + ioe.getLocalizedMessage());
		}

		try {
			InputStream verifyInputStream = new FileInputStream (uifToWrite);
			BufferedInputStream verifyBufferStream = new BufferedInputStream (verifyInputStream);
			RGBUifReader verifyReader = new RGBUifReader();
			verifyReader.setInput (verifyBufferStream);

			BufferedImage verifyImage = verifyReader.read();
			int height = image.getHeight();
			int width = image.getWidth();

			assertEquals ("wrong height", height, verifyImage.getHeight());
			assertEquals ("wrong width",width, verifyImage.getWidth());

			for (int h = 0; h < height; h++) {
				for (int w = 0; w < width; w++) {
					assertEquals ( "pixel mismatch at w=" + w + " h=" + h,image.getRGB (w, h), verifyImage.getRGB (w, h));
				}
			}
		} catch (FileNotFoundException e) {
			fail("File Not Found file. Reason:" + e.getLocalizedMessage());
		} catch (IOException ioe) {
			fail("Cant read file. Reason:" + ioe.getLocalizedMessage());
		}
	}

}
