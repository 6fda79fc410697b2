import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for a vCenter server's web-services endpoint, for trying ConnectionTester where no
 * vCenter can be reached. It serves https://localhost:<port>/sdk with the JDK's default SSLContext
 * (key from -Djavax.net.ssl.keyStore) and answers the four calls that ConnectionThread makes
 * through vijava: RetrieveServiceContent, Login, RetrieveProperties of the session list and
 * Logout. A session is known by its vmware_soap_session cookie.
 */
public class VCenterStandIn {

	private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>";
	private static final Pattern COOKIE = Pattern.compile("vmware_soap_session=\"?([^\";]+)");

	// The sessions logged in now: cookie value to the fields of its UserSession.
	static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	public static void main(String[] args) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost",
				Integer.parseInt(args[0])), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/sdk", exchange -> {
			try {
				answer(exchange, args[1], args[2]);
			} catch (Exception e) {
				throw new IOException(e);
			}
		});
		server.start();
		System.out.println("vCenter stand-in on https://localhost:" + args[0] + "/sdk");
	}

	static void answer(HttpExchange exchange, String username, String password) throws Exception {
		Element call = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(exchange.getRequestBody()).getElementsByTagName("soapenv:Body").item(0)
				.getFirstChild();
		String method = call.getTagName();
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String session;
		if (cookie == null) {
			session = UUID.randomUUID().toString();
			exchange.getResponseHeaders().add("Set-Cookie",
					"vmware_soap_session=\"" + session + "\"; Path=/");
		} else {
			Matcher matcher = COOKIE.matcher(cookie);
			session = matcher.find() ? matcher.group(1) : cookie;
		}

		String body = "";
		if (method.equals("RetrieveServiceContent")) {
			body = "<returnval><rootFolder type=\"Folder\">group-d1</rootFolder>"
					+ "<propertyCollector type=\"PropertyCollector\">propertyCollector</propertyCollector>"
					+ "<about><apiVersion>5.1</apiVersion></about>"
					+ "<sessionManager type=\"SessionManager\">SessionManager</sessionManager></returnval>";
		} else if (method.equals("Login")) {
			// A wrong login gets a plain ServerFaultCode fault with no detail element, unlike
			// vCenter, which adds an InvalidLogin detail.
			if (!username.equals(text(call, "userName")) || !password.equals(text(call, "password"))) {
				reply(exchange, 500, "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>"
						+ "Cannot complete login due to an incorrect user name or password."
						+ "</faultstring></soapenv:Fault>");
				return;
			}
			sessions.put(session, "<key>" + session + "</key><userName>" + username
					+ "</userName><loginTime>" + Instant.now() + "</loginTime>");
			body = "<returnval>" + sessions.get(session) + "</returnval>";
			System.out.println("Login, sessions: " + sessions.size());
		} else if (method.equals("RetrieveProperties")) {
			// This reply ignores the requested object and properties and always returns the
			// SessionManager's sessionList, and no call here checks for a logged-in session,
			// unlike vCenter, which returns only what was asked and refuses calls that have not
			// authenticated.
			body = "<returnval><obj type=\"SessionManager\">SessionManager</obj><propSet>"
					+ "<name>sessionList</name><val xsi:type=\"ArrayOfUserSession\">"
					+ sessions.values().stream().map(s -> "<UserSession>" + s + "</UserSession>")
							.collect(Collectors.joining())
					+ "</val></propSet></returnval>";
		} else if (method.equals("Logout")) {
			sessions.remove(session);
			System.out.println("Logout, sessions: " + sessions.size());
		}
		// Any call other than the four gets an empty response with status 200 here, whereas
		// vCenter carries out the method named.
		reply(exchange, 200, "<" + method + "Response xmlns=\"urn:vim25\">" + body + "</"
				+ method + "Response>");
	}

	private static String text(Element call, String name) {
		return call.getElementsByTagName(name).item(0).getTextContent();
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = (ENVELOPE + body + "</soapenv:Body></soapenv:Envelope>")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
