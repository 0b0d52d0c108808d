/*
 * Hosts a full-screen WebView that shows local HTML pages from the cool folder under internal
 * storage. Its pages get a JavaScript interface named B4A, and the many get methods return their
 * results as strings. The Android lifecycle methods build a process-wide BA on first launch and
 * wait until the layout has a width. Only then do they raise the globals, activity_create and
 * activity_resume events, which the static underscore methods handle. Those methods keep nearly
 * all state in the general module reached through mostCurrent, so they need a created, current
 * instance. Menu clicks only record a choice and start a 100 ms timer, and _timermenu_tick acts on
 * that choice.
 */
package com.nordelor.antivirus.premium;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

/**
 * Is both an Android Activity and a B4AActivity, so the runtime can drive this screen's events
 * through processBA and activityBA.
 */
public class antivirus extends Activity implements B4AActivity{
	/**
	 * The instance being created or resumed. It is set in onCreate and onResume and cleared in
	 * onPause, and every static handler below reads through it, so those handlers must only run
	 * while an instance is current.
	 */
	public static antivirus mostCurrent;
	/**
	 * Set once WaitForLayout sees a nonzero width. onCreate resets it, so a recreated instance
	 * waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA and is passed to activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first create and reused by later instances; events are raised
	 * through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, null until afterFirstLayout runs. onResume relies on that null to skip
	 * raising resume before create has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing, so that the next onCreate
     * can finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
/**
 * Name of the pending menu action. The click handlers set it, and _timermenu_tick reads it and
 * resets it to empty.
 */
public static String _menuopcion = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The wrappers below are created anew by _globals on each create.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webviewa = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _mywebviewextrasa = null;
public anywheresoftware.b4a.objects.Timer _timermenu = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * References to the app's other modules; of these, only _main and _general are read in this class.
 */
public com.nordelor.antivirus.premium.main _main = null;
public com.nordelor.antivirus.premium.general _general = null;
public com.nordelor.antivirus.premium.datos _datos = null;
public com.nordelor.antivirus.premium.arranca _arranca = null;
public com.nordelor.antivirus.premium.acttemperatura _acttemperatura = null;
public com.nordelor.antivirus.premium.optimizador _optimizador = null;
public com.nordelor.antivirus.premium.inicializador _inicializador = null;
public com.nordelor.antivirus.premium.listado _listado = null;
public com.nordelor.antivirus.premium.antspy _antspy = null;
public com.nordelor.antivirus.premium.audiobloqueador _audiobloqueador = null;
public com.nordelor.antivirus.premium.nuevaapp _nuevaapp = null;
public com.nordelor.antivirus.premium.antispyscanner _antispyscanner = null;
public com.nordelor.antivirus.premium.temp _temp = null;
public com.nordelor.antivirus.premium.mensajes _mensajes = null;
public com.nordelor.antivirus.premium.upchecker _upchecker = null;
public com.nordelor.antivirus.premium.alerta _alerta = null;

