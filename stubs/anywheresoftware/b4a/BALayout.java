// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

/** The root view of every activity; the layout files are inflated into it. */
public class BALayout extends FrameLayout {
	private static float deviceScale = 1f;

	public BALayout(Context context) {
		super(context);
	}
	public static void setDeviceScale(float scale) {
		deviceScale = scale;
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}
	public static float getDeviceScale() {
		return deviceScale;
	}
}
