// Replacement for the B4A ABWifi library (the location check this project calls), written from this project's callers.
package com.AB.ABWifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import anywheresoftware.b4a.BA;

public class ABWifi {
	/** Whether Wi-Fi can locate the device: Wi-Fi is on, or scanning stays available while it is off.
	 * The project uses the answer at once; no ABGetLocation events are raised. */
	@SuppressWarnings("deprecation")
	public boolean ABGetLocation(BA ba, String eventName) {
		WifiManager wifi = (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.isWifiEnabled() || wifi.isScanAlwaysAvailable();
	}
}