	/**
	 * Builds processBA only on the first creation in the process; on later creations it finishes a
	 * previous instance that paused without finishing. Event raising is deferred until the layout
	 * has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.antivirus");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (antivirus).");
				p.finish();
			}
		}
        // requestFeature has to run before setContentView, otherwise Android throws, so the title
        // bar and full-screen flags are set first.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // Cleared so that nothing reaches an older instance's BA until afterFirstLayout installs
        // this instance's one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// WaitForLayout polls every 5 ms until the layout has a width.
		BA.handler.postDelayed(new WaitForLayout(), 5L);
	}
	/**
	 * Returns at once if another instance became current while waiting. Otherwise it builds the
	 * activity BA, raises globals and then activity_create with the isFirst flag, and clears
	 * isFirst. It then raises activity_resume directly, because onResume skipped that while
	 * activityBA was still null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.antivirus");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.antivirus", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set first and then this activity's globals, so _globals has created
        // the WebView and timer wrappers before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (antivirus) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity. If a different instance is current by
		// now, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (antivirus) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later the options menu is rebuilt through reflection, so items added in
        // activity_create appear. Failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use. onCreateOptionsMenu turns the collected items into real menu
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Returns false, so no menu is shown, when no item was ever added. Each event name is
	 * lowercased, so an item added as Acercade raises acercade_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
                        // setShowAsAction is looked up by reflection so older SDKs still load this class
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    /**
     * Raised only when a handler for the event exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

/**
 * Has the same effect as the Procesos menu item: it records the choice and starts the menu timer.
 */
public static String  _abrirprocesos() throws Exception{
mostCurrent._menuopcion = "Procesos";
_arrancartimermenu();
return "";
}
/**
 * Does not act inside the menu callback. It records the choice for _timermenu_tick, which runs on
 * the next 100 ms tick.
 */
public static String  _acercade_click() throws Exception{
mostCurrent._menuopcion = "Acercade";
_arrancartimermenu();
return "";
}
/**
 * Loads the layout, stretches the WebView over the whole activity and builds the menu in Spanish
 * or English; the Account entry is added only when premium mode is off. It then picks the first
 * page: the About flow if one was requested, the new-app alert if one is pending, page1 when the
 * splash is skipped, otherwise index.html. Last, it parses the cached permission list and starts
 * Job1 to download a fresh one, which _jobdone handles.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _strpermisos = "";
DefaultJavascriptInterface _defaultjavascriptinterface = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job1 = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job2 = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job3 = null;
mostCurrent._general._mcalcularaplicacionconpermisos /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.LoadLayout("antivirus",mostCurrent.activityBA);
mostCurrent._webviewa.setLeft((int) (0));
mostCurrent._webviewa.setTop((int) (0));
mostCurrent._webviewa.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviewa.setWidth(mostCurrent._activity.getWidth());
mostCurrent._webviewa.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Any language value other than esp gets the English menu. The last two items are in a different
// order in the two languages.
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) { 
mostCurrent._activity.AddMenuItem("Ir al inicio","Inicio");
mostCurrent._activity.AddMenuItem("Acerca de","Acercade");
mostCurrent._activity.AddMenuItem("Compartir","Compartir");
if (mostCurrent._general._gmodopremium /*boolean*/ ==anywheresoftware.b4a.keywords.Common.False) { 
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
if (mostCurrent._general._gmodopremium /*boolean*/ ==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddMenuItem("Account","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Spanish Language","Idioma");
mostCurrent._activity.AddMenuItem("Contact","Contacto");
mostCurrent._activity.AddMenuItem("Legals","Legales");
mostCurrent._activity.AddMenuItem("Help","Ayuda");
 };
// The extras object wraps the same WebView, and the JavaScript interface is exposed to its pages
// under the name B4A.
mostCurrent._mywebviewextrasa.Initialize(mostCurrent._webviewa.getObject());
_defaultjavascriptinterface = new DefaultJavascriptInterface();
_defaultjavascriptinterface.Initialize(mostCurrent.activityBA);
mostCurrent._mywebviewextrasa.AddJavascriptInterface(_defaultjavascriptinterface,"B4A");
// Only one branch runs. The About and new-app flags are cleared once they are acted on, so they do
// not fire again on the next create.
if (mostCurrent._general._gmostraracercade /*boolean*/ ) { 
mostCurrent._general._gmostraracercade /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_acercade_click();
 }else 
if (mostCurrent._general._galertarantivirus /*boolean*/ ) { 
_mostrarappinstalada();
mostCurrent._general._galertarantivirus /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else 
if (mostCurrent._general._gomitirsplash /*boolean*/ ) { 
if (mostCurrent._general._galertarantivirus /*boolean*/ ==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
 };
 }else {
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/index.html");
 };
mostCurrent._general._guardarnotificaciones(mostCurrent.activityBA);
// Lets pending UI messages run before the file read and the download start.
anywheresoftware.b4a.keywords.Common.DoEvents();
// the cached permission list is parsed first, then a fresh copy is downloaded
_strpermisos = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt");
mostCurrent._general._parsearcsvantivirus /*String*/ (mostCurrent.activityBA,_strpermisos);
_job2 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job3 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job1 = new anywheresoftware.b4a.samples.httputils2.httpjob();
// Job1 is tied to this activity class, so its completion is delivered to _jobdone here. The list
// URL comes from general.
_job1._initialize(processBA,"Job1",antivirus.getObject());
_job1._download(mostCurrent._general._urllistado);
return "";
}
/**
 * Maps the back key to page navigation by substring tests on the current URL, in this order.
 * page7, page2 and page5 with tipo=4 return to page1, and other page5 URLs open page2 with popup
 * parameters. page1 finishes this activity and starts main, global2 goes home through general, and
 * anything else steps back in the WebView history. For example, page5.html?tipo=3 leads to
 * page2.html?popup=1&ptipo=3.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.OpenMenu();
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._webviewa.getUrl().contains("page7")) { 
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
 }else 
if (mostCurrent._webviewa.getUrl().contains("page1")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 }else 
if (mostCurrent._webviewa.getUrl().contains("global2")) { 
mostCurrent._general._gohome /*String*/ (mostCurrent.activityBA);
 }else 
