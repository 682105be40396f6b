/*
 * Tests SPICUifReader and SPICUifWriter in three ways: reading a sample file as unsigned 16-bit
 * data, a write-then-read round trip of short values, and an exact byte comparison of a small
 * written file against a hand-built header and pixel data.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.uif.SPICUifReader;
import edu.ucla.loni.ccb.shape.image.uif.SPICUifWriter;

import java.awt.image.DataBuffer;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;

import junit.framework.TestCase;

public class SPICUifReaderAndWriterTest extends TestCase {

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public final void testReadSPIC () {
		String name = "data/knee-z1.uif";

		try {
			DataInputStream is = new DataInputStream (new FileInputStream (new File (name)));
			SPICUifReader reader = new SPICUifReader (is);
			DataBuffer buffer = reader.getDataBuffer();
			int dataType = buffer.getDataType();
			// The sample file must decode into a TYPE_USHORT buffer, that is, two bytes per pixel.
			assertEquals (DataBuffer.TYPE_USHORT, dataType);
			is.close();
		} catch (IOException e) {
			fail (e.getLocalizedMessage());
		}
	}

	public final void testWriteShortArray() {
		String name = "out.spic";
		int width = 100;
		int height = 200;
		int numValues = width * height;
		Random r = new Random();
		r.setSeed (0);
		short [] values = new short [numValues];
		// A short counter is enough because 20000 values stay below Short.MAX_VALUE; each element
		// equals its index.
		for (short i = 0; i < values.length; i++) {
			values [i]  = i;
		}
		try {
			FileOutputStream fos = new FileOutputStream (new File (name));
			SPICUifWriter writer = new SPICUifWriter (fos);
			writer.write (width, height, values);
			fos.close();
		} catch (IOException e){
			fail (e.getLocalizedMessage());
		}
		try {
			DataInputStream fis = new DataInputStream (new FileInputStream (new File (name)));
			SPICUifReader reader = new SPICUifReader (fis);
			assertEquals (2, reader.getBytesPerPixel());
			DataBuffer buffer = reader.getDataBuffer();
			int dataType = buffer.getDataType();
			assertEquals (DataBuffer.TYPE_USHORT, dataType);
			for (int i = 0; i < values.length; i++) {
				// Values 0 to 19999 are nonnegative, so they read back unchanged from an unsigned
				// buffer and compare equal as floats.
				assertEquals ("Bad value at value #" + i, Float.valueOf (values [i]), Float.valueOf (buffer.getElemFloat (i)));
			}
		} catch (IOException e) {
			fail (e.getLocalizedMessage());
		}

	}

	public final void testWriteBytes () throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 258 is 0x0102 and -2 is 0xFFFE, so a big-endian writer stores bytes 1, 2, 0xFF and 0xFE
		// after the header.
		new SPICUifWriter (out).write (2, 1, new short[] {258, -2});
		// The expected file holds the magic bytes, then big-endian ints 512, 2, 1 and 16 as
		// offset, width, height and bits. Zeros fill it up to byte 512, then 4 pixel bytes follow,
		// 516 bytes in all.
		ByteBuffer file = ByteBuffer.allocate (516).put (new byte[] {'U', 'I', 'F', 0}).putInt (512).putInt (2).putInt (1).putInt (16);
		file.position (512);
		file.put (new byte[] {1, 2, (byte) 0xFF, (byte) 0xFE});
		assertTrue (Arrays.equals (file.array(), out.toByteArray()));
	}


}
