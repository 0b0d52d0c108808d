// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.SharedPreferences;
import anywheresoftware.b4a.BA;

/** Holds PreferenceManager: the app's default SharedPreferences, written at once (commit). */
public class preferenceactivity {
	public static class PreferenceManager {
		@SuppressWarnings("deprecation")
		private static SharedPreferences prefs() {
			return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		}
		/** "" when the key is absent. */
		public String GetString(String key) {
			return prefs().getString(key, "");
		}
		public void SetString(String key, String value) {
			prefs().edit().putString(key, value).commit();
		}
		public boolean GetBoolean(String key) {
			return prefs().getBoolean(key, false);
		}
		public void SetBoolean(String key, boolean value) {
			prefs().edit().putBoolean(key, value).commit();
		}
	}
}
