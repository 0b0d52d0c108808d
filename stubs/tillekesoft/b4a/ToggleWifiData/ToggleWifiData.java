// Replacement for the B4A ToggleWifiData library (the Wi-Fi part this project calls), written from this project's callers.
package tillekesoft.b4a.ToggleWifiData;

import android.content.Context;
import android.net.wifi.WifiManager;
import anywheresoftware.b4a.BA;

public class ToggleWifiData {
	private WifiManager wifi;

	public void Initialize(BA ba) {
		wifi = (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWIFI_enabled() {
		return wifi.isWifiEnabled();
	}

	/** Turns Wi-Fi off when it is on, on when it is off. */
	@SuppressWarnings("deprecation")
	public void toggleWIFI() {
		wifi.setWifiEnabled(!wifi.isWifiEnabled());
	}
}
