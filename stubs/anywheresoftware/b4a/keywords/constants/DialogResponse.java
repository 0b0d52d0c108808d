// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.keywords.constants;

/** What the modal dialogs return: the DialogInterface button values. */
public class DialogResponse {
	public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
	public static final int CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL;
	public static final int NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
}
