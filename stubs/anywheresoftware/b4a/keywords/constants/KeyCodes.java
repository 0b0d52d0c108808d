// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.keywords.constants;

/** Key codes with Android's values. */
public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	public static final int KEYCODE_MENU = android.view.KeyEvent.KEYCODE_MENU;
}