if (mostCurrent._webviewa.getUrl().contains("page2")) { 
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
 }else 
if (mostCurrent._webviewa.getUrl().contains("page5")) { 
if (mostCurrent._webviewa.getUrl().contains("tipo=4")) { 
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
 }else {
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page2.html?popup=1&ptipo=3");
 };
 }else {
mostCurrent._webviewa.Back();
 };
 };
// Every key counts as handled, so HandleKeyDelayed never finishes the activity on its own.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs after activity_create and on every later resume. A pending About request comes first.
 * Otherwise a forced home screen loads page1 unless a page1 URL is already showing. Otherwise a
 * pending new-app alert is shown, or else the current page is loaded and reloaded again.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._general._gmostraracercade /*boolean*/ ) { 
mostCurrent._general._gmostraracercade /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_acercade_click();
 }else 
if (mostCurrent._general._gforzarpantallainicial /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && mostCurrent._webviewa.getUrl().contains("page1.")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
mostCurrent._general._gforzarpantallainicial /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.Log("ant Activity_Resume");
if (mostCurrent._general._galertarantivirus /*boolean*/ ) { 
_mostrarappinstalada();
mostCurrent._general._galertarantivirus /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._general._guardarnotificaciones(mostCurrent.activityBA);
 }else {
mostCurrent._webviewa.LoadUrl(mostCurrent._webviewa.getUrl());
mostCurrent._mywebviewextrasa.Reload();
 };
 };
return "";
}
/**
 * Shows a long toast in Spanish when the language is esp, and in English otherwise.
 */
