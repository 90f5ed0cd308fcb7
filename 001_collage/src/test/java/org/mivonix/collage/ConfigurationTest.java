/*
 * Checks when two Configurations count as equal. For P8 the id may differ but the P8 URL must
 * match. For FN the P8 URL is ignored. Any other imaging system, mixing P8 with FN, or comparing
 * with a non-Configuration is never equal. Hash codes must agree for the equal pairs even when
 * notes or case type differ.
 */
package org.mivonix.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigurationTest {

	/**
	 * Only the imaging system, id and P8 URL vary between calls, and every other field is fixed,
	 * so each assertion turns on those three values.
	 */
	private Configuration configuration(String imagingSystem, String id, String p8URL) {
		Configuration c = new Configuration();
		c.setImagingSystem(imagingSystem);
		c.setId(id);
		c.setObjectStoreOrDomain("store");
		c.setUserName("user");
		c.setUserPassword("secret");
		c.setDocumentClass("Document");
		c.setP8URL(p8URL);
		return c;
	}

	@Test
	public void p8ComparesTheP8URL() {
		assertTrue(configuration("P8", "1", "http://p8/a").equals(configuration("P8", "2", "http://p8/a")));
		assertFalse(configuration("P8", "1", "http://p8/a").equals(configuration("P8", "1", "http://p8/b")));
	}

	@Test
	public void fnLeavesTheP8URLOut() {
		assertTrue(configuration("FN", "1", "http://p8/a").equals(configuration("FN", "1", "http://p8/b")));
	}

	@Test
	public void otherOrMixedImagingSystemsAndObjectsAreNeverEqual() {
		// Two IS configurations with identical fields must still compare unequal.
		assertFalse(configuration("IS", "1", "http://p8/a").equals(configuration("IS", "1", "http://p8/a")));
		assertFalse(configuration("P8", "1", "http://p8/a").equals(configuration("FN", "1", "http://p8/b")));
		assertFalse(configuration("FN", "1", "http://p8/a").equals(configuration("P8", "1", "http://p8/b")));
		assertFalse(configuration("P8", "1", "http://p8/a").equals("P8"));
	}

	@Test
	public void equalConfigurationsHaveEqualHashCodes() {
		Configuration p8 = configuration("P8", "1", "http://p8/a");
		p8.setNotes("notes");
		assertEquals(p8.hashCode(), configuration("P8", "2", "http://p8/a").hashCode());
		Configuration fn = configuration("FN", "1", null);
		fn.setCaseType("Civil");
		assertEquals(fn.hashCode(), configuration("FN", "1", null).hashCode());
		// The P8 URL feeds the P8 hash here, since differing URLs must give differing hashes.
		assertNotEquals(p8.hashCode(), configuration("P8", "1", "http://p8/b").hashCode());
	}

}
