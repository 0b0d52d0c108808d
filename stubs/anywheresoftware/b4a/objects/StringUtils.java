// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

public class StringUtils {
	public String EncodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
		return java.net.URLEncoder.encode(text, charset);
	}
}
