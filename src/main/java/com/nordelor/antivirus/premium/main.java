/*
 * A single full-screen activity that hosts a WebView showing local pages and routes the user to
 * the tool activities. The first onCreate in the process builds processBA, then the activity waits
 * for its layout. Once the layout is ready, afterFirstLayout builds the activity's BA, runs the
 * process and activity globals, and raises activity_create followed by activity_resume.
 * _mostrarpantalla decides what to show from the intent's notification tag and the flags in
 * general, and opens a tool through _abrir. The services call initializeProcessGlobals by
 * reflection, so every module's process globals run once, whichever component starts first.
 */
package com.nordelor.antivirus.premium;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	public static final boolean includeTitle = false;
	public static WeakReference<Activity> previousOne;

	public static BA processBA;
	BA activityBA;
	BALayout layout;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isFirst is static, so only the process's first instance creates processBA. A later
		// instance finishes any paused instance still held in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features must be requested before setContentView adds the content below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// No activity BA is published until afterFirstLayout builds the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The create event waits until the layout has a size, which WaitForLayout polls every 5
		// ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Polling stops once done, or when onPause has cleared mostCurrent meanwhile.
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params as fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// A newer instance may have become current while this one waited for layout; then this one
		// does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.main");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		// Process globals run once per process, but _globals runs for each instance and creates a
		// fresh WebViewWrapper each time.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Only the first create event in the process receives firstTime true.
		isFirst = false;
		// If the activity was paused during activity_create, mostCurrent no longer points to it
		// and no resume event is raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		invalidateOptionsMenu();
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (bmi.addToBar)
				mi.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
			// Event names are lower-cased, so the item "Inicio" raises inicio_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return main.class;
	}
	private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether activity_keypress exists is looked up once per instance and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is consumed at once and handled on the next message, as in the tools.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A sub result of true, or no result, consumes the key. false lets Back finish the
			// activity and sends other keys on to the default handling.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}
	@Override
	public void onPause() {
		super.onPause();
		// _activity is null until afterFirstLayout has run, so a pause before the first layout
		// raises no event.
		if (_activity == null)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// A paused instance that is not finishing is remembered, so the next onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			// Resume is raised on the next message, and only if this instance is still current by
			// then.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/** Runs every module's Process_Globals once per process; every module's create calls it first. */
	public static synchronized void initializeProcessGlobals() {
		// The flag is set before the calls, so a failure in any module's globals is thrown once
		// and not retried later.
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			main._process_globals();
			general._process_globals();
			acttemperatura._process_globals();
			optimizador._process_globals();
			antivirus._process_globals();
			antspy._process_globals();
			inicializador._process_globals();
			temp._process_globals();
			nuevaapp._process_globals();
			upchecker._process_globals();
			arranca._process_globals();
			antispyscanner._process_globals();
			audiobloqueador._process_globals();
			anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.objects.WebViewWrapper _webviewm = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _mywebviewextrasm = null;
/**
 * True only between activity_create and the first activity_resume after it.
 */
public static boolean _reciencreada = false;
public static String  _process_globals() throws Exception{
_reciencreada = false;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._webviewm = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mywebviewextrasm = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
DefaultJavascriptInterface _dji = null;
// general is initialised first; the menu and the title read its fields afterwards.
general._inicializarsistema(mostCurrent.activityBA,Common.False);
Common.StartService(mostCurrent.activityBA,(Object)(upchecker.getObject()));
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The WebView fills the whole activity.
mostCurrent._webviewm.setLeft((int) (0));
mostCurrent._webviewm.setTop((int) (0));
mostCurrent._webviewm.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviewm.setWidth(mostCurrent._activity.getWidth());
mostCurrent._webviewm.setZoomEnabled(Common.False);
mostCurrent._activity.setTitle(general._gpaquetenombre);
mostCurrent._mywebviewextrasm.Initialize((android.webkit.WebView)(mostCurrent._webviewm.getObject()));
_dji = new DefaultJavascriptInterface();
_dji.Initialize(mostCurrent.activityBA);
// Scripts in the loaded pages see the interface under the name B4A.
mostCurrent._mywebviewextrasm.AddJavascriptInterface(_dji,"B4A");
_cargarmenu();
_mostrarpantalla(Common.True);
// The resume event that follows this create finds the routing done.
_reciencreada = Common.True;
return "";
}
public static String  _activity_resume() throws Exception{
// The first resume after a create skips routing. Later resumes, such as returning from a tool or
// arriving with a new notification intent, route again with _alcrear false.
if (_reciencreada) {
_reciencreada = Common.False;
 }else {
_mostrarpantalla(Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Menu opens the options menu. The true returned at the end consumes every key, so Back never
// reaches the default handling.
if (_keycode==Common.KeyCodes.KEYCODE_MENU) {
mostCurrent._activity.OpenMenu();
 };
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
// about and purchase go back to the hub; the hub closes main
if (mostCurrent._webviewm.getUrl().contains("m_about") || mostCurrent._webviewm.getUrl().contains("m_pro")) {
_gotopage("m_index.html");
 }else {
mostCurrent._activity.Finish();
 };
 };
return Common.True;
}
public static String  _cargarmenu() throws Exception{
// The titles are Spanish when the language is "esp" and English otherwise. The event names stay
// the same, so both lists reach the same _click subs.
if ((general._gidioma).equals("esp")) {
mostCurrent._activity.AddMenuItem("Ir al inicio","Inicio");
mostCurrent._activity.AddMenuItem("Acerca de","Acercade");
mostCurrent._activity.AddMenuItem("Compartir","Compartir");
// Account is offered only when premium mode is off.
if (Common.Not(general._gmodopremium)) {
mostCurrent._activity.AddMenuItem("Cuenta","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Idioma Ingles","Idioma");
mostCurrent._activity.AddMenuItem("Contacto","Contacto");
mostCurrent._activity.AddMenuItem("Ayuda","Ayuda");
mostCurrent._activity.AddMenuItem("Legales","Legales");
 }else {
mostCurrent._activity.AddMenuItem("Go to home","Inicio");
mostCurrent._activity.AddMenuItem("About","Acercade");
mostCurrent._activity.AddMenuItem("Share","Compartir");
if (Common.Not(general._gmodopremium)) {
mostCurrent._activity.AddMenuItem("Account","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Spanish Language","Idioma");
mostCurrent._activity.AddMenuItem("Contact","Contacto");
mostCurrent._activity.AddMenuItem("Legals","Legales");
mostCurrent._activity.AddMenuItem("Help","Ayuda");
 };
return "";
}
// Acts on what the other modules left for main (clearing the flags it uses), else shows the hub.
// Alert flags are left to the tool that shows the alert.
public static String  _mostrarpantalla(boolean _alcrear) throws Exception{
String _tag = "";
Object _herramienta = null;
// The tag is removed from the intent once read, so a later resume does not act on the same
// notification again.
_tag = mostCurrent.getIntent().getStringExtra("Notification_Tag");
mostCurrent.getIntent().removeExtra("Notification_Tag");
if (_tag == null) {
_tag = "";
 };
// Checks run in priority order: language change, about page, purchase page, then a tool. With both
// the temperature flag and the antivirus flag set, for example, the temperature tool is opened.
if (general._debecambiaridioma) {
_cambiaridioma();
return "";
 };
if (general._gmostraracercade) {
general._gmostraracercade = Common.False;
_gotopage("m_about.html");
return "";
 };
// Both the forced-purchase flag and the lite_venc tag lead to the purchase page. The flag is
// cleared, so the page shows once.
if (general._gforzarpantallapopupcompra || (_tag).equals("lite_venc")) {
general._gforzarpantallapopupcompra = Common.False;
_gotopage("m_pro.html");
return "";
 };
// antispy_block also sets _gantispygotoblocker before antspy is opened.
if ((_tag).equals("antispy_block")) {
general._gantispygotoblocker = Common.True;
_herramienta = antspy.getObject();
 }else if ((_tag).equals("antispy_app")) {
_herramienta = antspy.getObject();
 }else if (general._gmostraralertatemperatura || general._galertarexplosion) {
_herramienta = acttemperatura.getObject();
 }else if (general._galertaroptimizadorbateria || general._galertaroptimizadormemoria) {
_herramienta = optimizador.getObject();
 }else if (general._galertarantivirus) {
_herramienta = antivirus.getObject();
 }else if (general._galertarantispyscanner) {
_herramienta = antspy.getObject();
 };
// With nothing to open, a resume leaves the current page as it is, while a create still loads the
// hub.
if (_herramienta == null && _alcrear == Common.False) {
return "";
 };
_gotopage("m_index.html");
// The hub page is loaded before the tool starts, so main shows it when the tool is left.
if (_herramienta != null) {
_abrir(_herramienta,Common.False);
 };
return "";
}
// A tool opened from the hub shows its start page (forced at its resume where its create shows the splash);
// one opened for an alert shows the alert.
public static String  _abrir(Object _herramienta,boolean _desdehub) throws Exception{
// Opening from the hub with _gomitirsplash false sets _gforzarpantallainicial true. An opening for
// an alert (_desdehub false) always clears it.
general._gforzarpantallainicial = _desdehub && Common.Not(general._gomitirsplash);
Common.StartActivity(mostCurrent.activityBA,_herramienta);
return "";
}
public static String  _cambiaridioma() throws Exception{
String _nuevo = "esp";
// Toggles the language: "esp" becomes "eng" and anything else becomes "esp".
if ((general._gidioma).equals("esp")) {
_nuevo = "eng";
 };
general._setidioma(mostCurrent.activityBA,_nuevo);
general._gidioma = _nuevo;
general._debecambiaridioma = Common.False;
// The menu list is rebuilt in the new language, and invalidateOptionsMenu makes
// onCreateOptionsMenu read it again.
mostCurrent.menuItems = null;
_cargarmenu();
mostCurrent.invalidateOptionsMenu();
_gotopage("m_index.html");
return "";
}
public static String  _gotopage(String _pagina) throws Exception{
// Every page load goes through general._gotopage with this activity's WebView and its extras.
general._gotopage(mostCurrent.activityBA,mostCurrent._webviewm,mostCurrent._mywebviewextrasm,_pagina);
return "";
}
/**
 * Each of these subs opens its tool as if from the hub, so the tool may show its start page.
 */
public static String  _abrirtemperatura() throws Exception{
return _abrir(acttemperatura.getObject(),Common.True);
}
public static String  _abriroptimizador() throws Exception{
return _abrir(optimizador.getObject(),Common.True);
}
public static String  _abrirantivirus() throws Exception{
return _abrir(antivirus.getObject(),Common.True);
}
public static String  _abrirantispy() throws Exception{
return _abrir(antspy.getObject(),Common.True);
}
public static String  _comprarpro() throws Exception{
return general._comprarpro(mostCurrent.activityBA);
}
public static String  _exitaboutpro() throws Exception{
return _gotopage("m_index.html");
}
public static String  _getidioma() throws Exception{
return general._getidioma(mostCurrent.activityBA);
}
public static String  _getesmodopremium() throws Exception{
// The premium state is returned as text, "1" or "0".
if (general._gmodopremium) {
return BA.NumberToString(1);
 }else {
return BA.NumberToString(0);
 }
}
public static String  _inicio_click() throws Exception{
return _gotopage("m_index.html");
}
public static String  _acercade_click() throws Exception{
return _gotopage("m_about.html");
}
public static String  _cuenta_click() throws Exception{
return _gotopage("m_pro.html");
}
public static String  _compartir_click() throws Exception{
return general._compartir(mostCurrent.activityBA);
}
public static String  _idioma_click() throws Exception{
return _cambiaridioma();
}
public static String  _contacto_click() throws Exception{
return _abrirweb("contact.html");
}
public static String  _ayuda_click() throws Exception{
return _abrirweb("manual.html");
}
public static String  _legales_click() throws Exception{
return _abrirweb("legal.html");
}
public static String  _abrirweb(String _pagina) throws Exception{
// The first two letters of the language code pick the site section, e.g. "esp" gives "es"; a code
// shorter than two characters throws.
Common.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+general._gidioma.substring((int) (0),(int) (2))+"/"+_pagina)));
return "";
}
public static boolean  _webviewm_overrideurl(String _url) throws Exception{
// links outside the local pages open in the external browser
if (_url.startsWith("file:")==Common.False) {
Common.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser(_url)));
// Returning true stops the WebView from loading the link itself. file: URLs return false and load
// in place.
return Common.True;
 };
return Common.False;
}
}
