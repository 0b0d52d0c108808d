// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.app.Service;

/** The service modules' helper. The project uses no foreground or auto-start feature, so it only keeps the service. */
public class ServiceHelper {
	public final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}
	/** Once per process, before the first ServiceHelper: nothing process-wide is needed. */
	public static void init() {
	}
}
