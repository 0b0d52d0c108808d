// Replacement for the B4A AdminManager (device admin), written from this project's callers.
package anywheresoftware.b4a.objects;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class AdminManager {
	/** Read by the project through Reflection.GetField("rec") and GetField("dm"). */
	private final ComponentName rec;
	private final DevicePolicyManager dm;

	public AdminManager() {
		rec = new ComponentName(BA.applicationContext, AdminReceiver.class);
		dm = (DevicePolicyManager) BA.applicationContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
	}

	public boolean getEnabled() {
		return dm.isAdminActive(rec);
	}

	/** Asks the user to activate the admin receiver. */
	public void Enable(BA ba, String explanation) {
		Intent i = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		i.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, rec);
		i.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explanation);
		Context c = ba.activity;
		if (c == null) {
			c = ba.context;
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity(i);
	}

	public void Disable() {
		dm.removeActiveAdmin(rec);
	}

	/** The device admin receiver declared in the manifest (policy res/xml/device_admin). */
	public static class AdminReceiver extends DeviceAdminReceiver {
	}
}
