/*
 * Robolectric tests cover the antivirus screen and the nuevaapp alert for newly installed
 * packages. Each test starts a local HttpServer that serves the risk list. setUp installs one app
 * for each risk band plus a system app. A test opens main, moves to antivirus through the hub,
 * runs the started services so the download finishes, and then drives the screen by method name
 * through Host.call. The downloaded list ends up parsed in general._listadocsv and written to
 * cool/default.txt; the await helper polls these while idling the main looper. An optional latch
 * holds server replies, so a test can keep a download in flight.
 */
package com.nordelor.antivirus.premium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The antivirus (antivirus, nuevaapp) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
	/** The risk list the server gives: name;description;value. */
	static final String LIST = "android.permission.INTERNET;Network;1\nandroid.permission.WAKE_LOCK;Keep awake;3\n"
			+ "android.permission.BLUETOOTH;Bluetooth;3\nandroid.permission.VIBRATE;Vibration;5\n"
			+ "android.permission.CAMERA;Camera;6\nandroid.permission.READ_SMS;Read SMS;7\n"
			+ "android.permission.SEND_SMS;Send SMS;8\n";
	HttpServer server;
	/** While set and closed, the server holds its answers: a download that has not ended. */
	volatile CountDownLatch gate;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			try {
				if (gate != null)
					gate.await();
			} catch (InterruptedException e) {
			}
			byte[] b = LIST.getBytes("UTF-8");
			// Only /list gets the list. Any other path, such as /missing, gets a 404 with no body
			// (length -1).
			boolean ok = x.getRequestURI().getPath().equals("/list");
			x.sendResponseHeaders(ok ? 200 : 404, ok ? b.length : -1);
			if (ok)
				x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		// With the served values, Safe App sums 1+3+3 = 7, Seven App 7 and Danger App 8+6 = 14.
		// The system app has Danger's permissions but is never counted.
		Host.install("com.ex.safe", "Safe App", 0, "INTERNET", "WAKE_LOCK", "BLUETOOTH");
		Host.install("com.ex.seven", "Seven App", 0, "READ_SMS");
		Host.install("com.ex.danger", "Danger App", 0, "SEND_SMS", "CAMERA");
		Host.install("com.ex.system", "System App", ApplicationInfo.FLAG_SYSTEM, "SEND_SMS", "CAMERA");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}


	/**
	 * Checks up to 200 times, sleeping 10 ms for background threads and idling the looper between
	 * checks. The final assert makes a timeout fail the test.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			Host.idle(50);
		}
		assertTrue(done.getAsBoolean());
	}

	static String cache() {
		// A missing file reads as empty rather than throwing, so await keeps polling until the
		// cache is written.
		try {
			return new String(Files.readAllBytes(new File(Host.app().getFilesDir(), "cool/default.txt").toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** Starts main as the launcher would with the list at path and opens the antivirus from the hub. */
	antivirus open(String path) throws Exception {
		// Stored before main starts, so the tool reads this URL.
		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit()
				.putString("UrlListado", "http://127.0.0.1:" + server.getAddress().getPort() + path).commit();
		main m = Host.start(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(Host.app(), main.class.getName()));
		Host.act(m, "abrirAntivirus");
		return (antivirus) Host.startNext();
	}

	/** open, then runs the started services until the served list is cached and parsed. */
	antivirus openListed() throws Exception {
		antivirus a = open("/list");
		Host.runServices();
		// Waits until both the cached text and the parsed list, with its seven rows, reflect the
		// served list.
		await(() -> cache().equals(LIST) && general._listadocsv.getSize() == 7);
		return a;
	}

	/** scaneoGenera, then dameUno until "t"; returns getProgreso. */
	static String scan(antivirus a) {
		Host.call(a, "scaneoGenera");
		return untilT(a);
	}

	/**
	 * Returns the progress read right after dameUno answers "t", and fails after 50 steps without
	 * it.
	 */
	static String untilT(antivirus a) {
		for (int i = 0; i < 50; i++)
			if (Host.call(a, "dameUno").equals("t"))
				return Host.call(a, "getProgreso");
		fail("dameUno never ended");
		return null;
	}

	static Notification notification(int id) {
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	/** A device's PACKAGE_ADDED for a package just installed; waits for nuevaapp's notification. */
	static Notification added(String pkg) throws Exception {
		((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Earlier notifications are cancelled just above, so notification 1 appearing means this
		// broadcast raised it.
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		await(() -> notification(1) != null);
		return notification(1);
	}

	static String title(Notification n) {
		return n.extras.getString(Notification.EXTRA_TITLE);
	}

	static Intent nextStarted() {
		return shadowOf(Host.app()).getNextStartedActivity();
	}

	@Test
	public void riskListDownloadedAndCached() throws Exception {
		open("/list");
		// Before the services run, the tool holds a list of 51 entries; it is replaced once the
		// served seven are parsed.
		assertEquals(51, general._listadocsv.getSize());
		Host.runServices();
		await(() -> cache().equals(LIST));
		assertEquals(7, general._listadocsv.getSize());
		// Index 6 is the last served row, so the rows keep the server's order.
		assertEquals("android.permission.SEND_SMS", ((general._permis) general._listadocsv.Get(6)).Nombre);
		// BACK before the next download ends: its JobDone waits, without a throw, until the antivirus shows again
		await(() -> Host.app().getCacheDir().list((d, n) -> n.matches("\\d+")).length == 0);
		// A different cache text shows whether a later download overwrote it.
		writeCache("android.permission.INTERNET;Net;1\n");
		gate = new CountDownLatch(1);
		Host.act(main.mostCurrent, "abrirAntivirus");
		antivirus a = (antivirus) Host.startNext();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle(300);
		// The antivirus is fully torn down before the latch opens, so the download ends while the
		// antivirus is not showing.
		Host.last.pause().stop().destroy();
		gate.countDown();
		await(() -> Host.app().getCacheDir().list((d, n) -> n.matches("\\d+")).length == 1);
		Thread.sleep(100);
		Host.idle(300);
		// The finished download has not yet rewritten the cache.
		assertNotEquals(LIST, cache());
		gate = new CountDownLatch(1); // the reopened antivirus's own download does not end
		Host.act(Host.startNext(), "abrirAntivirus");
		Host.startNext();
		// Reopening lets the waiting result through: the cache holds the served list even though
		// the new download is still held.
		assertEquals(LIST, cache());
		writeCache("android.permission.INTERNET;Net;1\n");
		gate.countDown();
		await(() -> cache().equals(LIST));
		// Android restores the antivirus in a new process, without main: the download takes the preference's address
		Host.newProcess();
		Host.start(antivirus.class, new Intent(Host.app(), antivirus.class));
		// With no main in this process, the address comes from the stored preference.
		assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/list", general._urllistado);
		writeCache("android.permission.INTERNET;Net;1\n");
		Host.runServices();
		await(() -> cache().equals(LIST));
	}

	@Test
	public void scan() throws Exception {
		antivirus a = openListed();
		Host.adaptiveIcon("com.ex.safe");
		Host.call(a, "scaneoGenera");
		// The first step returns the first app's row, and progress then grows up to at most 100.
		assertTrue(Host.call(a, "dameUno").contains("Safe App"));
		int first = Integer.parseInt(Host.call(a, "getProgreso"));
		int end = Integer.parseInt(untilT(a));
		assertTrue(first < end && end <= 100);
		String html = Host.call(a, "getAplicaciones");
		// The dangerous app is listed before the safe one.
		assertTrue(html.indexOf("Danger App") >= 0 && html.indexOf("Danger App") < html.indexOf("Safe App"));
		assertEquals("3", Host.call(a, "getCantidadApp"));
		assertEquals("1", Host.call(a, "getAplicacionesPeligrosas"));
		assertEquals("1", Host.call(a, "getAplicacionesInseguras"));
		assertEquals("1", Host.call(a, "getAplicacionesSeguras"));
	}

	@Test
	public void listsAndDetail() throws Exception {
		antivirus a = openListed();
		scan(a);
		String[] shown = { "Danger App", "Seven App", "Safe App", "Seven App" }; // dangerous, unsafe, safe, SMS
		for (int t = 1; t <= 4; t++)
			assertTrue(Host.call(a, "verAplicacionesPorTipo", "" + t).contains("page6.html?app=" + shown[t - 1]));
		String sms = Host.call(a, "verAplicacionesPorTipo", "4");
		// Danger App and Seven App both hold SMS permissions, so the counter reads 2.
		assertTrue(sms.contains(">Danger App<") && sms.contains("value='2' id='contador'"));
		String d = Host.call(a, "getDetalle", "Danger App");
		assertTrue(d.contains("Send SMS") && d.contains("Camera"));
		String clean = Host.call(a, "getAplicacionesPeligrosasForClean");
		// The clean list holds dangerous apps only, by package name, so the unsafe com.ex.seven is
		// absent.
		assertTrue(clean.contains("name='com.ex.danger'") && !clean.contains("com.ex.seven"));
	}

	@Test
	public void uninstall() throws Exception {
		antivirus a = openListed();
		scan(a);
		// Takes the display name and starts the delete screen for that app's package.
		Host.call(a, "desintalar", "Danger App");
		Intent i = nextStarted();
		assertEquals(Intent.ACTION_DELETE, i.getAction());
		assertEquals("package:com.ex.danger", i.getDataString());
		Host.call(a, "desintalarPorPaquete", "com.ex.seven");
		assertEquals("package:com.ex.seven", nextStarted().getDataString());
	}

	@Test
	public void newApp() throws Exception {
		openListed();
		// Scores 8+6 = 14, so the alert title is the dangerous one.
		Host.install("com.ex.nueva", "Nueva App", 0, "SEND_SMS", "CAMERA");
		Host.adaptiveIcon("com.ex.nueva");
		Notification n = added("com.ex.nueva");
		assertEquals("Danger application detected", title(n));
		Host.start(main.class, shadowOf(n.contentIntent).getSavedIntent());
		antivirus a = (antivirus) Host.startNext();
		assertTrue(Host.url(a).endsWith("/cool/page7.html?app=Nueva%20App&paquete=com.ex.nueva"));
		assertTrue(Host.call(a, "getAppNuevaPermisos").contains("Send SMS"));
		Host.act(a, "desintalarNuevaApp");
		assertEquals("package:com.ex.nueva", nextStarted().getDataString());
		Host.act(a, "analizarNuevoApp", Uri.parse(Host.url(a)).getQueryParameter("paquete")); // page7's check
		// Checking again reposts notification 1 with the package in its text.
		assertEquals("nueva app a instalar:com.ex.nueva", notification(1).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void processes() throws Exception {
		antivirus a = openListed();
		Host.act(a, "abrirProcesos");
		assertTrue(Host.url(a).endsWith("/cool/process.html"));
		// A single top row: pid 4242, 5% CPU, package com.ex.danger.
		Host.fakeTop("PID USER CPU% S #THR VSS RSS PCY Name\n 4242 u0_a7 5% S 10 1000K 500K fg com.ex.danger\n");
		String h = Host.call(a, "getProcesos");
		assertTrue(h.contains("id='4242' name='com.ex.danger'") && h.contains("<span>5%</span>"));
		Host.call(a, "matarApp", "com.ex.danger");
		// Killing by package name kills that package's background processes.
		assertEquals("com.ex.danger", shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		Host.call(a, "matarAppByPid", "4242");
		assertTrue(ShadowProcess.wasKilled(4242));
		Host.act(a, "alertarFinalizoProceso");
		assertEquals("The process has been finished", ShadowToast.getTextOfLatestToast());
		Host.act(a, "alertarGeneral", "hola");
		assertEquals("hola", ShadowToast.getTextOfLatestToast());
	}

	/** iapp._calcular with the list's values; safe < 7 <= unsafe < 13 <= dangerous, 7 included in both places. */
	@Test
	public void scoresAndCategories() throws Exception {
		// Scores: Six 6 (safe), Twelve 6+5+1 = 12 (unsafe), Thirteen 8+5 = 13 (dangerous).
		// com.ex.fb scores 14 but is counted safe by its name. That gives dangerous = Danger and
		// Thirteen, unsafe = Seven and Twelve, and safe = Safe, Six and com.ex.fb.
		Host.install("com.ex.six", "Six App", 0, "CAMERA");
		Host.install("com.ex.twelve", "Twelve App", 0, "CAMERA", "VIBRATE", "INTERNET");
		Host.install("com.ex.thirteen", "Thirteen App", 0, "SEND_SMS", "VIBRATE");
		Host.install("com.ex.fb", "Facebook", 0, "SEND_SMS", "CAMERA");
		antivirus a = openListed();
		scan(a);
		assertEquals("2", Host.call(a, "getAplicacionesPeligrosas"));
		assertEquals("2", Host.call(a, "getAplicacionesInseguras"));
		assertEquals("3", Host.call(a, "getAplicacionesSeguras"));
		String unsafe = Host.call(a, "verAplicacionesPorTipo", "2");
		assertTrue(unsafe.contains(">Seven App<") && unsafe.contains(">Twelve App<") && unsafe.contains("value='2' id='contador'"));
		String safe = Host.call(a, "verAplicacionesPorTipo", "3");
		assertTrue(safe.contains(">Six App<") && safe.contains(">Facebook<") && safe.contains(">Safe App<"));
	}

	/** A failed download parses the cached name;description;value list, in the tool and in nuevaapp. */
	@Test
	public void failedDownloadUsesCachedList() throws Exception {
		// The /missing path gets a 404, so the tool falls back to the cached list.
		antivirus a = open("/missing");
		writeCache("android.permission.INTERNET;Net;1\nandroid.permission.CAMERA;Cached camera;13\n");
		Host.runServices();
		await(() -> general._listadocsv.getSize() == 2);
		scan(a);
		// In the cached list only CAMERA (13) and INTERNET (1) carry values. Danger App is
		// dangerous on its camera alone, and Seven App's READ_SMS counts for nothing.
		assertEquals("1", Host.call(a, "getAplicacionesPeligrosas"));
		assertTrue(Host.call(a, "getDetalle", "Danger App").contains("<p>Cached camera</p>"));
		// Rewritten before the broadcast, since nuevaapp reads the cached list itself;
		// RECORD_AUDIO at 13 makes Mic App dangerous.
		writeCache("android.permission.INTERNET;Net;1\nandroid.permission.RECORD_AUDIO;Cached audio;13\n");
		Host.install("com.ex.mic", "Mic App", 0, "RECORD_AUDIO");
		assertEquals("Danger application detected", title(added("com.ex.mic")));
	}

	static void writeCache(String list) throws Exception {
		// Overwrites the whole cached file with the given text.
		Files.write(new File(Host.app().getFilesDir(), "cool/default.txt").toPath(), list.getBytes("UTF-8"));
	}

	/** _dameuno reads the first and the last package, ends with none, and skips a system app after a skipped one. */
	@Test
	public void dameUnoReadsEveryUserApp() throws Exception {
		antivirus a = openListed();
		PackageManager pm = Host.app().getPackageManager();
		// Removing every package first shows that a scan of nothing ends with a count of "0".
		for (PackageInfo p : pm.getInstalledPackages(0))
			shadowOf(pm).removePackage(p.packageName);
		scan(a);
		assertEquals("0", Host.call(a, "getCantidadApp"));
		Host.install("com.ex.first", "First App", 0);
		Host.install("com.cool.skipped", "Skipped App", 0);
		Host.install("com.ex.sysnext", "SysNext App", ApplicationInfo.FLAG_SYSTEM);
		Host.install("com.ex.last", "Last App", 0);
		// Only First App and Last App are listed. com.cool.skipped is not listed, and neither is
		// the system app right after it, so the counter reads 2. Having no permissions, both fall
		// in the safe list.
		scan(a);
		String all = Host.call(a, "verAplicacionesPorTipo", "3");
		assertTrue(all.contains(">First App<") && all.contains(">Last App<") && all.contains("value='2' id='contador'"));
	}

	/** nuevaapp scores the new app with its name: trusted names are safe, spy names are spies. */
	@Test
	public void newAppScoredWithItsName() throws Exception {
		openListed();
		Host.install("com.ex.fb2", "Facebook Lite", 0, "SEND_SMS", "CAMERA");
		// Scores 14, yet its name makes the alert report it as secure.
		assertEquals("Secure application detected", title(added("com.ex.fb2")));
		Host.install("com.ex.spy", "Mobile Spy", 0, "CAMERA");
		added("com.ex.spy");
		// A spy's name sets the _esspy flag on the new-app record held in general.
		assertTrue(general._appnueva._esspy);
	}
}
