/*
 * Runs the client end to end against the development host. main decrypts and prints a fixed id,
 * then two routines each get a session id and download one Civil document, printing the byte count
 * and the elapsed milliseconds.
 */
package org.mivonix.collage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.mivonix.collage.util.CollageEncryptDecrypt;

/**
 * This class functions as a tester for using the Java Client to the Collage Secure Document REST call.
 *
 */
public class CollageSecureClientTest {

	public static void main(String[] args) {
	    String decryptedId = CollageEncryptDecrypt.decryptId("VSQQXXPPXQ");
	    System.out.println(decryptedId);
	    inputStreamToByteArrayTest();
	    byteArrayTest();
	}
	
	/**
	 * Uses the six-argument stream overload and copies the returned stream byte by byte, as
	 * getDocByteArray does inside the client.
	 */
	static void inputStreamToByteArrayTest()
	{
		Date beginTime = new Date();
		
		CollageSecureClient collageSecureClient = new CollageSecureClient();
		collageSecureClient.setConnectionInfo("d", "<AUTHENTICATE>", "<AUTHORIZATION>");
		String sessionId = collageSecureClient.getSecureSessionid();
		System.out.println("sessionId:"+sessionId);
		
		byte[] bytes = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		   
		// This call stores env, headers, case type, id and session id on the client before
		// downloading, replacing what setConnectionInfo set.
		InputStream is = collageSecureClient.getDocInputStream("d", "<AUTHENTICATE>", "<AUTHORIZATION>", 
				"Civil", "200097893", sessionId);
		
		int read = 0;
		long fileSize = 0; 
		try {
			while ((read = is.read()) != -1) {
				++fileSize;
				baos.write(read);
			}
			
			bytes = baos.toByteArray();
			baos.flush();
			baos.close();
		} catch (IOException ioe){}
		
		System.out.println("bytes.length: "+ bytes.length);
		
		// The duration is the wall-clock difference in milliseconds between the two Date readings,
		// covering both the session request and the document request.
		Date endTime = new Date();
		System.out.println("duration: " + (endTime.getTime()-beginTime.getTime()));
	}
	
	static void byteArrayTest()
	{
		Date beginTime = new Date();
		
		CollageSecureClient collageSecureClient = new CollageSecureClient();
		collageSecureClient.setConnectionInfo("d", "<AUTHENTICATE>", "<AUTHORIZATION>");
		String sessionId = collageSecureClient.getSecureSessionid();
		System.out.println("sessionId:"+sessionId);
		
		// These setters are overwritten by the six-argument call below, which stores the same case
		// type and id again.
		collageSecureClient.setCaseType("Civil");
		collageSecureClient.setDocumentId("200097893");
		
		byte[] bytes = collageSecureClient.getDocByteArray("d", "<AUTHENTICATE>", "<AUTHORIZATION>", 
				"Civil", "200097893", sessionId);
		System.out.println("bytes.length: "+ bytes.length);
		
		Date endTime = new Date();
		System.out.println("duration: " + (endTime.getTime()-beginTime.getTime()));
	}
	
}
