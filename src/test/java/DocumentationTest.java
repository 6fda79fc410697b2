/*
 * Checks that Documentation copies its bundled data/proxycp.html to the path in its filename
 * field, and answers a request on a socket with fixed HTTP headers followed by that file.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class DocumentationTest {

	private static final String HEADERS = "HTTP/1.0 200\nContent-type: text/html\nServer-name: myserver\n\n";

	@Test
	public void copiesAndServesTheBundledPage() throws Exception {
		new File("/home/admin").mkdirs();
		Documentation documentation = new Documentation();
		String page = new String(Documentation.class.getResourceAsStream("data/proxycp.html").readAllBytes());
		assertEquals(page, new String(Files.readAllBytes(Paths.get(documentation.filename))));
		assertEquals(HEADERS + page, reply(documentation));
	}

	@Test
	public void missingPageGivesHeadersOnly() throws Exception {
		Documentation documentation = new Documentation();
		// A path under a missing folder cannot be read, yet handleRequest still sends the headers
		// with an empty body.
		documentation.filename = "/no/such/folder/proxycp.html";
		assertEquals(HEADERS, reply(documentation));
	}

	private static String reply(Documentation documentation) throws Exception {
		// Port 0 lets the system pick a free port; the client can connect before accept because
		// the connection waits in the server's backlog.
		try (ServerSocket server = new ServerSocket(0);
				Socket client = new Socket("localhost", server.getLocalPort())) {
			client.getOutputStream().write("GET /any/path HTTP/1.0\r\n\r\n".getBytes());
			documentation.handleRequest(server.accept());
			// readAllBytes returns only at end of stream, so this also requires that handleRequest
			// closes the socket.
			return new String(client.getInputStream().readAllBytes());
		}
	}
}
