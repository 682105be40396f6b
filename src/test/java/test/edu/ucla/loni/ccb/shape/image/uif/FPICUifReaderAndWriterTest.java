/*
 * Tests the FPIC uif writer and reader: float values are written with FPICUifWriter and read back
 * with FPICUifReader, either as a raw float buffer or as a 16-bit raster. A hand-built file checks
 * how stored floats are scaled into that raster.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import edu.ucla.loni.ccb.shape.image.uif.FPICUifReader;
import edu.ucla.loni.ccb.shape.image.uif.FPICUifReaderSpi;
import edu.ucla.loni.ccb.shape.image.uif.FPICUifWriter;

import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Random;

import junit.framework.TestCase;

public class FPICUifReaderAndWriterTest extends TestCase {

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public final void testWriteAndRead () {
		String name = "out.fpic";
		int width = 100;
		int height = 200;
		int numValues = width * height;

		float [] values = new float [numValues];
		for (int i = 0; i < values.length; i++) {
			values [i]  = i;
		}
		try {
			FileOutputStream fos = new FileOutputStream (new File (name));
			FPICUifWriter writer = new FPICUifWriter (fos);
			writer.write (width, height, values);
		} catch (IOException e){
		}
		try {
			DataInputStream dis = new DataInputStream (new BufferedInputStream (new FileInputStream (name)));
			FPICUifReaderSpi spi = new FPICUifReaderSpi();
                        // The reader is created through the service provider, as a plug-in lookup
                        // would do, rather than by its constructor.
                        FPICUifReader reader = (FPICUifReader) spi.createReaderInstance(dis);
                        Raster raster = reader.read().getRaster();
                        int dataType = raster.getDataBuffer().getDataType();
                        System.out.println("type ="+dataType);
		} catch (IOException e) {
			fail (e.getLocalizedMessage());
		}
	}

	public final void testWriteFloatArray() {
		String name = "out.fpic";
		int width = 100;
		int height = 200;
		int numValues = width * height;
		Random r = new Random();
		// A fixed seed makes the random values the same on every run, so a failing index can be
		// reproduced.
		r.setSeed (0);
		float [] values = new float [numValues];
		for (int i = 0; i < values.length; i++) {
			values [i]  = r.nextFloat();
		}
		try {
			FileOutputStream fos = new FileOutputStream (new File (name));
			FPICUifWriter writer = new FPICUifWriter (fos);
			writer.write (width, height, values);
			fos.close();
		} catch (IOException e){
			fail (e.getLocalizedMessage());
		}
		try {
			DataInputStream fis = new DataInputStream (new FileInputStream (new File (name)));
			FPICUifReader reader = new FPICUifReader (fis);
			// getDataBuffer exposes the decoded floats unscaled, so each element must equal the
			// written value exactly.
			DataBuffer buffer = reader.getDataBuffer();
			int dataType = buffer.getDataType();
			assertEquals (DataBuffer.TYPE_FLOAT, dataType);
			for (int i = 0; i < values.length; i++) {
				assertEquals ("Bad value at value #" + i, Float.valueOf (values [i]), Float.valueOf (buffer.getElemFloat (i)));
			}
		} catch (IOException e) {
			fail (e.getLocalizedMessage());
		}

	}

	public final void testReadScales () throws IOException {
		// Builds a file by hand: the magic bytes, then big-endian ints 512, 3, 1 and 32, used as
		// data offset, width, height and bits per value. The 524 bytes are 512 of header plus
		// three 4-byte floats.
		ByteBuffer file = ByteBuffer.allocate (524).put (new byte[] {'U', 'I', 'F', 0}).putInt (512).putInt (3).putInt (1).putInt (32);
		file.position (512);
		file.putFloat (0.5f).putFloat (-1.5f).putFloat (2.5f);
		FPICUifReader reader = new FPICUifReader (new DataInputStream (new ByteArrayInputStream (file.array())));
		Raster raster = reader.read().getRaster();
		// The expected samples fit a linear scale that maps the smallest value to 0 and the
		// largest to 65535: 0.5 lies at (0.5 + 1.5) / (2.5 + 1.5) = 0.5 of the range, and 0.5 ×
		// 65535 = 32767.5 rounds to 32768.
		assertEquals (32768, raster.getSample (0, 0, 0));
		assertEquals (0, raster.getSample (1, 0, 0));
		assertEquals (65535, raster.getSample (2, 0, 0));
	}


}
