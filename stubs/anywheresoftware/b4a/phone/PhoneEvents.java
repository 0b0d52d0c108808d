// Replacement for the B4A PhoneEvents object (battery and package-added broadcasts), written from this project's callers.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	/** Raises eventName_batterychanged(level, scale, plugged, intent) and eventName_packageadded(package, intent) on ba. */
	public void Initialize(final BA ba, String eventName) {
		Context ctx = BA.applicationContext;
		StopListening();
		final String ev = eventName.toLowerCase(BA.cul);
		final Object sender = this;
		receiver = new BroadcastReceiver() {
			public void onReceive(Context c, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				// Only battery and package-added broadcasts reach this receiver; B4A's PhoneEvents
				// also raises events such as ScreenOff and ConnectivityChanged.
				if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
					ba.raiseEvent(sender, ev + "_batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
							intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
							intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
				else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
					ba.raiseEvent(sender, ev + "_packageadded", intent.getDataString(), iw);
			}
		};
		ctx.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		IntentFilter pkg = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		pkg.addDataScheme("package");
		ctx.registerReceiver(receiver, pkg);
	}
	/** Unregisters the receiver: no more events. */
	public void StopListening() {
		if (receiver != null) BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}
