/*
 * Robolectric tests drive the anti-spy tool end to end. Each test starts a fresh process through
 * Host, launches main as the launcher would, moves to antspy through the hub, and then calls
 * antspy's methods by name through Host.call, checking the HTML strings and counters they return.
 * The helpers read what the code under test left behind: the default preferences, the shadow
 * application's queues of started activities and services, the notification manager's shadow and
 * the device-policy shadow. A modal dialog is answered by a main-looper callback that is posted
 * before the call that shows it. A scan is run by polling dameUno until it returns "t".
 */
package com.nordelor.antivirus.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import anywheresoftware.b4a.objects.AdminManager;

/** The anti-spy tool (antspy), its services antispyscanner and audiobloqueador, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class AntiSpyTest {
	/**
	 * Prefix added to short permission names, both for the fake packages and for the served list,
	 * so P + "CAMERA" gives the full permission string.
	 */
	private static final String P = "android.permission.";

	/**
	 * Runs before every test, and blockStateCombinations calls it again to simulate a restart.
	 * Host.newProcess gives fresh process state. The list URL then points at an address none of
	 * these tests serves, so a test without its own server gets no downloaded list.
	 */
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		prefs().edit().putString("UrlListado", "http://127.0.0.1:9/Listadodepermisos.csv").commit();
	}

	/**
	 * These are the same default preferences the code under test writes, for example
	 * CamaraBloqueado, so a commit made here is seen before open runs.
	 */
	private static SharedPreferences prefs() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(Host.app());
	}

	/** Starts main as the launcher does, then the anti-spy tool from the hub; with ask its first-run question
	 * comes (and is answered Yes), else it was answered before. */
	private static antspy open(boolean ask) throws Exception {
		// With this flag preset, the first-run question counts as answered before and does not
		// show.
		if (!ask)
			prefs().edit().putBoolean("PrimerAntiSpyServiceActivado", true).commit();
		// An explicit launcher intent, so main starts as it would from the home screen;
		// abrirAntiSpy then asks main to open the tool.
		main m = Host.start(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(Host.app(), main.class.getName()));
		Host.act(m, "abrirAntiSpy");
		if (ask)
			answer(AlertDialog.BUTTON_POSITIVE); // asked in create
		return (antspy) Host.startNext();
	}

	/**
	 * Set by the list branch of answer; blockStateCombinations reads it to check which choice the
	 * list showed as preselected.
	 */
	private static int checked; // the list item checked when the list showed

	/** Answers the next modal dialog once it shows: a button (negative) or a list item. */
	private static void answer(final int which) {
		// Posts to the main looper and reposts itself every millisecond until a dialog is showing.
		// This lets a test call answer before the code that opens the dialog runs.
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			public void run() {
				AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
				// A negative value is an AlertDialog button constant, such as BUTTON_POSITIVE
				// (-1). Zero and higher values are list positions.
				if (d == null || !d.isShowing())
					h.postDelayed(this, 1);
				else if (which < 0)
					d.getButton(which).performClick();
				else {
					// Read before the click, so it records the item that was preselected when the
					// list appeared, not the item clicked.
					checked = d.getListView().getCheckedItemPosition();
					d.getListView().performItemClick(null, which, which);
				}
			}
		});
	}


	/** Runs the page's scan: scaneoGenera, then dameUno until "t". */
	private static void scan(antspy a) {
		// scaneoGenera must run first. Each dameUno call then steps the scan and returns "t" at
		// the end; the loop stops after 50 steps. After every step that is not the last, the
		// progress must already be positive.
		Host.call(a, "scaneoGenera");
		for (int n = 0; n < 50 && !"t".equals(Host.call(a, "dameUno")); n++)
			assertTrue(Integer.parseInt(Host.call(a, "getProgreso")) > 0);
	}

	/** The services the code asked to start (or stop) since the last look. */
	private static List<String> services(boolean started) {
		// Drains the shadow's queue, because each getNext call removes the intent it returns. A
		// second call with nothing new therefore gives an empty list, which is why tests call this
		// once to discard older entries before the step they check.
		List<String> l = new ArrayList<>();
		for (Intent i; (i = started ? shadowOf(Host.app()).getNextStartedService()
				: shadowOf(Host.app()).getNextStoppedService()) != null;)
			l.add(i.getComponent().getClassName());
		return l;
	}

	/** The camera and mic icons on the app's row of the camera/audio list (null: no row). */
	private static String icons(String list, String pkg) {
		// Splits the HTML on each row's opening div. A row belongs to pkg only when its link
		// carries app=pkg followed by &, so org.cam does not match a longer name. A row with both
		// icons gives "cammic"; a row with neither gives "".
		for (String r : list.split("<div class='line'>"))
			if (r.contains("app=" + pkg + "&"))
				return (r.contains("s_list-icon-cam") ? "cam" : "") + (r.contains("s_list-icon-sound") ? "mic" : "");
		return null;
	}

	private static DevicePolicyManager dpm() {
		return (DevicePolicyManager) Host.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
	}

	private static ComponentName admin() {
		// The admin receiver component. Tests mark it active through the policy shadow to
		// represent the user's consent.
		return new ComponentName(Host.app(), AdminManager.AdminReceiver.class);
	}

	private static NotificationManager nm() {
		return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static Notification notification(int id) {
		// Returns null when no notification with that id is posted, which the tests use to assert
		// that an alert is absent or cancelled.
		return shadowOf(nm()).getNotification(id);
	}

	// The scan reads the list from general._urllistado; a system app after a skipped package stays out
	@Test
	public void scanListsDetailAndUninstall() throws Exception {
		// Port 0 lets the system pick a free port, which is read back with getAddress before the
		// URL is stored.
		HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		srv.createContext("/", x -> {
			// Two rows in the name;description;value form. The description "Lens use" later shows
			// in org.cam's detail and also marks that the download reached the cache.
			byte[] b = (P + "CAMERA;Lens use;6\n" + P + "INTERNET;Net use;1\n").getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		srv.start();
		try {
			// Replaces the unserved URL stored by setUp.
			prefs().edit().putString("UrlListado", "http://127.0.0.1:" + srv.getAddress().getPort() + "/list.csv").commit();
			// The system app holds the camera permission but must stay out of every list, as the
			// check on "sys" shows.
			Host.install("com.android.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, P + "CAMERA");
			Host.install("org.cam", "Cam", 0, P + "CAMERA", P + "INTERNET");
			Host.install("org.map", "Map", 0, P + "ACCESS_FINE_LOCATION");
			antspy a = open(false);
			// The list arrives in the background. The loop below waits up to 300 rounds of
			// sleeping plus idling the looper until the cached file holds the served text.
			Host.runServices(); // httputils2service downloads the list
			File cached = new File(Host.app().getFilesDir(), "cool/default.txt");
			for (int n = 0; n < 300 && !new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("Lens use"); n++) {
				Thread.sleep(10);
				Host.idle(10);
			}
			scan(a);
			// Two apps, org.cam and org.map: the system app is not counted.
			assertEquals("2", Host.call(a, "getAplicacionesCantidad"));
			String list = Host.call(a, "getAplicacionesConCamaraOAudio");
			// org.map only asks for location, so it is left out of the camera/audio list.
			assertTrue(list.contains("s_page3.html?app=org.cam&nombre=Cam") && !list.contains("org.map") && !list.contains("sys"));
			assertEquals("1", Host.call(a, "getAplicacionCamaraAudioCantidad"));
			String perms = Host.call(a, "getPermisosHtmlByApp", "org.cam");
			assertTrue(perms.contains("Lens use") && perms.contains("Net use"));
			assertEquals("1", Host.call(a, "existePaquete", "org.cam"));
			assertEquals("0", Host.call(a, "existePaquete", "org.gone"));
			// This only starts the system's delete screen for the package; nothing is removed
			// here.
			Host.call(a, "desintalarPorPaquete", "org.cam");
			Intent del = shadowOf(Host.app()).getNextStartedActivity();
			assertEquals(Intent.ACTION_DELETE, del.getAction());
			assertEquals("package:org.cam", del.getDataString());
		} finally {
			srv.stop(0);
		}
	}

	@Test
	public void cameraBlockThroughDeviceAdmin() throws Exception {
		antspy a = open(false);
		// With no active admin, a block request starts the add-device-admin screen instead of
		// disabling the camera.
		Host.call(a, "setCamaraBloqueado", "1");
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(Host.app()).getNextStartedActivity().getAction());
		Host.idle(300); // the user did not consent: no block
		assertEquals("0", Host.call(a, "getCamaraBloqueado"));
		Host.call(a, "setCamaraBloqueado", "1");
		Host.last.pause(); // the consent screen covers antspy: its timer's ticks are dropped
		Host.idle(300);
		shadowOf(dpm()).setActiveAdmin(admin()); // the user consents
		Host.last.resume(); // the first tick after the resume checks the consent
		Host.idle(300);
		assertEquals("1", Host.call(a, "getCamaraBloqueado"));
		// A null admin asks whether any admin has the camera disabled.
		assertTrue(dpm().getCameraDisabled(null));
		assertTrue(prefs().getBoolean("CamaraBloqueado", false));
		Host.call(a, "setCamaraBloqueado", "0");
		assertEquals("0", Host.call(a, "getCamaraBloqueado"));
		assertFalse(dpm().getCameraDisabled(null));
		// Unblocking also gives up the device-admin rights, not only the camera block.
		assertFalse(dpm().isAdminActive(admin()));
	}

	@Test
	public void microphoneBlockChoiceListAndNotification() throws Exception {
		antspy a = open(false);
		// Drains the queue so the next check sees only what setAudioBloqueado starts.
		services(true);
		Host.call(a, "setAudioBloqueado", "1");
		assertEquals("1", Host.call(a, "getAudioBloqueado"));
		assertTrue(services(true).contains(audiobloqueador.class.getName()));
		// The service is created by hand because Robolectric records a start request without
		// running the service.
		ServiceController<audiobloqueador> blocker = Robolectric.buildService(audiobloqueador.class).create();
		// The blocker keeps a static AudioRecord recording and mutes the microphone.
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, audiobloqueador._grabador.getRecordingState());
		AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
		assertTrue(audio.isMicrophoneMute());
		// The admin is activated first, so the "Full Lock" choice can disable the camera without
		// the consent screen.
		shadowOf(dpm()).setActiveAdmin(admin());
		answer(3); // "Full Lock"
		Host.call(a, "setCamaraAudioBloqueado");
		assertEquals("3", Host.call(a, "getEstadoCamaraAudio"));
		assertTrue(dpm().getCameraDisabled(null));
		Host.call(a, "setNotificacionBloqueos");
		// Id 4 is the block-status notification.
		Notification n = notification(4);
		assertEquals("Camera and mic locked", n.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification opens main, not antspy, with the antispy_block tag as an extra.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(main.class.getName(), tap.getComponent().getClassName());
		assertEquals("antispy_block", tap.getStringExtra("Notification_Tag"));
		services(false);
		answer(0); // "Disable"
		Host.call(a, "setCamaraAudioBloqueado");
		assertEquals("0", Host.call(a, "getCamaraAudioBloqueado"));
		assertTrue(services(false).contains(audiobloqueador.class.getName()));
		// The mic is unmuted only when the service is destroyed, so this check comes after
		// destroy.
		blocker.destroy();
		assertFalse(audio.isMicrophoneMute());
		assertFalse(dpm().getCameraDisabled(null));
		Host.call(a, "setNotificacionBloqueos");
		// With nothing blocked, setNotificacionBloqueos removes notification 4 instead of posting
		// it.
		assertNull(notification(4));
	}

	@Test
	public void gpsAndNfcStates() throws Exception {
		// The NFC feature is declared before open, so the device reports NFC hardware.
		shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		antspy a = open(false);
		shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// An enabled GPS provider reads as not blocked, "0".
		assertEquals("0", Host.call(a, "getGpsBloqueado"));
		shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		WifiManager wifi = (WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi and always-on Wi-Fi scanning are also switched off before "1" is expected.
		wifi.setWifiEnabled(false);
		shadowOf(wifi).setIsScanAlwaysAvailable(false);
		assertEquals("1", Host.call(a, "getGpsBloqueado"));
		Host.call(a, "setGpsBloqueado");
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(Host.app()).getNextStartedActivity().getAction());
		shadowOf(NfcAdapter.getDefaultAdapter(Host.app())).setEnabled(true);
		// NFC works the other way from GPS: it reads "1" while the adapter is enabled and "0" when
		// it is off.
		assertEquals("1", Host.call(a, "getNfcBloqueado"));
		shadowOf(NfcAdapter.getDefaultAdapter(Host.app())).setEnabled(false);
		assertEquals("0", Host.call(a, "getNfcBloqueado"));
		Host.call(a, "setNfcBloqueado");
		assertEquals("android.settings.NFC_SETTINGS", shadowOf(Host.app()).getNextStartedActivity().getAction());
		// With no NFC hardware the getter returns "-1", a third value.
		ShadowNfcAdapter.setNfcHardwareExists(false);
		assertEquals("-1", Host.call(a, "getNfcBloqueado"));
	}

	@Test
	public void protectorQuestionNewSpyAppAndMenuToggle() throws Exception {
		// Answering Yes to the first-run question turns the protector on and records that the
		// question was asked.
		antspy a = open(true);
		assertTrue(prefs().getBoolean("AntiSpyServiceActivado", false));
		assertTrue(prefs().getBoolean("PrimerAntiSpyServiceActivado", false));
		assertTrue(services(true).contains(antispyscanner.class.getName()));
		// Created and started by hand, since Robolectric only records the start. Only after this
		// do the PACKAGE_ADDED broadcasts below raise alerts.
		ServiceController<antispyscanner> scanner = Robolectric.buildService(antispyscanner.class).create().startCommand(0, 1);
		Host.install("org.net", "Net", 0, P + "INTERNET");
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.net")));
		Host.idle(300);
		assertNull(notification(5)); // no trait
		Host.install("org.ear", "Ear Spy", 0, P + "READ_CONTACTS"); // a spy's name
		Host.adaptiveIcon("org.ear");
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.ear")));
		Host.idle(300);
		Intent tap = shadowOf(notification(5).contentIntent).getSavedIntent();
		assertEquals("antispy_app", tap.getStringExtra("Notification_Tag"));
		// The tap goes through main, which then starts antspy on the new app's detail page, with
		// the name URL-encoded in the query.
		Host.start(main.class, tap);
		a = (antspy) Host.startNext();
		assertTrue(Host.url(a).endsWith("/cool/s_app_detalle.html?nombre=Ear%20Spy&app=org.ear"));
		assertTrue(Host.call(a, "getPermisosHtmlAppNueva").contains("Read your contacts"));
		// A RoboMenu lets the menu item be clicked without a real action bar.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// With the protector on, the AntiSpy item turns it off: antispyscanner is stopped and
		// popup2 loads.
		menu.findMenuItemContaining("AntiSpy").click();
		Host.idle(300);
		assertTrue(Host.url(a).endsWith("/cool/s_popup2.html"));
		assertTrue(services(false).contains(antispyscanner.class.getName()));
		scanner.destroy(); // the protector is off: a new app with the camera raises no alert
		// Clears the earlier alert, so the null check below can only pass if this broadcast raised
		// nothing.
		nm().cancelAll();
		Host.install("org.cam", "Cam", 0, P + "CAMERA");
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.cam")));
		Host.idle(300);
		assertNull(notification(5));
		// A second click turns the protector back on: popup1 loads and antispyscanner is started
		// again.
		menu.findMenuItemContaining("AntiSpy").click();
		Host.idle(300);
		assertTrue(Host.url(a).endsWith("/cool/s_popup1.html"));
		assertTrue(services(true).contains(antispyscanner.class.getName()));
		// The new scanner instance is run by hand again, for the same reason as before.
		Robolectric.buildService(antispyscanner.class).create().startCommand(0, 1);
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.cam")));
		Host.idle(300);
		assertEquals("Spy application detected", notification(5).extras.getString(Notification.EXTRA_TITLE));
	}

	// Rule: which permissions (and names) put an app in the camera/audio, GPS, NFC and malware lists
	@Test
	public void antiSpyClassification() throws Exception {
		Host.install("org.cam", "Cam", 0, P + "CAMERA");
		Host.install("org.mic", "Mic", 0, P + "CAPTURE_AUDIO_OUTPUT");
		Host.install("org.loc", "Loc", 0, P + "ACCESS_COARSE_LOCATION");
		Host.install("org.tag", "Tag", 0, P + "NFC");
		Host.install("org.sms", "Sms", 0, P + "READ_SMS", P + "SEND_SMS", P + "CAMERA"); // 7 + 8 + 6 > 20: malware
		Host.install("org.ear", "Ear Spy", 0, P + "RECORD_AUDIO"); // a spy's name
		Host.install("org.chat", "WhatsApp", 0, P + "CAMERA", P + "RECORD_AUDIO"); // a trusted name
		// These permissions put org.net in no list.
		Host.install("org.net", "Net", 0, P + "INTERNET", P + "MODIFY_AUDIO_SETTINGS");
		Host.install("org.hid", "Mobile Spy", 0, P + "INTERNET"); // a spy's name without a medium risk: not malware
		antspy a = open(false);
		scan(a);
		// All nine non-system installs count toward the total.
		assertEquals("9", Host.call(a, "getAplicacionesCantidad"));
		String list = Host.call(a, "getAplicacionesConCamaraOAudio");
		// Four rows: org.cam, org.mic, org.sms and org.ear. org.chat asks for both camera and
		// audio but is left out by its name.
		assertEquals("4", Host.call(a, "getAplicacionCamaraAudioCantidad"));
		assertEquals("cam", icons(list, "org.cam"));
		assertEquals("mic", icons(list, "org.mic"));
		// org.sms is listed by its camera permission only, so it shows just the camera icon.
		assertEquals("cam", icons(list, "org.sms"));
		assertEquals("mic", icons(list, "org.ear"));
		assertNull(icons(list, "org.chat"));
		assertTrue(Host.call(a, "getAplicacionesConGps").contains("<p>Loc</p>"));
		assertEquals("1", Host.call(a, "getAplicacioGpsCantidad"));
		assertTrue(Host.call(a, "getAplicacionesConNfc").contains("<p>Tag</p>"));
		assertEquals("1", Host.call(a, "getAplicacioNfcCantidad"));
		String spy = Host.call(a, "getAplicacionesMalware");
		assertTrue(spy.contains("app='org.sms'") && spy.contains("app='org.ear'"));
		assertEquals("2", Host.call(a, "getAplicacionMalwareCantidad"));
	}

	// Rule: the four camera/mic states, as the getters, the choice list and notification 4 tell them, kept across
	// processes, the notification in the language once chosen
	@Test
	@Config(qualifiers = "es-rES")
	public void blockStateCombinations() throws Exception {
		antspy a = open(false);
		// Each row holds the audio flag, the camera flag, the expected combined state and the
		// notification text (null for none). The state is audio plus twice camera, so {1,1} gives
		// 1 + 2 = 3.
		String[][] states = { { "0", "0", "0", null }, { "1", "0", "1", "Mic bloqueado" }, { "0", "1", "2", "Camara bloqueada" },
				{ "1", "1", "3", "Camara y mic bloqueados" } };
		for (String[] s : states) {
			// Activated every round, because unblocking the camera gives up the admin rights, as
			// cameraBlockThroughDeviceAdmin shows.
			shadowOf(dpm()).setActiveAdmin(admin());
			Host.call(a, "setAudioBloqueado", s[0]);
			Host.call(a, "setCamaraBloqueado", s[1]);
			assertEquals(s[2], Host.call(a, "getEstadoCamaraAudio"));
			assertEquals(s[3] == null ? "0" : "1", Host.call(a, "getCamaraAudioBloqueado"));
			// Choosing the state's own index keeps the state unchanged, and checked shows that the
			// list opened preselected on the current state.
			answer(Integer.parseInt(s[2]));
			Host.call(a, "setCamaraAudioBloqueado");
			assertEquals(Integer.parseInt(s[2]), checked);
			Host.call(a, "setNotificacionBloqueos");
			Notification n = notification(4);
			assertEquals(s[3], n == null ? null : n.extras.getString(Notification.EXTRA_TEXT));
		}
		// Cleared so that the check after the restart sees a freshly posted notification.
		nm().cancelAll();
		// A new process: the full lock set in the last round must come back from stored state,
		// with the camera still disabled.
		setUp();
		a = open(false);
		assertEquals("3", Host.call(a, "getEstadoCamaraAudio"));
		assertTrue(dpm().getCameraDisabled(null));
		Host.call(a, "setNotificacionBloqueos");
		assertEquals("Camara y mic bloqueados", notification(4).extras.getString(Notification.EXTRA_TEXT));
	}
}
