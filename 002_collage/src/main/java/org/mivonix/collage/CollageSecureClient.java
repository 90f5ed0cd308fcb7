/*
 * Downloads documents over HTTPS from a Collage host chosen by an environment code, using Apache
 * HttpClient. Callers first set the environment and the two header values, either with
 * setConnectionInfo or through the six-argument overloads. They then get a session id from the
 * authenticate endpoint with getSecureSessionid and request a document by case type, id and that
 * session id. Everything is held in mutable fields, so each download reads whatever was stored
 * last, and the three-argument overloads depend on connection info set earlier.
 */
package org.mivonix.collage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.mivonix.collage.util.CollageEncryptDecrypt;

/**
 * This class functions as the Java Client to the Collage Secure Document REST call.
 *
 */
public class CollageSecureClient {

	private String env;
	private String wwwAuthenticate;
	private String authorize;
	private String documentId;
	private String caseType;
	private String sessionId;
	
	private String requestStr;
	
	/**
	 * Compares the environment code case-insensitively: "P" gives collage, "Q" gives collageqa,
	 * and any other value, including "D", gives collagedev.
	 */
	String getHostName() {
		if(env.equalsIgnoreCase("P")) {
			return "collage";
		}
		else if(env.equalsIgnoreCase("Q")) {
			return "collageqa";
		}
		else {
			return "collagedev";
		}
	}

	/**
	 * Ids of 1 to 15 characters are encrypted, so "200097893" (9 characters) goes out encrypted;
	 * null, empty and ids of 16 or more characters are returned as stored.
	 */
	String getSecureDocumentId(){		
		if(documentId!=null && !documentId.isEmpty() && documentId.length()<16){
			return CollageEncryptDecrypt.encryptId(documentId);
		}else{
			return documentId;
		}
	}
	
	/**
	 * Stores the code in lower case; any value other than D, Q or P leaves the previous env in
	 * place.
	 */
	public void setEnv(String env) {
		if (env.equalsIgnoreCase("D"))
			this.env = "d";
		if (env.equalsIgnoreCase("Q"))
			this.env = "q";
		if (env.equalsIgnoreCase("P"))
			this.env = "p";
	}

	public void setHeaderWWWAuthenticate(String wwwAuthenticate) {
		this.wwwAuthenticate = wwwAuthenticate;
	}
	
	public void setHeaderAuthorize(String authorize ) {
		this.authorize = authorize;
	}
	
	public void setConnectionInfo(String env, String authenticate, String authorize)
	{
		setEnv(env);
		setHeaderWWWAuthenticate(authenticate);
		setHeaderAuthorize(authorize);
	}
	
	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
	
	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public InputStream getDocInputStream(String env, String authenticate, String authorize, 
										 String caseType, String docId, String sessionId)
	{
		configure(env, authenticate, authorize, caseType, docId, sessionId);
		return getDocInputStream();
	}
	
	public InputStream getDocInputStream(String caseType, String docId, String sessionId)
	{
		setDocInfo(caseType, docId, sessionId);
		return getDocInputStream();
	}
	
	public byte[] getDocByteArray(String env, String authenticate, String authorize, 
							      String caseType, String docId, String sessionId)
	{
		configure(env, authenticate, authorize, caseType, docId, sessionId);
		return getDocByteArray();
	}
	
	public byte[] getDocByteArray(String caseType, String docId, String sessionId)
	{
		setDocInfo(caseType, docId, sessionId);
		return getDocByteArray();
	}
	
	private void setDocInfo(String caseType, String docId, String sessionId)
	{
		this.caseType = caseType;
		this.documentId = docId;
		this.sessionId = sessionId;
	}
	
	/**
	 * Assigns env directly rather than through setEnv, so any string is kept; getHostName still
	 * maps unknown codes to the development host.
	 */
	private void configure(String env, String authenticate, String authorize, 
						   String caseType, String docId, String sessionId)
	{
		this.env = env;
		this.wwwAuthenticate = authenticate;
		this.authorize = authorize;
		
		setDocInfo(caseType, docId, sessionId);
	}
	
	/**
	 * Builds the same URL the download uses and keeps it in requestStr; only the document id is
	 * URL-encoded, while caseType and sessionId are appended as given.
	 */
	public String getRequestURL() {
		requestStr = "https://"+getHostName()+".docs.example/Collage/securedocument/" 
						+ URLEncoder.encode(getSecureDocumentId().trim()) 
						+ "?caseType=" + caseType + "&sessionId=" + sessionId;
		return requestStr;
	}

	/**
	 * Returns the response entity's stream on HTTP 200. Returns null when documentId is null, the
	 * status is anything else, or the request throws, after printing the message.
	 */
	private InputStream getDocInputStream()
	{	
		InputStream is = null;
		
		if (documentId != null) {
			try {
				String url = "https://"+getHostName()+".docs.example/Collage/securedocument/" 
						+ URLEncoder.encode(getSecureDocumentId().trim()) 
						+ "?caseType=" + caseType + "&sessionId=" + sessionId;

				HttpClient client = HttpClientBuilder.create().build();
				HttpGet request = new HttpGet(url);
				// The same pair of stored header values is sent here and on the authenticate call.
				request.addHeader("WWW-Authenticate", wwwAuthenticate);
				request.addHeader("Authorization", authorize);

				HttpResponse response = client.execute(request);

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					is = response.getEntity().getContent();
				
			} catch (java.io.IOException ioe)
			{
				System.out.println(ioe.getMessage());
			} catch (Exception e)
			{
				System.out.println(e.getMessage());
			}
		}
		
		return is;
	}
	
	/**
	 * Copies the stream into memory one byte at a time; returns null when no stream came back, and
	 * a read failure also leaves the result null.
	 */
	private byte[] getDocByteArray()
	{
		byte[] bytes=null;
		if (documentId != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
				InputStream is = getDocInputStream();
				if (is == null) {
					return null;
				}

				int read = 0;
				long fileSize = 0;
				while ((read = is.read()) != -1) {
					++fileSize;
					baos.write(read);
				}

				bytes = baos.toByteArray();

				baos.flush();
				baos.close();
				
			} catch (java.io.IOException ioe) {}
		}
		return bytes;
	}

	
	/**
	 * Calls the authenticate endpoint with the stored header values and returns the trimmed body,
	 * or null on a non-200 status or an exception.
	 */
	public String getSecureSessionid(){
		String sessionId = null;
		String url = "https://"+getHostName()+".docs.example/Collage/authenticate";

		try {
			HttpClient client = HttpClientBuilder.create().build();
			HttpGet request = new HttpGet(url);

			request.addHeader("WWW-Authenticate", wwwAuthenticate);
			request.addHeader("Authorization", authorize);

			HttpResponse response = client.execute(request);			
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				return null;
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			InputStream is = response.getEntity().getContent();
			
			int read = 0;
			long responseSize = 0; 
			while ((read = is.read()) != -1) {
				++responseSize;
				baos.write(read);
			}
			
			baos.flush();
			sessionId = baos.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null body means the request failed; otherwise the strip below keeps characters from
		// index 14 up to length minus 2, so a 30-character body yields a 14-character id.
		if (sessionId == null) {
			return null;
		}
		// Strip the fixed-length wrapper around the session id in the response body
		return sessionId.substring(14,sessionId.length()-2);
	}
}