public static String  _alertarfinalizoproceso() throws Exception{
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Se han finalizado los procesos seleccionados",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("The process has been finished",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _alertargeneral(String _mensaje) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_mensaje,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reads the package's permissions through general, builds an iapp from general's name1 and scores
 * it. It then posts notification id 1 with the pro icon in premium mode and the ant icon
 * otherwise, and the notification targets this activity. Because the id is fixed, a later call
 * replaces the earlier notification.
 */
public static String  _analizarnuevoapp(String _spaqueteapp) throws Exception{
com.nordelor.antivirus.premium.iapp _a = null;
NotificationWrapper _nw1 = null;
mostCurrent._general._getpermissions /*String*/ (mostCurrent.activityBA,_spaqueteapp);
_a = new com.nordelor.antivirus.premium.iapp();
_a._initialize /*String*/ (processBA);
_a._sapp /*String*/  = mostCurrent._general._name1 /*String*/ ;
_a._calcular /*String*/ ();
_nw1 = new NotificationWrapper();
_nw1.Initialize();
_nw1.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_nw1.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nw1.setIcon("ant");
if (mostCurrent._general._gmodopremium /*boolean*/ ) { 
_nw1.setIcon("pro");
 };
_nw1.setLight(anywheresoftware.b4a.keywords.Common.True);
_nw1.setSound(anywheresoftware.b4a.keywords.Common.True);
_nw1.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_nw1.setNumber((int) (1));
_nw1.SetInfo(processBA,"nueva app","nueva app a instalar:"+_spaqueteapp,(Object)(antivirus.getObject()));
_nw1.Notify((int) (1));
return "";
}
/**
 * Initializes and enables the 100 ms timer again. Its first tick disables it in _timermenu_tick,
 * so each click produces one action.
 */
public static String  _arrancartimermenu() throws Exception{
mostCurrent._timermenu.Initialize(processBA,"timerMenu",(long) (100));
mostCurrent._timermenu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timermenu.setInterval((long) (100));
return "";
}
public static String  _ayuda_click() throws Exception{
mostCurrent._menuopcion = "Ayuda";
_arrancartimermenu();
return "";
}
public static String  _compartir_click() throws Exception{
mostCurrent._general._compartir /*String*/ (mostCurrent.activityBA);
return "";
}
/**
 * Sets the purchase-popup flag in general before starting main, so the flag is already set when
 * main runs.
 */
public static String  _comprarpro() throws Exception{
mostCurrent._general._gforzarpantallapopupcompra /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _contacto_click() throws Exception{
mostCurrent._menuopcion = "Contacto";
_arrancartimermenu();
return "";
}
public static String  _cuenta_click() throws Exception{
mostCurrent._menuopcion = "Cuenta";
_arrancartimermenu();
return "";
}
/**
 * Delegates to general. Any exception is stored as the last exception and an empty string is
 * returned.
 */
public static String  _dameuno() throws Exception{
try { 
if (true) return mostCurrent._general._dameuno /*String*/ (mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return "";
 };
return "";
}
/**
 * Uninstall requests are passed straight to general along with the activity BA.
 */
public static String  _desintalar(String _spaqueteapp) throws Exception{
mostCurrent._general._desintalar /*String*/ (mostCurrent.activityBA,_spaqueteapp);
return "";
}
public static String  _desintalarnuevaapp() throws Exception{
mostCurrent._general._desintalarnuevaapp /*String*/ (mostCurrent.activityBA);
return "";
}
public static String  _desintalarporpaquete(String _packagename) throws Exception{
mostCurrent._general._desintalarporpaquete /*String*/ (mostCurrent.activityBA,_packagename);
return "";
}
/**
 * Leaves the pro About screen by loading page1 again.
 */
public static String  _exitaboutpro() throws Exception{
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
return "";
}
public static String  _getanalytics() throws Exception{
if (true) return mostCurrent._general._getanalytics /*String*/ (mostCurrent.activityBA);
return "";
}
public static String  _getaplicaciones() throws Exception{
if (true) return mostCurrent._general._ghtmlaplicaciones /*String*/ ;
return "";
}
/**
 * inseguras, peligrosas and seguras return general's canta, cantr and cantv counters as decimal
 * strings.
 */
public static String  _getaplicacionesinseguras() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._canta /*int*/ );
return "";
}
public static String  _getaplicacionespeligrosas() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._cantr /*int*/ );
return "";
}
public static String  _getaplicacionespeligrosasforclean() throws Exception{
if (true) return mostCurrent._general._getaplicacionespeligrosasforclean /*String*/ (mostCurrent.activityBA);
return "";
}
public static String  _getaplicacionesseguras() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._cantv /*int*/ );
return "";
}
/**
 * Returns the literal nada when no new app has been initialized in general, otherwise that app's
 * permission HTML.
 */
