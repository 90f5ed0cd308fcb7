package org.mivonix.collage.stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.mivonix.collage.util.CollageEncryptDecrypt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the Collage Secure Document server, for local runs and tests.
 * Serves HTTPS on 127.0.0.1:443 with the key of stubs/collage.p12: /Collage/authenticate issues session ids,
 * /Collage/securedocument/{secure id} answers the file {document folder}/{caseType}/{document id}.
 */
public class CollageServer {

	private final File documentFolder;
	private final Set<String> sessionIds = ConcurrentHashMap.newKeySet();
	private HttpsServer server;

	public CollageServer(File documentFolder) {
		this.documentFolder = documentFolder;
	}

	public void start() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream is = CollageServer.class.getResourceAsStream("/collage.p12")) {
			keyStore.load(is, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(kmf.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		server.createContext("/Collage/authenticate", this::authenticate);
		server.createContext("/Collage/securedocument/", this::secureDocument);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void authenticate(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || authorization.isEmpty()) {
			send(exchange, 401, new byte[0]);
			return;
		}
		String sessionId = UUID.randomUUID().toString();
		sessionIds.add(sessionId);
		send(exchange, 200, ("{\"sessionId\":\"" + sessionId + "\"}").getBytes("UTF-8"));
	}

	private void secureDocument(HttpExchange exchange) throws IOException {
		String caseType = null;
		String sessionId = null;
		String query = exchange.getRequestURI().getQuery();
		for (String param : (query == null ? "" : query).split("&")) {
			if (param.startsWith("caseType=")) {
				caseType = param.substring("caseType=".length());
			} else if (param.startsWith("sessionId=")) {
				sessionId = param.substring("sessionId=".length());
			}
		}
		if (sessionId == null || !sessionIds.contains(sessionId)) {
			send(exchange, 401, new byte[0]);
			return;
		}
		String secureId = exchange.getRequestURI().getPath().substring("/Collage/securedocument/".length());
		String documentId = secureId.length() < 16 ? CollageEncryptDecrypt.decryptId(secureId) : secureId;
		File document = new File(new File(documentFolder, String.valueOf(caseType)), documentId);
		if (!document.isFile()) {
			send(exchange, 404, new byte[0]);
			return;
		}
		send(exchange, 200, Files.readAllBytes(document.toPath()));
	}

	private void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		new CollageServer(new File(args[0])).start();
		System.out.println("Collage stand-in serving " + args[0] + " on 127.0.0.1:443");
	}

}
