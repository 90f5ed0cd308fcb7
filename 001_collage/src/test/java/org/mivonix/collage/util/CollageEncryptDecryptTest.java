/*
 * Checks that encryptId turns a nine-digit document id into a fixed ten-letter form and that
 * decryptId restores it.
 */
package org.mivonix.collage.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CollageEncryptDecryptTest {

	@Test
	public void scramblesAnIdAndBack() {
		assertEquals("VSQQXXPPXQ", CollageEncryptDecrypt.encryptId("200097893"));
		assertEquals("200097893", CollageEncryptDecrypt.decryptId("VSQQXXPPXQ"));
	}

}
