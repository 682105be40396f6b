/*
 * Collects the uif reader and header test classes into one JUnit 3 suite that runners can invoke
 * through the static suite method.
 */
package test.edu.ucla.loni.ccb.shape.image.uif;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	public static Test suite() {
		
		TestSuite suite = new TestSuite(
				"Test for test.edu.ucla.loni.ccb.shape.image");
		//$JUnit-BEGIN$
		suite.addTestSuite(TestUVLFileReader.class);
		suite.addTestSuite(FPICUifReaderSpiTest.class);
		suite.addTestSuite(TestRGBUifReader.class);
		suite.addTestSuite(TestRGBUifReaderSpi.class);
		suite.addTestSuite(TestUIFHeaderReader.class);
		//$JUnit-END$
		return suite;
	}

}
