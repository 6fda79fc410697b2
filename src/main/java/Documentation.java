/*
 * Serves one bundled HTML page over plain HTTP. The constructor first copies the classpath
 * resource data/proxycp.html to a fixed local file, which has a different path on Windows.
 * runServer then accepts connections one at a time on the given port, and main uses 8888.
 * handleRequest answers each client with an HTTP/1.0 200 header and the lines of that file,
 * whatever was requested. The copy must finish before any request reads the file.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class Documentation {

	String filename = "/home/admin/proxycp.html";
	ServerSocket serverSocket;

	public Documentation() {

		String resourcePath = "data/proxycp.html";
		InputStream in = getClass().getResourceAsStream(resourcePath);
		BufferedInputStream buf = new BufferedInputStream(in);
		// Replaces the default path before the output file is opened.
		if (isWindows()){
			filename = "c:\\Temp\\proxycp.html";
		}
		
		BufferedOutputStream bout = null;
		try {
				bout = new BufferedOutputStream(new FileOutputStream(new File(filename)));
				byte[] buffer = new byte[1024];
				int i;
				// Writes only the i bytes actually read, so the last partial 1024-byte chunk is
				// copied exactly.
				while ((i = buf.read(buffer)) != -1) {// copying
					bout.write(buffer, 0, i);
				}
				bout.flush(); 
		} catch (Exception e) {
			System.out.println("Error : " + e.getMessage());
		} finally {

			try {
				if (bout != null) {
					bout.close();
				}
				buf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	public static boolean isWindows() 
	{
	    // Case-insensitive substring test on the os.name property.
	    return (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0);
	}

	protected ServerSocket getServerSocket(int port) throws Exception {
		return new ServerSocket(port);
	}

	public void runServer(int port) throws Exception {
		serverSocket = getServerSocket(port);
		try {
			// Requests are handled one after another on this thread until accept throws an
			// IOException, which ends the process.
			while (true) {
				Socket clientSocket = serverSocket.accept();
				handleRequest(clientSocket);
			}
		} catch (IOException e) {
			System.out.println("Failed to start server: " + e.getMessage());
			System.exit(0);
		}
	}

	public void handleRequest(Socket clientSocket) {
		try {
			System.out.println("Accepted connection from "
					+ clientSocket.getInetAddress().toString());
			// Our input stream is used to get the http request from the client
			// so we can simulate processing a real client request.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					clientSocket.getInputStream()));
			// Only the first request line is read, and it is only logged.
			String clientRequest = in.readLine();
			System.out.println("Server recieved request from client: "
					+ clientRequest);

			// Our output stream is used to sent the http response back to the
			// client
			PrintWriter pw = new PrintWriter(clientSocket.getOutputStream(),
					true);
			pw.println("HTTP/1.0 200");
			pw.println("Content-type: text/html");
			pw.println("Server-name: myserver");
			// The empty line ends the headers so the file lines that follow form the body.
			pw.println("");

			// The file is reopened on every request, so edits to it show on the next request.
			BufferedReader br = new BufferedReader(new FileReader(filename));

			String line = null;
			while ((line = br.readLine()) != null) {
				pw.println(line);
			}

			br.close();

			pw.flush();
			pw.close();
			clientSocket.close();

		} catch (IOException e) {
			System.out.println("Failed to send response to client: "
					+ e.getMessage());
		} finally {
			if (clientSocket != null) {
				try {
					clientSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void main(String[] args) {

		Documentation server = new Documentation();
		try {
			server.runServer(8888);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
