// Replacement for the B4A HTTP library (request and response wrappers) on HttpURLConnection, written from this project's callers.
package anywheresoftware.b4a.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The project only creates the client; requests are run by httputils2service through HttpUriRequestWrapper.Execute. */
public class HttpClientWrapper {

	public static class HttpUriRequestWrapper {
		private String url, method;
		private InputStream body;
		private int length;

		public void InitializeGet(String url) {
			init(url, "GET", null, -1);
		}

		public void InitializePost(String url, InputStream data, int length) {
			init(url, "POST", data, length);
		}

		public void InitializePost2(String url, byte[] data) {
			init(url, "POST", new ByteArrayInputStream(data), data.length);
		}

		private void init(String u, String m, InputStream b, int len) {
			url = u;
			method = m;
			body = b;
			length = len;
		}

		/** Sends the request (blocking: call it off the main thread) and returns the response; any status is returned. */
		public HttpResponeWrapper Execute() throws IOException {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				if (length >= 0) c.setFixedLengthStreamingMode(length);
				try (OutputStream out = c.getOutputStream()) {
					copy(body, out);
				}
				body.close();
			}
			int code = c.getResponseCode();
			InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
			return new HttpResponeWrapper(code, in != null ? in : new ByteArrayInputStream(new byte[0]));
		}
	}

	/** (sic) The response of a request: its status code and its body stream. */
	public static class HttpResponeWrapper {
		private final int code;
		private final InputStream in;

		HttpResponeWrapper(int code, InputStream in) {
			this.code = code;
			this.in = in;
		}

		public int getStatusCode() {
			return code;
		}

		/** The body; the reader closes it. */
		public InputStream GetInputStream() {
			return in;
		}

		/** Reads and closes the body. */
		public String GetString(String charset) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream i = in) {
				copy(i, out);
			}
			return out.toString(charset);
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
	}
}
