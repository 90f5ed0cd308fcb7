/*
 * Runs CollageSecureClient against the CollageServer stub, which starts once for the class over a
 * temporary folder holding two Civil documents. The tests cover signing in and fetching as a byte
 * array and as a stream, and the output of CollageSecureClientTest.main. They also cover the
 * request URL built for each environment, and null results for a null document id, a refused
 * sign-in, an unknown session and a missing document.
 */
package org.mivonix.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mivonix.collage.stubs.CollageServer;

public class CollageSecureDocumentTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static CollageServer server;
	static byte[] first = "first document".getBytes();
	static byte[] second = "second document".getBytes();

	@BeforeClass
	public static void startServer() throws Exception {
		// The stub looks a document up as root, then case type folder, then document id, so these
		// folder and file names must match the case type and ids the tests request.
		File civil = folder.newFolder("Civil");
		Files.write(new File(civil, "200097893").toPath(), first);
		Files.write(new File(civil, "124097949").toPath(), second);
		server = new CollageServer(folder.getRoot());
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void signsInAndFetchesDocuments() throws Exception {
		CollageSecureClient client = new CollageSecureClient();
		client.setConnectionInfo("d", "<AUTHENTICATE>", "<AUTHORIZATION>");
		String sessionId = client.getSecureSessionid();

		assertArrayEquals(first, client.getDocByteArray("Civil", "200097893", sessionId));

		InputStream is = client.getDocInputStream("d", "<AUTHENTICATE>", "<AUTHORIZATION>", "Civil", "124097949", sessionId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int read;
		// Reads one byte at a time until read returns -1 at end of stream, collecting the whole
		// body for comparison.
		while ((read = is.read()) != -1) {
			baos.write(read);
		}
		assertArrayEquals(second, baos.toByteArray());
	}

	@Test
	public void testerFetchesTheDocumentTwice() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped so that main's printing can be captured, and the finally block
		// restores it even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			CollageSecureClientTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// With first at 14 bytes, this splits on lines reading "bytes.length: 14". Two matches
		// give three pieces only when some output follows the second match, because split drops
		// trailing empty pieces.
		assertEquals(3, printed.toString().split("bytes.length: " + first.length + "\\R").length);
	}

	@Test
	public void requestURLNamesTheHostAndCarriesTheRequest() {
		CollageSecureClient client = new CollageSecureClient();
		client.setCaseType("Civil");
		client.setDocumentId("200097893");
		client.setSessionId("S1");
		client.setEnv("P");
		// For env P, the expected URL puts the encrypted document id as the last path segment,
		// with caseType and sessionId as query parameters. Q and D only change the host.
		assertEquals("https://collage.docs.example/Collage/securedocument/VSQQXXPPXQ?caseType=Civil&sessionId=S1", client.getRequestURL());
		client.setEnv("Q");
		assertTrue(client.getRequestURL().startsWith("https://collageqa.docs.example/"));
		client.setEnv("D");
		assertTrue(client.getRequestURL().startsWith("https://collagedev.docs.example/"));

		// A 16-character id is expected to pass into the path unchanged, and the stub likewise
		// decrypts only ids shorter than 16 characters.
		client.setDocumentId("ABCDEFGHIJKLMNOP");
		assertTrue(client.getRequestURL().contains("/securedocument/ABCDEFGHIJKLMNOP?"));
	}

	@Test
	public void nullDocumentIdGivesNull() {
		CollageSecureClient client = new CollageSecureClient();
		client.setConnectionInfo("d", "<AUTHENTICATE>", "<AUTHORIZATION>");
		assertNull(client.getDocByteArray("Civil", null, "S1"));
		assertNull(client.getDocInputStream("Civil", null, "S1"));
	}

	@Test
	public void refusedOrMissingGivesNull() {
		CollageSecureClient client = new CollageSecureClient();
		// An empty third value must make sign-in fail, so getSecureSessionid returns null.
		client.setConnectionInfo("d", "<AUTHENTICATE>", "");
		assertNull(client.getSecureSessionid());
		client.setConnectionInfo("d", "<AUTHENTICATE>", "<AUTHORIZATION>");
		// The stub never issued S1, so it answers 401 and the byte fetch must give null.
		assertNull(client.getDocByteArray("Civil", "200097893", "S1"));
		// With a freshly issued session, id 1 is expected to find no document, so the null here
		// comes from a missing file rather than a refused session.
		assertNull(client.getDocInputStream("Civil", "1", client.getSecureSessionid()));
	}

}
