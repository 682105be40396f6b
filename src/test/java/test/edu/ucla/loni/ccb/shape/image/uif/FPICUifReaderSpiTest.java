package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.ShapeToolsImageReader;
import edu.ucla.loni.ccb.shape.image.uif.FPICUifReaderSpi;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

/**
 * The <code>FPICUifReaderSpiTest</code> class contains test cases for the {@link edu.ucla.loni.ccb.shape.image.uif.FPICUifReaderSpi} class.
 */
public class FPICUifReaderSpiTest extends TestCase {

	private String _inputFileName = "data/Ufpic.uif";
	private BufferedInputStream _bufferStream;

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
		// Buffered so canDecodeInput can mark and reset; each test gets a fresh stream from its
		// start.
		_bufferStream = new BufferedInputStream (inputStream);
	}

	/**
	 * Tear down the test environment
	 * 
	 * @throws Exception
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Tests that the reader spi is able to determine the decodability of an input. 
	 */
	public void testCanDecodeInput() {
		boolean canDecode = false;
		FPICUifReaderSpi readerSpi = new FPICUifReaderSpi ();
		try {
			// Returns with the stream reset, so a reader made afterwards would still start at the
			// header.
			canDecode = readerSpi.canDecodeInput (_bufferStream);
		} catch (IOException e) {
			fail();
		}
		assertTrue (canDecode);
	}

	/**
	 * Ensure that the instance it creates correctly reads the data. 
	 */
	public void testCreateReaderInstance() {
		FPICUifReaderSpi readerSpi = new FPICUifReaderSpi ();
		ShapeToolsImageReader reader = readerSpi.createReaderInstance (_bufferStream);

		BufferedImage image = null;

		try {
			// The reader reads the header itself, from the stream's start.
			image = reader.read();
		} catch (IllegalStateException e) {
			fail();
		} catch (FileNotFoundException e) {
			fail();
		} catch (IOException e) {
			fail();
		}

		assertEquals (256, image.getHeight());
		assertEquals (256, image.getWidth());
                // The float values come out scaled to unsigned 16-bit grey.
                assertEquals (BufferedImage.TYPE_USHORT_GRAY, image.getType());
	}
}
