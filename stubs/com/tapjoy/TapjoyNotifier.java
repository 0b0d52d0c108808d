// Plain stand-in for the Tapjoy ad/offers SDK; it connects to nothing. Written from this project's callers.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
