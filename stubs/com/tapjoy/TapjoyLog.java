// Plain stand-in for the Tapjoy ad/offers SDK; it connects to nothing. Written from this project's callers.
package com.tapjoy;

public class TapjoyLog {
	/** Whether the stand-in writes its answers to the Android log. */
	static boolean enabled;

	public static void enableLogging(boolean enable) {
		enabled = enable;
	}
}
