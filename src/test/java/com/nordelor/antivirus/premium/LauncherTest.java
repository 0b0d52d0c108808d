/*
 * Drives the hub activity main and the tool activities through their WebView pages. Each case
 * resets process state, seeds preferences and brightness, then calls page subs through Host.act
 * and Host.call. Started activities are popped from the shadow queue one by one; next, land and
 * walk drain that queue first so that each check sees only fresh starts. The cases cover
 * notification intents, the language menus and marker files, the menu links, key handling and
 * per-tool BACK trees, which walk checks from (page, outcome) pairs.
 */
package com.nordelor.antivirus.premium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;

import java.io.File;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The hub (launch, notification landing, language, about/buy, share, vendor pages, keys) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// UrlListado points at a local URL, and the first anti-spy service start is marked as
		// already done.
		android.preference.PreferenceManager.getDefaultSharedPreferences(Host.app()).edit()
				.putString("UrlListado", "http://127.0.0.1:9/l.csv").putBoolean("PrimerAntiSpyServiceActivado", true).commit();
		// Gives code that reads the system brightness a value to find.
		android.provider.Settings.System.putInt(Host.app().getContentResolver(), "screen_brightness", 128);
	}

	private static main hub() {
		return Host.start(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	private static Intent next() {
		return shadowOf(Host.app()).getNextStartedActivity();
	}

	private static Activity open(Activity m, String sub) throws Exception {
		Host.act(m, sub);
		return Host.startNext();
	}

	/** The page shown, from cool/ on. */
	private static String page(Activity a) {
		String u = Host.url(a);
		// Adding 6 skips "/cool/" and keeps any query string, e.g. ".../cool/t_page9.html?modo=0"
		// gives "t_page9.html?modo=0".
		return u.substring(u.indexOf("/cool/") + 6);
	}

	private static void load(Activity a, String page) {
		Host.webView(a).loadUrl("file:///" + Host.app().getFilesDir() + "/cool/" + page);
	}

	private static void key(Activity a, int code) {
		// Calls onKeyDown directly rather than dispatching the event through the window.
		a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		Host.idle(300);
	}

	/** MENU, then the titles of the menu shown. */
	private static String titles(Activity a) {
		key(a, KeyEvent.KEYCODE_MENU);
		String t = "";
		// Each title is followed by "|", so a check for "|X|" matches X exactly unless X is the
		// first title.
		for (int i = 0; i < shadowOf(a).getOptionsMenu().size(); i++)
			t += shadowOf(a).getOptionsMenu().getItem(i).getTitle() + "|";
		return t;
	}

	/** MENU, then the item with that title. */
	private static void menu(Activity a, String title) {
		key(a, KeyEvent.KEYCODE_MENU);
		Menu m = shadowOf(a).getOptionsMenu();
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title))
				((com.android.internal.view.menu.MenuItemImpl) m.getItem(i)).invoke();
		Host.idle(300);
	}

	private static int windows(Activity a) {
		// Counts the views attached to the window manager; an open menu adds one.
		return ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews().size();
	}

	/** Opens main with the intent (as a tapped notification does) and returns the page it lands on. */
	private static String land(Intent i) throws Exception {
		while (next() != null)
			;
		main m = Host.start(main.class, i);
		// main either shows the page itself or starts a tool activity, in which case the page is
		// read from that tool.
		return shadowOf(Host.app()).peekNextStartedActivity() == null ? page(m) : page(Host.startNext());
	}

	private static Intent tapped(int id) {
		NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
	}

	@Test
	public void launchShowsHubAndOpensEachTool() throws Exception {
		main m = hub();
		assertEquals("m_index.html", page(m));
		assertTrue(new File(Host.app().getFilesDir(), "cool/default.txt").exists());
		String started = "";
		// Launching the hub must have started both upchecker and temp.
		for (Intent i; (i = shadowOf(Host.app()).getNextStartedService()) != null;)
			started += i.getComponent().getShortClassName();
		assertTrue(started, started.contains(".upchecker") && started.contains(".temp"));
		assertEquals("o_aux.html", page(open(m, "abrirOptimizador")));
		assertEquals("page1.html", page(open(m, "abrirAntivirus")));
		assertEquals("s_page0.html", page(open(m, "abrirAntiSpy")));
		Host.act(m, "abrirTemperatura");
		// The temperature tool is built by hand from the queued intent, then given looper time to
		// load its page.
		ActivityController<acttemperatura> t = Robolectric.buildActivity(acttemperatura.class, next()).setup();
		Host.idle(300);
		assertEquals("t_aux.html", page(t.get()));
	}

	@Test
	public void notificationOpensTheToolThatRaisedIt() throws Exception {
		Activity s = open(hub(), "abrirAntiSpy");
		// Readings of 45 and 50 raise notification 1, which lands on t_page9; readings of 30 and 5
		// raise notification 2, which lands on o_page7.
		general._controlartemperatura(main.processBA, 45, 50);
		assertEquals("t_page9.html?modo=0", land(tapped(1)));
		general._controlartemperatura(main.processBA, 30, 5);
		assertEquals("o_page7.html", land(tapped(2)));
		// With an empty tag, main picks the page from general's alert flags. They are set one
		// after another and never cleared here, so each later flag decides over the earlier ones.
		Intent toMain = new Intent(Host.app(), main.class).putExtra("Notification_Tag", "");
		general._galertaroptimizadormemoria = true;
		assertEquals("o_page2.html", land(toMain));
		Host.install("com.example.nueva", "Nueva", 0);
		general._appnueva._sapp = "com.example.nueva";
		general._galertarantivirus = true;
		assertEquals("page7.html?app=Nueva&paquete=com.example.nueva", land(toMain));
		general._galertarantispyscanner = true;
		assertEquals("s_app_detalle.html?nombre=Nueva&app=com.example.nueva", land(toMain));
		// with nuevaapp's alert (notification 1) still open, a new app with the camera: its notification 5 opens the
		// anti-spy, and 1 the antivirus
		Robolectric.buildService(nuevaapp.class).create();
		Robolectric.buildService(antispyscanner.class).create();
		NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Cleared so the waits below see only notifications raised by these installs.
		nm.cancelAll();
		Host.install("org.net", "Net", 0, "android.permission.INTERNET");
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:org.net")));
		// Waits up to 100 rounds of 10 ms for notification 1, running queued services each round.
		for (int i = 0; i < 100 && shadowOf(nm).getNotification(1) == null; i++) {
			Host.runServices(); // httputils2service, for nuevaapp's download
			Thread.sleep(10);
		}
		Host.install("org.cam", "Cam", 0, "android.permission.CAMERA");
		Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:org.cam")));
		Host.idle(300);
		assertEquals("s_app_detalle.html?nombre=Cam&app=org.cam", land(tapped(5)));
		assertEquals("page7.html?app=Cam&paquete=org.cam", land(tapped(1)));
		// Blocking audio and asking for the block notification posts notification 4, which lands
		// on s_audio.
		Host.call(s, "setAudioBloqueado", "1");
		Host.call(s, "setNotificacionBloqueos");
		assertEquals("s_audio.html", land(tapped(4)));
		// putExtra changes the same intent, which now carries the lite_venc tag.
		assertEquals("m_pro.html", land(toMain.putExtra("Notification_Tag", "lite_venc")));
	}

	@Test
	public void languageMenuSwitchesTheTools() throws Exception {
		main m = hub();
		// With no marker file, the default setup reports English.
		assertEquals("eng", Host.call(m, "getIdioma"));
		Activity o = open(m, "abrirOptimizador");
		menu(o, "Spanish Language");
		// The language item finishes the tool and queues main, which comes back in Spanish.
		assertTrue(o.isFinishing());
		main m2 = (main) Host.startNext();
		assertEquals("esp", Host.call(m2, "getIdioma"));
		assertEquals("m_index.html", page(m2));
		assertTrue(titles(m2).contains("|Idioma Ingles|"));
		// The temperature tool's menu starts with these four Spanish items, in this order.
		assertTrue(titles(open(m2, "abrirTemperatura")).startsWith("Ir al inicio|Acerca de|Compartir|Idioma Ingles|"));
	}

	@Test
	public void aboutAndBuyShowMainsScreens() throws Exception {
		main m = hub();
		Activity t = open(m, "abrirTemperatura");
		menu(t, "About");
		main a = (main) Host.startNext();
		assertEquals("m_about.html", page(a));
		// The exit sub returns the same activity to the index page without starting another one.
		Host.act(a, "exitAboutPro");
		assertEquals("m_index.html", page(a));
		Host.act(t, "comprarPro");
		main p = (main) Host.startNext();
		assertEquals("m_pro.html", page(p));
		Host.act(p, "comprarPro");
		Intent b = next();
		assertEquals(Intent.ACTION_VIEW, b.getAction());
		// Buying from the pro page opens a VIEW intent on _gurlcompra.
		assertEquals(general._gurlcompra, b.getDataString());
	}

	@Test
	public void shareSendsTheTextWithTheBuyAddress() throws Exception {
		Activity o = open(hub(), "abrirOptimizador");
		menu(o, "Share");
		Intent c = next();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		// The chooser wraps the actual SEND intent in EXTRA_INTENT.
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).endsWith("Protection Suite APPS and keeps your smartphone free of virus: "
				+ general._gurlcompra));
		// back from the chooser, the optimizer keeps the page it was on
		load(o, "o_page7.html");
		// Pausing and then resuming stands in for the return from the chooser.
		Host.last.pause();
		Host.last.resume();
		Host.idle(300);
		assertEquals("o_page7.html", page(o));
	}

	@Test
	public void vendorPagesAndOutsideLinksOpenInTheBrowser() throws Exception {
		Activity a = open(hub(), "abrirTemperatura");
		String[][] cases = { { "Contact", "http://www.vendor.example/en/contact.html" },
				{ "Help", "http://www.vendor.example/en/manual.html" }, { "Legals", "http://www.vendor.example/en/legal.html" } };
		for (String[] c : cases) {
			menu(a, c[0]);
			// Each menu link starts a VIEW intent whose data is the expected address.
			assertEquals(c[1], next().getDataString());
		}
		Host.act(a, "goNovedades");
		assertEquals("http://vendor.example/en/benefits.html", next().getDataString());
		WebView w = Host.webView(a);
		// True means the client handled the outside URL itself, by queuing a browser intent; a
		// local cool/ page returns false and starts nothing.
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "http://www.vendor.example/"));
		assertEquals("http://www.vendor.example/", next().getDataString());
		assertFalse(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///x/cool/page2.html"));
		assertNull(next());
	}

	@Test
	public void keysAndThePageSubs() throws Exception {
		Activity o = open(hub(), "abrirOptimizador");
		Host.act(o, "gotoPage", "o_page4.html");
		assertEquals("o_page4.html", Host.call(o, "getCurrentPage"));
		Host.act(o, "goBack");
		// BACK from o_page4 goes to o_page1, as in the optimizer's BACK tree.
		assertEquals("o_page1.html", Host.call(o, "getCurrentPage"));
		int w = windows(o);
		key(o, KeyEvent.KEYCODE_MENU);
		assertEquals(w + 1, windows(o));
		// Language, premium flag "1", ads flag "0" and the analytics id, read through the page
		// subs and joined with "|".
		assertEquals("eng|1|0|UA-00000000-1", Host.call(o, "getIdioma") + "|" + Host.call(o, "getEsModoPremium") + "|"
				+ Host.call(o, "getMostrarAds") + "|" + Host.call(o, "getAnalytics"));
		while (next() != null)
			;
		// BACK on the optimizer's first page finishes it and queues main.
		key(o, KeyEvent.KEYCODE_BACK);
		assertTrue(o.isFinishing());
		assertEquals(main.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void languageComesFromTheMarkerFileElseTheLocale() throws Exception {
		main m = hub();
		File cool = new File(Host.app().getFilesDir(), "cool");
		new File(cool, "eng.txt").delete();
		new File(cool, "esp.txt").createNewFile();
		// With only esp.txt present the answer is esp; once eng.txt exists as well, eng takes
		// over.
		assertEquals("esp", Host.call(m, "getIdioma"));
		new File(cool, "eng.txt").createNewFile();
		assertEquals("eng", Host.call(m, "getIdioma"));
		Locale was = Locale.getDefault();
		try {
			// With no marker file, the locale's language decides: es_ES and es_MX give esp, en_US
			// gives eng, and the matching marker file is written.
			for (String[] c : new String[][] { { "es", "ES", "esp" }, { "en", "US", "eng" }, { "es", "MX", "esp" } }) {
				new File(cool, "eng.txt").delete();
				new File(cool, "esp.txt").delete();
				Locale.setDefault(new Locale(c[0], c[1]));
				assertEquals(c[2], Host.call(m, "getIdioma"));
				assertTrue(new File(cool, c[2] + ".txt").exists());
			}
		} finally {
			// The default locale is JVM-wide, so it is restored to keep later cases unaffected.
			Locale.setDefault(was);
		}
	}

	/** Presses BACK on each page and checks the outcome: "<" a step back in history, "main" main opened, else the page loaded. */
	private static void walk(Activity a, String... cases) {
		// The WebView reports history, so pages whose outcome is "<" can step back.
		shadowOf(Host.webView(a)).setCanGoBack(true);
		for (int i = 0; i < cases.length; i += 2) {
			while (next() != null)
				;
			load(a, cases[i]);
			// Baseline taken before the key press, so "<" means exactly one goBack for that page.
			int back = shadowOf(Host.webView(a)).getGoBackInvocations();
			key(a, KeyEvent.KEYCODE_BACK);
			String e = cases[i + 1];
			if (e.equals("<"))
				assertEquals(cases[i], back + 1, shadowOf(Host.webView(a)).getGoBackInvocations());
			else if (e.equals("main"))
				assertEquals(cases[i], main.class.getName(), next().getComponent().getClassName());
			else
				assertEquals(cases[i], e, page(a));
		}
	}

	@Test
	public void backKeyTreeOfTheTemperatureMonitor() throws Exception {
		Activity t = open(hub(), "abrirTemperatura");
		// Pairs of (page, outcome): about pages and t_page10 step back, detail pages go to
		// t_page11?modo=1, and t_page9 and t_page11 open main.
		walk(t, "t_page10.html", "<", "t_about.html", "<", "t_page2.html", "t_page11.html?modo=1", "t_page3.html",
				"t_page11.html?modo=1", "t_page4.html", "t_page11.html?modo=1", "t_page9.html?modo=0", "main",
				"t_page11.html?modo=1", "main");
		assertTrue(t.isFinishing());
	}

	@Test
	public void backKeyTreeOfTheOptimizer() throws Exception {
		Activity o = open(hub(), "abrirOptimizador");
		walk(o, "o_page2.html", "<", "o_page10.html", "<", "o_page4.html", "o_page1.html", "o_page13.html", "o_page1.html",
				"o_page1.html", "main");
		assertTrue(o.isFinishing());
	}

	@Test
	public void backKeyTreeOfTheAntivirus() throws Exception {
		Activity a = open(hub(), "abrirAntivirus");
		walk(a, "process.html", "<", "page6.html?app=x", "<", "page7.html?app=x", "page1.html", "page2.html", "page1.html",
				"page5.html?tipo=4", "page1.html", "page5.html?tipo=1", "page2.html?popup=1&ptipo=3", "page1.html", "main");
		assertTrue(a.isFinishing());
	}

	@Test
	public void backKeyTreeOfTheAntispy() throws Exception {
		Activity s = open(hub(), "abrirAntiSpy");
		walk(s, "s_about.html", "<", "s_page3.html", "s_page2.html", "s_page2.html", "s_page0.html", "s_page1.html",
				"s_page0.html", "s_page4.html", "s_page0.html", "s_page6.html", "s_page5.html", "s_page5.html", "s_page0.html",
				"s_page8.html", "s_page0.html", "s_app_detalle.html?nombre=x&app=y", "s_page0.html", "s_popup1.html",
				"s_page0.html", "s_audio.html", "s_page0.html", "s_camera.html", "s_page0.html", "s_page0.html", "main");
		// MENU only opens the menu: no step back, the page stays
		load(s, "s_page3.html");
		int back = shadowOf(Host.webView(s)).getGoBackInvocations();
		key(s, KeyEvent.KEYCODE_MENU);
		assertEquals(back, shadowOf(Host.webView(s)).getGoBackInvocations());
		assertEquals("s_page3.html", page(s));
	}
}
