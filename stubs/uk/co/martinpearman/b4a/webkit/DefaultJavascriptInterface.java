// Replacement for the B4A DefaultJavascriptInterface: page JavaScript calls the activity's subs, written from this project's callers.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.JavascriptInterface;
import anywheresoftware.b4a.BA;

public class DefaultJavascriptInterface {
	private BA ba;

	public void Initialize(BA activityBA) {
		ba = activityBA;
	}

	/** Runs the sub named sub (any case) with the String args and returns its result as a String (null stays null).
	 * With callUIThread the sub is posted to the main thread and null is returned at once. */
	private String call(String sub, boolean callUIThread, Object... args) {
		if (callUIThread) {
			ba.raiseEventFromUI(this, sub, args);
			return null;
		}
		Object r = ba.raiseEvent(this, sub, args);
		return r == null ? null : String.valueOf(r);
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean callUIThread) {
		return call(sub, callUIThread);
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean callUIThread, String arg1) {
		return call(sub, callUIThread, arg1);
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean callUIThread, String arg1, String arg2) {
		return call(sub, callUIThread, arg1, arg2);
	}

	@JavascriptInterface
	public String CallSub(String sub, boolean callUIThread, String arg1, String arg2, String arg3) {
		return call(sub, callUIThread, arg1, arg2, arg3);
	}
}
