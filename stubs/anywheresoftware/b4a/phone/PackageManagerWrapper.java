// Replacement for the B4A PackageManagerWrapper (the parts this project calls), written from this project's callers.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
	/** Throws NameNotFoundException when the package is not installed. */
	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		PackageManager pm = BA.applicationContext.getPackageManager();
		return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
	}

	public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getApplicationIcon(packageName);
	}
}
