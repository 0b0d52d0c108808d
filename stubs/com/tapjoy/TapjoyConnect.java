// Plain stand-in for the Tapjoy ad/offers SDK; it connects to nothing. Written from this project's callers.
package com.tapjoy;

import android.content.Context;
import android.util.Log;
import java.util.Hashtable;

public class TapjoyConnect {
	static final String NO_SERVICE = "no ad service";
	private static TapjoyConnect instance;
	/**
	 * The balance lives only in this object, starts at 0 and is lost with the process, whereas
	 * Tapjoy's SDK keeps it on the Tapjoy service.
	 */
	private int points;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		requestTapjoyConnect(context, appId, secretKey, null, null);
	}

	public static synchronized void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable flags, TapjoyConnectNotifier notifier) {
		if (instance == null) instance = new TapjoyConnect();
		log("connect " + appId);
		// Success is reported at once and connectFail is never called, unlike Tapjoy's SDK, which
		// reports the result of contacting its servers.
		if (notifier != null) notifier.connectSuccess();
	}

	/** Null until requestTapjoyConnect was called. */
	public static synchronized TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		log("getFullScreenAd: " + NO_SERVICE);
		notifier.getFullScreenAdResponseFailed(-1);
	}

	/** No ad is ever loaded, so there is nothing to show. */
	public void showFullScreenAd() {
		log("showFullScreenAd: " + NO_SERVICE);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		int total;
		synchronized (this) {
			if (amount > points) total = -1;
			else total = points -= amount;
		}
		if (total < 0) notifier.getSpendPointsResponseFailed("balance too low");
		else notifier.getSpendPointsResponse("points", total);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		int total;
		synchronized (this) {
			total = points += amount;
		}
		notifier.getAwardPointsResponse("points", total);
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		int total;
		synchronized (this) {
			total = points;
		}
		notifier.getUpdatePoints("points", total);
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		notifier.getOffersResponseFailed(NO_SERVICE);
	}

	private static void log(String msg) {
		if (TapjoyLog.enabled) Log.i("TapjoyConnect", msg);
	}
}
