// Replacement for the B4A Phone library (the parts this project calls), written from this project's callers.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Phone {
	/** A system setting (Settings.System, then Settings.Global); "" when unset. */
	public String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String v = Settings.System.getString(cr, name);
		if (v == null) v = Settings.Global.getString(cr, name);
		return v == null ? "" : v;
	}

	/** The mobile data connection state: CONNECTED, CONNECTING, SUSPENDED or DISCONNECTED. */
	public String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getDataState()) {
			case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
			case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
			case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
			default: return "DISCONNECTED";
		}
	}

	/** Runs command + args, appends its output to stdOut / stdErr (either may be null) and returns the exit code. */
	public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(command);
		if (args != null) cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd);
		if (stdErr == null) pb.redirectError(ProcessBuilder.Redirect.DISCARD);
		final Process p = pb.start();
		p.getOutputStream().close();
		final StringBuilder err = new StringBuilder();
		Thread t = new Thread(() -> readAll(p.getErrorStream(), err));
		t.start();
		readAll(p.getInputStream(), stdOut == null ? new StringBuilder() : stdOut);
		t.join();
		if (stdErr != null) stdErr.append(err);
		return p.waitFor();
	}

	private static void readAll(InputStream in, StringBuilder sb) {
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			char[] buf = new char[4096];
			for (int n; (n = r.read(buf)) != -1; ) sb.append(buf, 0, n);
		} catch (java.io.IOException e) {
			sb.append(e);
		}
	}

	/** Sets the brightness (0..1) of the current activity's window; a process BA uses its visible activity. */
	public void SetScreenBrightness(BA ba, float value) {
		// Unlike B4A, which does not allow this call from a service module, this stub also takes a
		// service's BA and sets the brightness on the activity that is currently visible, throwing
		// IllegalStateException when none is.
		Activity act = ba.activity;
		if (act == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
			BA abA = ba.sharedProcessBA.activityBA.get();
			if (abA != null) act = abA.activity;
		}
		if (act == null) throw new IllegalStateException("SetScreenBrightness: no activity is visible");
		final Activity a = act;
		a.runOnUiThread(() -> {
			WindowManager.LayoutParams lp = a.getWindow().getAttributes();
			lp.screenBrightness = value;
			a.getWindow().setAttributes(lp);
		});
	}

	/** 0 = silent, 1 = vibrate, 2 = normal (AudioManager.RINGER_MODE_*). */
	public void SetRingerMode(int mode) {
		((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}

	public static class PhoneSensors {
		public static final int TYPE_TEMPERATURE = Sensor.TYPE_AMBIENT_TEMPERATURE;
		private int type;
		private SensorEventListener listener;

		public void Initialize(int sensorType) {
			type = sensorType;
		}

		/** Raises eventName_sensorchanged(float[] values); false when the device has no such sensor. */
		public boolean StartListening(final BA ba, String eventName) {
			StopListening(ba);
			SensorManager sm = (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
			Sensor s = sm.getDefaultSensor(type);
			if (s == null) return false;
			final String ev = eventName.toLowerCase(BA.cul) + "_sensorchanged";
			final Object sender = this;
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(sender, ev, (Object) e.values.clone());
				}
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			return sm.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
		}

		/** Unregisters the listener: no more events. */
		public void StopListening(BA ba) {
			if (listener != null)
				((SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
			listener = null;
		}
	}
}