public static String  _getappnuevapermisos() throws Exception{
if (mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ .IsInitialized()) { 
if (true) return mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ ._shtmlpermiso /*String*/ ;
 }else {
if (true) return "nada";
 };
return "";
}
/**
 * Returns 0 instead of failing when general's app list was never initialized.
 */
public static String  _getcantidadapp() throws Exception{
if (mostCurrent._general._listaapp /*anywheresoftware.b4a.objects.collections.List*/ .IsInitialized()) { 
if (true) return BA.NumberToString(mostCurrent._general._listaapp /*anywheresoftware.b4a.objects.collections.List*/ .getSize());
 }else {
if (true) return BA.NumberToString(0);
 };
return "";
}
/**
 * Asks general for the last part of the WebView's current URL.
 */
public static String  _getcurrentpage() throws Exception{
if (true) return mostCurrent._general._getlastpartofurl /*String*/ (mostCurrent.activityBA,mostCurrent._webviewa.getUrl());
return "";
}
/**
 * Searches general's app list in order by _nombre and returns the permission HTML of the first
 * match. It returns an empty string when nothing matches or the list is empty, where the limit is
 * -1 and the loop never runs, and also when reading the list throws.
 */
public static String  _getdetalle(String _packagename) throws Exception{
com.nordelor.antivirus.premium.iapp _p = null;
int _i = 0;
try { 
_p = new com.nordelor.antivirus.premium.iapp();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._general._listaapp /*anywheresoftware.b4a.objects.collections.List*/ .getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_p = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp /*anywheresoftware.b4a.objects.collections.List*/ .Get(_i));
if ((_p._nombre /*String*/ ).equals(_packagename)) { 
if (true) return _p._shtmlpermiso /*String*/ ;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return "";
 };
return "";
}
/**
 * Premium mode as the string 1 or 0.
 */
public static String  _getesmodopremium() throws Exception{
if (mostCurrent._general._gmodopremium /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return BA.NumberToString(1);
 }else {
if (true) return BA.NumberToString(0);
 };
return "";
}
public static String  _getidioma() throws Exception{
if (true) return mostCurrent._general._getidioma /*String*/ (mostCurrent.activityBA);
return "";
}
public static String  _getmostrarads() throws Exception{
if (true) return mostCurrent._general._getmostrarads /*String*/ (mostCurrent.activityBA);
return "";
}
public static String  _getprocesos() throws Exception{
try { 
if (true) return mostCurrent._general._getprocesos /*String*/ (mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return "";
 };
return "";
}
/**
 * Percentage of cantidad over total plus one, floored and formatted with no decimals. The plus one
 * keeps the division defined when total is 0. For example, cantidad 5 of total 9 gives
 * floor(500/10) = 50. The result stays below 100 as long as cantidad does not exceed total.
 */
public static String  _getprogreso() throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._general._cantidad /*int*/ *100)/(double)(mostCurrent._general._total /*int*/ +1)),(int) (0),(int) (0));
return "";
}
/**
 * Runs on every create through the globals event, giving each instance fresh wrappers and no
 * pending menu choice.
 */
public static String  _globals() throws Exception{
mostCurrent._webviewa = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mywebviewextrasa = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._timermenu = new anywheresoftware.b4a.objects.Timer();
mostCurrent._menuopcion = "";
return "";
}
/**
 * Runs the same URL-based navigation as the hardware back key.
 */
