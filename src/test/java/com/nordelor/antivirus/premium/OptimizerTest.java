/*
 * Robolectric tests that drive the optimizador activity through Host. Each test starts main, lets
 * its services run, opens the optimizer from the hub with abrirOptimizador, and waits for the
 * CacheManager scan to end. It then calls the activity's subs by name and compares the strings
 * they return. setUp builds a fixed device: 4 GB of memory with 1 GB free, a process list holding
 * PKG at pid 4321, a 2.5 MB cache file for PKG, brightness 128 and a canned top output. The tests
 * then change memory, storage, battery broadcasts or CacheManager's pram, nito and gabo fields and
 * check the figures derived from them.
 */
package com.nordelor.antivirus.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

/** The optimizer and the rules its figures rest on. */
@RunWith(RobolectricTestRunner.class)
public class OptimizerTest {
	/**
	 * The pid 4321 is used both in the process list and in TOP, so a top row and a process entry
	 * can be matched for this package.
	 */
	static final String PKG = "com.example.juego";
	/**
	 * Binary units: GB is 2^30 bytes and MB is 2^20 bytes.
	 */
	static final long GB = 1L << 30, MB = 1L << 20;
	/** An aligned `top -n 1` (columns PID PR CPU% ... Name) whose text starts with two spaces. */
	static final String TOP = "  PID PR CPU% S  #THR     VSS     RSS PCY UID      Name\n"
			+ "  4321  0   7% S    30  1000K   200K  fg u0_a55   " + PKG + "\n";
	Context app;
	File cache;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		app = Host.app();
		// With 4 GB total and 1 GB available, 3072 MB is used, which is 75%, as memoryShown
		// expects.
		memory(4 * GB, GB);
		shadowOf(am()).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo(PKG, 4321, null),
				new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null)));
		Host.install(PKG, "Juego", 0);
		cache = new File(app.getFilesDir(), PKG + "/cache/c.bin");
		cache.getParentFile().mkdirs();
		// 5 * MB / 2 is 2,621,440 bytes, or 2.5 MB. getdifbasura reports this as "2.5" and
		// get_basura_liberar as "3".
		Files.write(cache.toPath(), new byte[(int) (5 * MB / 2)]);
		// 128 out of 255 is about 50.2%, which getbrillo reads back as "50".
		Settings.System.putInt(app.getContentResolver(), "screen_brightness", 128);
		// The top row gives PKG a 7% CPU share, which the process rows show.
		Host.fakeTop(TOP);
	}

	private ActivityManager am() {
		return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
	}

	private void memory(long total, long avail) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.totalMem = total;
		mi.availMem = avail;
		shadowOf(am()).setMemoryInfo(mi);
	}

	/** From the hub, as the user opens the optimizer, after the services main started have run. */
	private optimizador open() throws Exception {
		main m = Host.start(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, main.class.getName()));
		Host.runServices();
		Host.act(m, "abrirOptimizador");
		optimizador o = (optimizador) Host.startNext();
		scanned();
		return o;
	}

	private static void scanned() throws InterruptedException {
		// Polls at most 500 times, 20 ms apart, so it waits about 10 s at most. It returns early
		// once isScanning is false and does not fail when time runs out.
		for (int i = 0; i < 500 && general._libnuestra.isScanning(); i++)
			Thread.sleep(20);
	}

	/** A battery broadcast as the device sends it (temperature in tenths of a degree). */
	private void battery(int level, int tenths) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
				.putExtra("temperature", tenths));
		Host.idle(50);
	}

	/** Storage in GB (tenths) as StatFs reports it: internal total/free, external total/free. */
	private static void storage(int inTotal, int inFree, int exTotal, int exFree) {
		// b is the number of StatFs blocks in a tenth of a GB, so inTotal 480 means 48 GB.
		int b = (int) (GB / 10 / ShadowStatFs.BLOCK_SIZE);
		// The free and available block counts are both set to the free figure.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), inTotal * b, inFree * b, inFree * b);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), exTotal * b, exFree * b, exFree * b);
	}

	private static void eq(optimizador o, String expected, String sub, String... args) {
		// The sub's name is the assertion message, so a failure names the sub.
		assertEquals(sub, expected, Host.call(o, sub, args));
	}

	@Test
	public void memoryShown() throws Exception {
		optimizador o = open();
		eq(o, "1", "terminoscanram");
		eq(o, "3072MB / 4096MB", "get_memoria_cabecera");
		eq(o, "75%", "get_memoria_porcentaje");
		// With 2 GB of 4 GB available, the used share drops to 50, which refreshmemory has to pick
		// up.
		memory(4 * GB, 2 * GB);
		Host.call(o, "refreshmemory");
		eq(o, "1", "terminoscanram");
		eq(o, "50", "get_memoria_porcentaje_number");
	}

	@Test
	public void freeMemory() throws Exception {
		optimizador o = open();
		Host.call(o, "getprocesosoptpre");
		String rows = Host.call(o, "getprocesosopt", "1");
		// the process from top, its memory from the process list (no Pss known: 0.1 MB), its CPU share
		assertTrue(rows, rows.contains("id='4321' data-mem='0.1' name='" + PKG + "'"));
		assertTrue(rows, rows.contains("<p>Juego</p>") && rows.contains("<span>7%</span>"));
		eq(o, "0", "get_memoria_liberar");
		String rows2 = Host.call(o, "getprocesosopt2", "");
		// The second list has the same process but no CPU share.
		assertTrue(rows2, rows2.contains("id='4321'") && !rows2.contains("%"));
		Host.call(o, "matarapp", PKG);
		// The shadow records the package passed to killBackgroundProcesses.
		assertEquals(PKG, shadowOf(am()).getBackgroundPackage());
		Host.call(o, "matarappbypid", "4321");
		// ShadowProcess records the pid passed to Process.killProcess.
		assertTrue(ShadowProcess.wasKilled(4321));
	}

	@Test
	public void junkScannedAndCleaned() throws Exception {
		optimizador o = open();
		String rows = Host.call(o, "getprocesosbasura", "1");
		assertTrue(rows, rows.contains("<img src='Juego.png'"));
		assertEquals(rows, Host.call(o, "getprocesosbasurastringtemp"));
		eq(o, "2.5", "getdifbasura");
		eq(o, "3", "get_basura_liberar");
		File own = new File(app.getCacheDir(), "junk.tmp");
		Files.write(own.toPath(), new byte[1000]);
		Host.call(o, "limpiarbasuraapp");
		assertFalse(own.exists());
		assertFalse(cache.exists()); // the other app's cache too
		// Waits for any scan to end before the list is built again, so the cleaned cache counts as
		// 0.
		scanned();
		Host.call(o, "getprocesosbasura", "1");
		eq(o, "0", "get_basura_liberar");
	}

	@Test
	public void storageShown() throws Exception {
		// Internal 48 GB with 12 GB free plus external 16 GB with 4 GB free gives 64 GB in total
		// and 48 GB used, or 75%.
		storage(480, 120, 160, 40);
		optimizador o = open();
		eq(o, "48GB / 64GB", "get_archivo_cabecera");
		eq(o, "48GB", "get_archivo_cabecera_number");
		eq(o, "75%", "get_archivo_porcentaje");
		eq(o, "75", "get_archivo_porcentaje_number");
	}

	@Test
	public void batteryShownAndSaving() throws Exception {
		optimizador o = open();
		// This is still the 128 set in setUp.
		eq(o, "50", "getbrillo");
		battery(50, 412);
		eq(o, "50%", "get_bateria_resto");
		eq(o, "50", "get_bateria_resto_number");
		// A full charge lasts 28 h, so 50% gives 28 * 60 * 0.5 = 840 minutes, which is 14 hours
		// and 0 minutes.
		eq(o, "14 hours and 0 minutes of battery left", "get_bateria_resto_min");
		eq(o, "41.2", "get_temperatura_numero");
		// 41.2 is rounded to a whole 41.
		eq(o, "41", "get_temperatura_numero2");
		eq(o, "41.2 ºC", "get_temperatura_porcentaje");
		eq(o, "41.2", "leyobateria");
		// 41.2 °C is above the 40 °C threshold seen in batteryLifeAndTemperature.
		eq(o, "1", "tempesalta");
		// setbrillo takes a fraction from 0 to 1, while setbrillo2 below takes a percentage. Both
		// set the window's screenBrightness.
		Host.call(o, "setbrillo", "0.8");
		assertEquals(0.8f, o.getWindow().getAttributes().screenBrightness, 1e-6);
		eq(o, "80", "getbrillo");
		Host.call(o, "setbrillo2", "20");
		assertEquals(0.2f, o.getWindow().getAttributes().screenBrightness, 1e-6);
		eq(o, "20", "getbrillo");
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		// Turning vibration off moves the ringer from vibrate to normal.
		Host.call(o, "setvibracionoff");
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		// Urgent saving turns Wi-Fi off, sets brightness to 0.1 and silences the ringer.
		Host.call(o, "setahorrourgente");
		assertFalse(wifi.isWifiEnabled());
		assertEquals(0.1f, o.getWindow().getAttributes().screenBrightness, 1e-6);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
	}

	@Test
	public void weekGraph() throws Exception {
		optimizador o = open();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -3);
		// Values are kept in _gpreference under yyyy-MM-dd date keys. Day argument 3 means three
		// days back.
		general._gpreference.SetString(day.format(c.getTime()), "61");
		eq(o, "61", "getgraficahomevalorforday", "3");
		// The label is the first letter of the English weekday. DAY_OF_WEEK is 1 for Sunday, so 1
		// is subtracted to index the string.
		eq(o, "" + "SMTWTFS".charAt(c.get(Calendar.DAY_OF_WEEK) - 1), "getgraficahomelabelforday", "3");
		String v = Host.call(o, "getgraficahomevalorforday", "2");
		// Two days back has no stored value, so the sub makes one in [25, 75).
		assertTrue(v, Integer.parseInt(v) >= 25 && Integer.parseInt(v) < 75);
		c.add(Calendar.DAY_OF_MONTH, 1);
		// The made-up value is stored under that date, so the next call returns the same number.
		assertEquals(v, general._gpreference.GetString(day.format(c.getTime())));
		eq(o, v, "getgraficahomevalorforday", "2");
	}

	/** Rule: the figures are read from CacheManager's formats (pram, nito, gabo) and only from the matching lines. */
	@Test
	public void figuresFromCacheManagerFormats() throws Exception {
		optimizador o = open();
		// The library's fields are set directly, and the subs parse them as they are read.
		cachef.franco.cace.CacheManager lib = general._libnuestra;
		// pram with one line: the kB totals stand in (1 GB Pss + 1 GB private)
		lib.pram = "memoryInfo.availMem " + GB;
		// GB / 1024 kB is 1 GB, so Pss plus private dirty gives 2 GB used, or "2048MB".
		lib.mgetTotalPss = lib.mgetTotalPrivateDirty = GB / 1024;
		lib.mgetTotalSharedDirty = 0;
		eq(o, "2048MB / 4096MB", "get_memoria_cabecera");
		// more free than total: nothing counts as used
		lib.pram = "memoryInfo.availMem " + 5 * GB + "\nmemoryInfo.threshold 0";
		eq(o, "0MB / 4096MB", "get_memoria_cabecera");
		// nito: the line whose process is the package gives its kB; other processes are skipped
		lib.nito = PKG + ":remote 77 999999\n" + PKG + " 4321 204800\nsystem 1 500000";
		Host.call(o, "getprocesosoptpre");
		String rows = Host.call(o, "getprocesosopt", "1");
		// 204800 kB / 1024 is 200 MB. The ":remote" and system lines give nothing.
		assertTrue(rows, rows.contains("data-mem='200'") && rows.contains("<span>200 MB</span>"));
		eq(o, "200", "get_memoria_liberar");
		// gabo: the package's own entries add up (bytes -> MB), another package's do not count
		scanned();
		// 1,048,576 + 1,572,864 = 2,621,440 bytes, or 2.5 MB. The PKG + "x" entry is not added.
		lib.gabo = PKG + ",1,1048576|" + PKG + "x,1,9999999|" + PKG + ",1,1572864";
		Host.call(o, "getprocesosbasura", "1");
		eq(o, "2.5", "getdifbasura");
		// Reading gabo uses it up, leaving it empty.
		assertEquals("", lib.gabo);
	}

	/** Rule: percentages are whole and rounded; memory in whole MB, storage in GB with one decimal. */
	@Test
	public void percentAndSizeFormats() throws Exception {
		// The total is 3 GB + 600 KB, about 3072.6 MB, shown as 3073MB. Used is exactly 2048 MB.
		// 2048 / 3072.6 is about 66.65%, so 67%.
		memory(3 * GB + 600 * 1024, GB + 600 * 1024);
		// 7.5 GB total with 0.2 GB free gives 7.3 GB used. 7.3 / 7.5 is about 97.3%, so 97%.
		storage(75, 2, 0, 0);
		optimizador o = open();
		eq(o, "2048MB / 3073MB", "get_memoria_cabecera");
		eq(o, "67%", "get_memoria_porcentaje");
		eq(o, "7.3GB / 7.5GB", "get_archivo_cabecera");
		eq(o, "97%", "get_archivo_porcentaje");
		// 33 must come back as 33 after passing through a fraction of 0.33.
		Host.call(o, "setbrillo2", "33");
		eq(o, "33", "getbrillo");
	}

	/** Rule: battery life is 28 h at full charge (hours only past 60 minutes); hot is above the threshold. */
	@Test
	@Config(qualifiers = "es-rES")
	public void batteryLifeAndTemperature() throws Exception {
		optimizador o = open();
		battery(100, 400);
		eq(o, "Quedan 28 horas y 0 minutos de batería", "get_bateria_resto_min");
		eq(o, "0", "tempesalta");
		// At 4%, 28 * 60 * 0.04 = 67.2 minutes, shown as 1 hour and 7 minutes. 40.1 °C is just
		// above the threshold.
		battery(4, 401);
		eq(o, "Quedan 1 horas y 7 minutos de batería", "get_bateria_resto_min");
		eq(o, "1", "tempesalta");
		battery(3, 415);
		// At 3%, 50.4 minutes is under 60, so only minutes are shown.
		eq(o, "Quedan 50 minutos de batería", "get_bateria_resto_min");
		eq(o, "41.5", "get_temperatura_numero");
		// 41.5 is rounded up to 42.
		eq(o, "42", "get_temperatura_numero2");
	}
}
