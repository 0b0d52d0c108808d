/*
 * Robolectric tests for the acttemperatura tool and the temp service that main starts. open starts
 * main, runs its services, opens the tool from the hub with abrirTemperatura, and returns the next
 * activity started. Battery broadcasts and fake sensor events supply the readings. The tests check
 * the strings the subs return, the page shown (through Host.url), the thresholds kept in the
 * default preferences under umbral, umbraltfo and umbraltiempo, and the notifications posted.
 */
package com.nordelor.antivirus.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import java.io.RandomAccessFile;

import anywheresoftware.b4a.phone.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

/** The temperature monitor (acttemperatura, service temp). */
@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {
	/**
	 * This sensor is registered with the shadow SensorManager in setUp, so events can be sent to
	 * the service's listener later.
	 */
	private final Sensor sensor = ShadowSensor.newInstance(Phone.PhoneSensors.TYPE_TEMPERATURE);
	private SensorManager sensors;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(sensor);
		// The thresholds live in the default SharedPreferences, where the tests read and set them
		// directly.
		prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
	}

	/** main starts and runs its services (temp among them); the tool opens from the hub. */
	private acttemperatura open() throws Exception {
		main m = Host.start(main.class, new Intent(Intent.ACTION_MAIN).setClassName(Host.app(), main.class.getName()));
		Host.runServices();
		Host.act(m, "abrirTemperatura");
		return (acttemperatura) Host.startNext();
	}

	/** What the device broadcasts: level of scale 100, temperature in tenths of a degree. */
	private static void battery(int tenths, int level) {
		Host.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
				.putExtra("scale", 100).putExtra("plugged", 0).putExtra("temperature", tenths));
		Host.idle(100);
	}

	private static NotificationManager notes() {
		return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
	}


	// Fahrenheit is C*9/5+32
	@Test
	public void temperaturesShown() throws Exception {
		acttemperatura t = open();
		battery(365, 80);
		assertEquals("36.5", Host.call(t, "leyoBateria"));
		// 36.5 * 9 / 5 + 32 = 97.7 °F.
		assertEquals("36.5\u00ba C / 97.7\u00ba F", Host.call(t, "getTempBateria"));
		// Until a sensor event arrives, the phone temperature reads "Absent".
		assertEquals("Absent", Host.call(t, "getTempTel"));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 30 }).build());
		Host.idle(100);
		// 30 °C is 86 °F, and whole numbers are shown without decimals.
		assertEquals("30\u00ba C / 86\u00ba F", Host.call(t, "getTempTel"));
		assertEquals("Present", Host.call(t, "getSensor"));
		assertTrue(Host.call(t, "getHr").matches("\\d+hrs \\d+min \\d+ s"));
		// 36.5 °C opens page 11, while 45.5 °C, above the default threshold of 40, opens page 9.
		Host.act(t, "goStart");
		assertTrue(Host.url(t).contains("t_page11.html"));
		battery(455, 80);
		Host.act(t, "goStart");
		assertTrue(Host.url(t).contains("t_page9.html"));
	}

	@Test
	public void thresholdsKeptInPreferences() throws Exception {
		// The threshold is stored before open, so the tool reads it on start.
		prefs.edit().putString("umbral", "50").commit();
		acttemperatura t = open();
		assertEquals("50", Host.call(t, "getUmbralBatTemp"));
		Host.act(t, "setBatTemp", "45");
		Host.act(t, "setPhTemp", "38.5");
		Host.act(t, "setTime", "12");
		assertEquals("45", prefs.getString("umbral", ""));
		assertEquals("38.5", prefs.getString("umbraltfo", ""));
		assertEquals("12", prefs.getString("umbraltiempo", ""));
		assertEquals("45", Host.call(t, "getUmbralBatTemp"));
		assertEquals("38.5", Host.call(t, "getUmbralPhTemp"));
		assertEquals("12", Host.call(t, "getUmbralTime"));
		// reset puts umbral and umbraltiempo back to 40.
		Host.act(t, "reset");
		assertEquals("40", prefs.getString("umbral", ""));
		assertEquals("40", prefs.getString("umbraltiempo", ""));
		assertEquals("40", Host.call(t, "getUmbralBatTemp"));
	}

	@Test
	public void alertsPostedAndToolOpensOnAlertPage() throws Exception {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// Only 50 MB of 1000 MB is free. Together with 45.5 °C and a 5% battery, three
		// notifications with ids 1 to 3 are expected.
		mi.totalMem = 1000L << 20;
		mi.availMem = 50L << 20;
		shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		open();
		battery(455, 5);
		for (int id = 1; id <= 3; id++)
			assertTrue("notification " + id, shadowOf(notes()).getNotification(id) != null);
		Notification n = shadowOf(notes()).getNotification(1);
		assertEquals(R.drawable.pro, n.getSmallIcon().getResId()); // premium: the "pro" icon
		// The notification's saved intent restarts main, which opens the tool on the alert page.
		Host.start(main.class, shadowOf(n.contentIntent).getSavedIntent());
		acttemperatura t = (acttemperatura) Host.startNext();
		assertTrue(Host.url(t).contains("t_page9.html"));
	}

	@Test
	public void processesListedKilledAndCooled() throws Exception {
		Host.install("com.example.hot", "Hot App", 0);
		// Newer top format, with a [%CPU] column.
		Host.fakeTop("Tasks: 1 total,   0 running\n  PID USER PR NI VIRT RES SHR S[%CPU] %MEM TIME+ ARGS\n"
				+ " 4321 u0_a5 10 -10 1.2G 100M 50M S 9.0 2.6 0:01.23 com.example.hot\n");
		acttemperatura t = open();
		assertTrue(Host.call(t, "getProcesos").contains("id='4321' name='com.example.hot'"));
		String a = Host.call(t, "getProcesosTempForAnalisis");
		assertTrue(a, a.contains("<span>Hot App</span>") && a.contains("24C\u00b0"));
		Host.call(t, "matarApp", "com.example.hot");
		assertEquals("com.example.hot", shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		Host.call(t, "matarAppByPid", "4321");
		assertTrue(ShadowProcess.wasKilled(4321));
		Host.call(t, "forzarBajarTemp", "3.7");
		assertEquals("22", Host.call(t, "leyoBateria"));
		long t0 = System.currentTimeMillis();
		// The sleep sub blocks the calling thread for at least the given number of milliseconds.
		Host.act(t, "sleep", "200");
		assertTrue(System.currentTimeMillis() - t0 >= 200);
		Host.act(t, "procesos_click");
		assertTrue(Host.url(t).contains("t_page10.html"));
	}

	// _controlartemperatura: strictly above the threshold, battery under 10 %, flags for main, one alert at a time
	@Test
	public void alertRules() throws Exception {
		open();
		// 40.0 °C and 10% are at the limits, not past them, so nothing is posted and no flags are
		// set.
		battery(400, 10);
		assertTrue(shadowOf(notes()).getAllNotifications().isEmpty());
		assertFalse(general._gmostraralertatemperatura || general._galertaroptimizadorbateria);
		// 40.1 °C and 9% cross both limits. The alerts are posted, and the flags are set both in
		// general and in the preferences.
		battery(401, 9);
		assertTrue(shadowOf(notes()).getNotification(1) != null && shadowOf(notes()).getNotification(2) != null);
		assertTrue(general._gmostraralertatemperatura && general._galertarexplosion && general._galertaroptimizadorbateria);
		assertTrue(prefs.getBoolean("gMostrarAlertaTemperatura", false) && prefs.getBoolean("gAlertarOptimizadorBateria", false));
		notes().cancelAll();
		// After a cancel, a hotter reading posts nothing again.
		battery(500, 5);
		assertTrue(shadowOf(notes()).getAllNotifications().isEmpty());
	}

	// setBatTemp / setPhTemp / setTime ignore what is not a number
	@Test
	public void nonNumbersIgnored() throws Exception {
		acttemperatura t = open();
		// "hot" is not a number, so every threshold keeps its default of 40.
		for (String sub : new String[] { "setBatTemp", "setPhTemp", "setTime" })
			Host.act(t, sub, "hot");
		assertEquals("40", Host.call(t, "getUmbralBatTemp"));
		assertEquals("40", Host.call(t, "getUmbralPhTemp"));
		assertEquals("40", Host.call(t, "getUmbralTime"));
		assertEquals("40", prefs.getString("umbral", ""));
	}

	// A top output whose first double space is at index 0 still has its runs of spaces collapsed, so a row
	// with only a pid and a name (fewer than 8 columns) is no process row
	@Test
	public void topRowsStartingWithSpacesGetTheirColumns() throws Exception {
		Host.install("com.example.hot", "Hot App", 0);
		Host.install("com.example.cold", "Cold App", 0);
		// Every line starts with two spaces. The cold row has only a pid and a name.
		Host.fakeTop("  PID USER PR NI VIRT RES SHR S[%CPU] %MEM TIME+ ARGS\n"
				+ "  4321 u0_a5 10 -10 1.2G 100M 50M S 9.0 2.6 0:01.23 com.example.hot\n"
				+ "  4322         com.example.cold\n");
		acttemperatura t = open();
		String p = Host.call(t, "getProcesos"), a = Host.call(t, "getProcesosTempForAnalisis");
		assertTrue(p.contains("name='com.example.hot'") && a.contains("Hot App"));
		assertFalse(p.contains("com.example.cold") || a.contains("Cold"));
	}
}