public static String  _goback() throws Exception{
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
public static String  _gonovedades() throws Exception{
mostCurrent._menuopcion = "Novedades";
_arrancartimermenu();
return "";
}
/**
 * Passes both the WebView and its extras to general, which performs the page change.
 */
public static String  _gotopage(String _paginaendiv) throws Exception{
mostCurrent._general._gotopage /*String*/ (mostCurrent.activityBA,mostCurrent._webviewa,mostCurrent._mywebviewextrasa,_paginaendiv);
return "";
}
public static String  _httpclient1_responseerror(String _response,int _statuscode,int _taskid) throws Exception{
return "";
}
/**
 * Handles only task id 1: its body, read as UTF8, is shown in a message box.
 */
public static String  _httpclient1_responsesuccess(HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
String _mydata = "";
if (_taskid==1) { 
_mydata = _response.GetString("UTF8");
anywheresoftware.b4a.keywords.Common.Msgbox(_mydata,"a",mostCurrent.activityBA);
 };
return "";
}
public static String  _idioma_click() throws Exception{
mostCurrent._menuopcion = "Idioma";
_arrancartimermenu();
return "";
}
public static String  _inicio_click() throws Exception{
mostCurrent._menuopcion = "Inicio";
_arrancartimermenu();
return "";
}
/**
 * Job1 and Job2 are handled the same way. A response longer than 40 characters overwrites
 * default.txt and is parsed, and a shorter one is ignored, so the list parsed at create stays in
 * use. Job3 and unknown names do nothing on success. On failure the cached file is parsed again.
 * The job is released in every case.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _nametxt = "";
String _strpermisos = "";
if (_job._success /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"Job1","Job2","Job3")) {
case 0:
case 1:
_nametxt = _job._getstring /*String*/ ();
// only responses longer than 40 characters replace the cached permission list
if (_nametxt.length()>40) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt",_nametxt);
mostCurrent._general._parsearcsvantivirus /*String*/ (mostCurrent.activityBA,_nametxt);
 };
  break;
default:
  break;
}
;
 }else {
// A failed download falls back to the cached list, which again requires default.txt to exist.
_strpermisos = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt");
mostCurrent._general._parsearcsvantivirus /*String*/ (mostCurrent.activityBA,_strpermisos);
 };
_job._release /*String*/ ();
return "";
}
public static String  _legales_click() throws Exception{
mostCurrent._menuopcion = "Legales";
_arrancartimermenu();
return "";
}
/**
 * Process-kill requests, by package or by pid, are delegated to general and return its result.
 */
public static String  _matarapp(String _spaquete) throws Exception{
if (true) return mostCurrent._general._matarapp /*String*/ (mostCurrent.activityBA,_spaquete);
return "";
}
public static String  _matarappbypid(String _strpid) throws Exception{
if (true) return mostCurrent._general._matarappbypid /*String*/ (mostCurrent.activityBA,_strpid);
return "";
}
/**
 * Acts only while the new-app alert flag is set. It replaces appnueva's _nombre with the app label
 * and saves the app icon as that label plus .png, the same naming _veraplicacionesportipo uses for
 * icons. It then opens page7 with the URL-encoded label and the package. It clears the flag
 * afterwards, and on any exception it falls back to page1.
 */
