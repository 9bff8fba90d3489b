// Stand-in for the servers the app names (https://files.example/... for the audio files and archives,
// http://www.developer.example/... for the update check), which can't be had here: a small static file
// server over a folder, HTTPS and HTTP, with byte ranges. A hosts file and trust store given to the JVM
// point those names at this machine; see README.
package localserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StaticFileServer {
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

	private final File root;
	private HttpServer https, http;
	private ExecutorService httpsPool, httpPool;

	private StaticFileServer(File root) throws IOException {
		this.root = root.getCanonicalFile();
	}

	public static StaticFileServer start(File root, int httpsPort, int httpPort, String keystorePath, char[] password) throws Exception {
		StaticFileServer s = new StaticFileServer(root);
		if (httpsPort != 0) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(keystorePath)) {
				ks.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			// Only the loopback address is bound, so only this machine can reach the server.
			HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(ssl));
			s.httpsPool = Executors.newFixedThreadPool(4);
			s.https = s.serve(server, s.httpsPool);
		}
		if (httpPort != 0) {
			s.httpPool = Executors.newFixedThreadPool(4);
			s.http = s.serve(HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0), s.httpPool);
		}
		return s;
	}

	private HttpServer serve(HttpServer server, ExecutorService pool) {
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
		return server;
	}

	public void stop() {
		if (https != null) https.stop(0);
		if (http != null) http.stop(0);
		if (httpsPool != null) httpsPool.shutdownNow();
		if (httpPool != null) httpPool.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String method = ex.getRequestMethod();
			boolean head = method.equals("HEAD");
			// Only GET and HEAD are served; every other method gets 405 with no body.
			if (!head && !method.equals("GET")) {
				ex.sendResponseHeaders(405, -1);
				return;
			}
			String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
			File file = new File(root, path).getCanonicalFile();
			if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			long total = file.length(), start = 0, end = total - 1;
			int code = 200;
			Headers h = ex.getResponseHeaders();
			h.set("Content-Type", file.getName().endsWith(".txt") ? "text/plain" : "application/octet-stream");
			h.set("Accept-Ranges", "bytes");
			String range = ex.getRequestHeaders().getFirst("Range");
			Matcher m = range == null ? null : RANGE.matcher(range.trim());
			// Only one range of the form bytes=a-b, bytes=a- or bytes=-n is honoured. A list of
			// ranges, another unit or a bare dash fails this test, and the whole file goes out
			// with 200. For a 1000-byte file, bytes=-100 gives start 900 and end 999.
			if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
				if (m.group(1).isEmpty()) {
					start = Math.max(0, total - Long.parseLong(m.group(2)));
				} else {
					start = Long.parseLong(m.group(1));
					if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
				}
				if (start >= total || start > end) {
					h.set("Content-Range", "bytes */" + total);
					ex.sendResponseHeaders(416, -1);
					return;
				}
				code = 206;
				h.set("Content-Range", "bytes " + start + "-" + end + "/" + total);
			}
			long length = end - start + 1;
			if (head || length == 0) {
				h.set("Content-Length", Long.toString(length));
				ex.sendResponseHeaders(code, -1);
				return;
			}
			ex.sendResponseHeaders(code, length);
			try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
				in.seek(start);
				byte[] buf = new byte[64 * 1024];
				while (length > 0) {
					int n = in.read(buf, 0, (int) Math.min(buf.length, length));
					if (n < 0) break;
					out.write(buf, 0, n);
					length -= n;
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		File root = new File(args[0]);
		int httpsPort = Integer.getInteger("localserver.https", 443);
		int httpPort = Integer.getInteger("localserver.http", 80);
		start(root, httpsPort, httpPort, System.getProperty("localserver.keystore", "target/localserver.p12"),
				System.getProperty("localserver.password", "changeit").toCharArray());
		System.out.println("Serving " + root.getCanonicalPath() + " on https port " + httpsPort + " and http port " + httpPort);
	}
}
