// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

import android.app.Dialog;

/** Holds the dialog shown by Common's Msgbox/Msgbox2/InputList, so a pausing activity can close it. */
public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean activityPausing) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
			visible = null;
		}
	}
}