public static String  _mostrarappinstalada() throws Exception{
PackageManagerWrapper _pm = null;
BitmapDrawable _bmp = null;
try { 
if (mostCurrent._general._galertarantivirus /*boolean*/ ) { 
_pm = new PackageManagerWrapper();
mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ ._nombre /*String*/  = _pm.GetApplicationLabel(mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ ._sapp /*String*/ );
_bmp = new BitmapDrawable();
_bmp.setObject(mostCurrent._general._iconobitmap(mostCurrent.activityBA,mostCurrent._general._pm /*anywheresoftware.b4a.phone.PackageManagerWrapper*/ .GetApplicationIcon(mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ ._sapp /*String*/ )));
mostCurrent._general._savebmp /*String*/ (mostCurrent.activityBA,(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _bmp.getBitmap())),mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ ._nombre /*String*/ +".png");
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page7.html?app="+android.net.Uri.encode(mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/ ._nombre /*String*/ )+"&paquete="+mostCurrent._general._appnueva._sapp);
mostCurrent._general._galertarantivirus /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/page1.html");
 };
return "";
}
public static String  _openmenu() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _procesos_click() throws Exception{
mostCurrent._menuopcion = "Procesos";
_arrancartimermenu();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts general's list loading and returns its result string.
 */
public static String  _scaneogenera() throws Exception{
if (true) return mostCurrent._general._cargarlista /*String*/ (mostCurrent.activityBA);
return "";
}
/**
 * Disables the timer first, so the action runs once, then dispatches on the pending choice.
 * Acercade in premium mode flags About and starts main; otherwise it, and Cuenta in premium mode,
 * open a_about.html, while Cuenta without premium opens a_pro.html. Idioma flags a language change
 * and restarts main, Inicio starts main, Procesos opens process.html, and the rest open site pages
 * in the browser.
 */
public static String  _timermenu_tick() throws Exception{
mostCurrent._timermenu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// switchObjectToInt gives the index of the match, for example 8 for Legales, and -1 for no match,
// which reaches default.
switch (BA.switchObjectToInt(mostCurrent._menuopcion,"Acercade","Cuenta","Idioma","Inicio","Procesos","Novedades","Contacto","Ayuda","Legales")) {
case 0:
if (mostCurrent._general._gmodopremium /*boolean*/ ) { 
mostCurrent._general._gmostraracercade /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
// This early return skips the reset below. _menuopcion keeps its value, but every click sets a new
// one before it starts the timer.
if (true) return "";
 }else {
mostCurrent._webviewa.LoadUrl( "file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/a_about.html");
 };
  break;
case 1:
if (mostCurrent._general._gmodopremium /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webviewa.LoadUrl( "file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/a_about.html");
 }else {
mostCurrent._webviewa.LoadUrl( "file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/a_pro.html");
 };
  break;
case 2:
// the language switch takes effect when main is started again
mostCurrent._general._debecambiaridioma /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
  break;
case 3:
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
  break;
case 4:
mostCurrent._webviewa.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/process.html");
  break;
case 5:
new Phone.PhoneIntents();
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(Phone.PhoneIntents.OpenBrowser("http://product-site.example/es/benefits.html")));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(Phone.PhoneIntents.OpenBrowser("http://product-site.example/en/benefits.html")));
 };
  break;
case 6:
new Phone.PhoneIntents();
// The first two characters of the language code choose the site folder, so esp gives es. A code
// shorter than two characters throws here.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(Phone.PhoneIntents.OpenBrowser("http://www.product-site.example/"+mostCurrent._general._gidioma /*String*/ .substring((int) (0),(int) (2))+"/contact.html")));
  break;
case 7:
new Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(Phone.PhoneIntents.OpenBrowser("http://www.product-site.example/"+mostCurrent._general._gidioma /*String*/ .substring((int) (0),(int) (2))+"/manual.html")));
  break;
case 8:
new Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(Phone.PhoneIntents.OpenBrowser("http://www.product-site.example/"+mostCurrent._general._gidioma /*String*/ .substring((int) (0),(int) (2))+"/legal.html")));
  break;
default:
  break;
}
;
// The reset happens after the dispatch, so the next click starts from an empty choice.
mostCurrent._menuopcion = "";
return "";
}
/**
 * Builds an HTML list from general's apps filtered by tipo. Type 1 takes scores above 12, type 2
 * scores from 7 to 12, type 3 scores below 7, and type 4 apps flagged for SMS; any other value
 * matches nothing. Each match becomes an li that links to page6 with its name and icon. For
 * example, scores 15, 9 and 3 with tipo 2 give one item.
 */
