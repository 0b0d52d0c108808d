// Plain stand-in for the Tapjoy ad/offers SDK; it connects to nothing. Written from this project's callers.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);
	void getSpendPointsResponseFailed(String error);
}
