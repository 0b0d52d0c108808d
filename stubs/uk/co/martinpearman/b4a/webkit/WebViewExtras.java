// Replacement for the B4A WebViewExtras library (the parts this project calls), written from this project's callers.
package uk.co.martinpearman.b4a.webkit;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class WebViewExtras {
	private WebView webView;

	public void Initialize(WebView view) {
		webView = view;
	}

	/** Enables JavaScript and exposes dji to the page as window.&lt;name&gt;. */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void AddJavascriptInterface(DefaultJavascriptInterface dji, String name) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(dji, name);
	}

	public void Reload() {
		webView.reload();
	}
}