public static String  _veraplicacionesportipo(String _stipo) throws Exception{
String _html = "";
com.nordelor.antivirus.premium.iapp _p = null;
int _contador = 0;
int _i = 0;
boolean _bl = false;
try { 
_p = new com.nordelor.antivirus.premium.iapp();
_contador = (int) (0);
{
final int step446 = 1;
final int limit446 = (int) (mostCurrent._general._listaapp /*anywheresoftware.b4a.objects.collections.List*/ .getSize()-1);
_i = (int) (0) ;
for (;_i <= limit446 ;_i = _i + step446 ) {
_p = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp /*anywheresoftware.b4a.objects.collections.List*/ .Get(_i));
_bl = anywheresoftware.b4a.keywords.Common.False;
if (_stipo.equals(BA.NumberToString(1)) && _p._valor /*int*/ >12) { 
_bl = anywheresoftware.b4a.keywords.Common.True;
 };
if (_stipo.equals(BA.NumberToString(2)) && _p._valor /*int*/ <13 && _p._valor /*int*/ >=7) { 
_bl = anywheresoftware.b4a.keywords.Common.True;
 };
if (_stipo.equals(BA.NumberToString(3)) && _p._valor /*int*/ <7) { 
_bl = anywheresoftware.b4a.keywords.Common.True;
 };
if (_stipo.equals(BA.NumberToString(4)) && _p._tienesms /*boolean*/ ) { 
_bl = anywheresoftware.b4a.keywords.Common.True;
 };
if (_bl) { 
_html = _html + "<li>";
_html = _html + "<a href='page6.html?app="+_p._nombre /*String*/ +"' class='block'></a><div class='image'>";
_html = _html + "<img src='"+_p._nombre /*String*/ +".png' class='icon' alt=''></div> <span>"+_p._nombre /*String*/ +"</span>";
_html = _html + "<img src='bottom-list-arrow.png' class='arrow' alt=''>";
_html = _html + "</li>";
_contador = (int) (_contador+1);
 };
 }
};
// The hidden input with id contador is appended even with no matches, carrying the match count,
// for example 0. Any exception returns an empty string instead.
if (true) return _html+"<input type='hidden' value='"+BA.NumberToString(_contador)+"' id='contador' >";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return "";
 };
return "";
}
/**
 * Hands every URL that does not start with file: to the external browser and returns true, so the
 * WebView itself navigates only local pages. File URLs, and a failure to start the browser, return
 * false and the WebView loads the URL.
 */
public static boolean  _webviewa_overrideurl(String _url) throws Exception{
try { 
if (_url.startsWith("file:")==anywheresoftware.b4a.keywords.Common.False) { 
new Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(Phone.PhoneIntents.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Raises the lowercased event name plus _click, with the item title as sender, and always consumes
 * the click.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener{
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}	
}
    /**
     * Class used as the target for the download job, the notification and StartActivity calls into
     * this screen.
     */
    public static Class<?> getObject() {
		return antivirus.class;
	}
	/**
	 * Cache whether the key handlers exist; they are looked up on the first key event and then
	 * reused.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Does nothing special when no activity_keypress handler exists. On Jelly Bean MR2 and later,
	 * back is posted and consumed at once. Other keys are raised directly and go on to the system
	 * only when the handler returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // the back key event is raised later from the handler
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true; 
            }
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * A null or true result from activity_keypress counts as handled. A false result on the back
     * key finishes the activity, and on other keys leaves the key to the system.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
/**
 * Same rule as key down: a null or true result from activity_keyup consumes the key.
 */
@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later getIntent calls return it instead of the launching one.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
	}
    /**
     * Skips everything when _activity is null, meaning afterFirstLayout never ran for this
     * instance. It raises activity_pause with whether the activity is finishing, clears
     * mostCurrent, and records a non-finishing instance in previousOne so the next onCreate can
     * finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
		if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (antivirus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
	/**
	 * Clears previousOne without checking which instance it refers to.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    /**
     * The resume event is posted rather than raised, so it runs after this lifecycle callback has
     * returned.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Drops the resume if the posted instance is no longer current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (antivirus) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Reposts itself every 5 ms while the layout width is 0. Once the layout is sized, it fixes
	 * the layout params to the measured size and calls afterFirstLayout once per create, guarded
	 * by the flag.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Passes results of started activities to processBA.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Calls main's initializeProcessGlobals by reflection, using the package name. Any failure is
     * rethrown unchecked, so creation stops if that call fails.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
}
