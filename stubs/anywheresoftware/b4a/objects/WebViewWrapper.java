// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import anywheresoftware.b4a.BA;

/** A layout's WebView: JavaScript on; a link raises <event>_overrideurl(url), whose true cancels the load. */
public class WebViewWrapper extends ViewWrapper<WebView> {
	private String lastUrl;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().getSettings().setJavaScriptEnabled(true);
		// This client raises only overrideurl; B4A's WebView also raises PageFinished when a page
		// ends loading, which never happens here.
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Object r = WebViewWrapper.this.ba.raiseEvent(WebViewWrapper.this, WebViewWrapper.this.eventName + "_overrideurl", url);
				return Boolean.TRUE.equals(r);
			}
		});
	}
	public void LoadUrl(String url) {
		lastUrl = url;
		getObject().loadUrl(url);
	}
	/** The page shown; the last URL loaded while the view has none yet. */
	public String getUrl() {
		String u = getObject().getUrl();
		return u != null ? u : lastUrl;
	}
	public void Back() {
		getObject().goBack();
	}
	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setSupportZoom(enabled);
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}
}
