/*
 * Runs a full-screen optimizer screen built around one WebView that shows local HTML pages from
 * the internal files folder and registers a JavaScript interface named B4A on it. Android
 * lifecycle callbacks are passed on as named events to a BA dispatcher. onCreate sets up the
 * layout, WaitForLayout polls until the layout has a size, and afterFirstLayout then raises
 * globals, activity_create and activity_resume in that order. Every underscore method reaches its
 * state through the static mostCurrent, which onPause clears. Menu choices store a name in
 * _menuopcion and start a 100 ms one-shot timer, and _timermenu_tick acts on that name.
 */
package com.nordelor.antivirus.premium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tillekesoft.b4a.ToggleWifiData.ToggleWifiData;

/**
 * Implementing B4AActivity lets the BA runtime add menu items to this activity, and it receives
 * the lifecycle and key events that are forwarded below.
 */
public class optimizador extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and set to null in onPause. The static underscore methods use
	 * it without null checks, so they need an activity that is currently in front.
	 */
	public static optimizador mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once by WaitForLayout, so the create
	 * sequence in afterFirstLayout runs only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in the process finishes. It decides whether onCreate
	 * builds processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher built only on the first creation. Every event below is raised
	 * through it by sub name.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Set to "NO" by activity_create and cleared by _globals. No other method here reads it.
     */
    public static String _arrancarflag = "";
    /**
     * Cache of the process list that _getprocesosopt returns while it is non-empty.
     */
    public static String _procesosenmemoria = "";
    public static String _procesosparabasura = "";
    /**
     * Screen brightness on the 0–255 scale, parsed from the "brillo" preference.
     */
    public static int _brillo = 0;
    /**
     * Copy of the last _getprocesosbasura result, returned again by _getprocesosbasurastringtemp.
     */
    public static String _otempprocesobasura = "";
    /**
     * Pending menu choice. It is written by the click handlers, read by _timermenu_tick and
     * cleared there unless a case returns early.
     */
    public static String _menuopcion = "";
    /**
     * Lazily cached lookups. Null means subExists has not been asked yet, so it is asked at most
     * once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

        @Override
	public void onCreate(Bundle savedInstanceState) {
		// On the first creation in the process this builds the process BA and loads the event
		// subs. On later creations it skips that step and instead finishes a paused instance that
		// is still alive.
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.optimizador");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (optimizador).");
				p.finish();
			}
		}
        // Android requires requestFeature to be called before setContentView. Calling it later
        // throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
		
        // Clears the link to the previous activity BA until afterFirstLayout installs a new one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout size is not known yet in onCreate, so the rest of creation is deferred to a
        // runnable that polls every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again and returns.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params before any views are loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout. In that
        // case this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.optimizador");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.optimizador", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of the main module are set up first. Then _globals creates the WebView,
        // extras, OS and timer wrappers that activity_create uses, so this order must be kept.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (optimizador) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// activity_create may finish this activity or start another one. For that reason
		// mostCurrent is checked again before the resume event is raised.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (optimizador) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later this rebuilds the options menu through reflection, so the items that
        // activity_create added appear in onCreateOptionsMenu.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use. Duplicates are not filtered, so each call adds another
		// menu entry.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no items this returns false, which tells Android not to show a menu.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);            
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul, so an item added as "Acercade" raises
            // "acercade_click", which reaches _acercade_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender. Returning true marks the click as
			// consumed.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    @Override 
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
            runDirectly(keyCode);		
		}
        /**
         * A null or true result from activity_keypress means the key was handled. A false result
         * for Back finishes the activity, and a false result for any other key returns false so
         * the system handles it. _activity_keypress here always returns true.
         */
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
			// on API 18+ the back key is handled after the current event instead of inline
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && keyCode == KeyEvent.KEYCODE_BACK) {
                // The Back key is answered with true at once so the system takes no default
                // action. The handler then runs from the message queue and its result is ignored.
                HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
    			BA.handler.post(hk);
    			return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key. Otherwise the system
			// default runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one. No event is raised for
		// it.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause arrives before afterFirstLayout ran. In that case
        // there is nothing to report.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (optimizador) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes WaitForLayout and any posted ResumeMessage ignore this paused
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, whichever instance the reference points to.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised inline, so it runs after the current
        	// lifecycle callback returns.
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
			// Skipped if the activity paused again, or another instance became current, before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (optimizador) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result is handed to the BA object, which routes it to whatever started the request
		// through it.
		processBA.onActivityResult(requestCode, resultCode, data);            
	}
    public static Class<?> getObject() {
		return optimizador.class;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Looks up the main module by package name plus ".main" and invokes its
            // initializeProcessGlobals through reflection. Any failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewop = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _mywebviewextraso = null;
public com.rootsoft.oslibrary.OSLibrary _osl = null;
public anywheresoftware.b4a.objects.Timer _timermenu = null;
public httputils2service _httputils2service = null;
public com.nordelor.antivirus.premium.main _main = null;
public com.nordelor.antivirus.premium.general _general = null;
public com.nordelor.antivirus.premium.datos _datos = null;
public com.nordelor.antivirus.premium.arranca _arranca = null;
public com.nordelor.antivirus.premium.acttemperatura _acttemperatura = null;
public com.nordelor.antivirus.premium.antivirus _antivirus = null;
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
 * Only records the choice. The about page is opened by _timermenu_tick about 100 ms later.
 */
public static String  _acercade_click() throws Exception{
mostCurrent._menuopcion = "Acercade";
_arrancartimermenu();
return "";
}
public static String  _activity_create(boolean _firstTime) throws Exception{
uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _dji = null;
anywheresoftware.b4a.phone.Phone _p = null;
// Clears both process caches so the first page query rebuilds them.
mostCurrent._procesosenmemoria = "";
mostCurrent._procesosparabasura = "";
mostCurrent._activity.LoadLayout("optimizer",mostCurrent.activityBA);
mostCurrent._arrancarflag = "NO";
// Places the WebView at the top-left and sizes it to the full activity, which is full screen with
// no title.
mostCurrent._webviewop.setLeft((int) (0));
mostCurrent._webviewop.setTop((int) (0));
mostCurrent._webviewop.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviewop.setWidth(mostCurrent._activity.getWidth());
mostCurrent._webviewop.setLeft((int) (0));
mostCurrent._webviewop.setTop((int) (0));
mostCurrent._webviewop.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviewop.setWidth(mostCurrent._activity.getWidth());
// Thresholds are refreshed before any page loads. _tempesalta compares against _umbral.
mostCurrent._general._setumbrales(mostCurrent.activityBA);
// The language code "esp" gives Spanish menu labels and any other value gives English. The event
// names stay the same, so the same click subs fire in both languages.
if ((mostCurrent._general._gidioma).equals("esp")) { 
mostCurrent._activity.AddMenuItem("Ir al inicio","Inicio");
mostCurrent._activity.AddMenuItem("Acerca de","Acercade");
mostCurrent._activity.AddMenuItem("Compartir","Compartir");
// The account entry is shown only when premium mode is off.
if (mostCurrent._general._gmodopremium ==Common.False) { 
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
if (mostCurrent._general._gmodopremium ==Common.False) { 
mostCurrent._activity.AddMenuItem("Account","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Spanish Language","Idioma");
mostCurrent._activity.AddMenuItem("Contact","Contacto");
mostCurrent._activity.AddMenuItem("Legals","Legales");
mostCurrent._activity.AddMenuItem("Help","Ayuda");
 };
// The extras wrapper is bound to the native WebView before the JavaScript interface named B4A is
// added to it.
mostCurrent._mywebviewextraso.Initialize(mostCurrent._webviewop.getObject());
_dji = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
_dji.Initialize(mostCurrent.activityBA);
mostCurrent._mywebviewextraso.AddJavascriptInterface(_dji,"B4A");
// Page choice: a pending about request opens the about page. If neither alert is set, o_aux or
// o_index loads depending on the skip-splash flag. Otherwise the battery alert (o_page7) wins over
// the memory alert (o_page2), and each flag is cleared so its page shows once.
if (mostCurrent._general._gmostraracercade ==Common.True) { 
mostCurrent._general._gmostraracercade  = Common.False;
_acercade_click();
 }else {
if (mostCurrent._general._galertaroptimizadormemoria ==Common.True || mostCurrent._general._galertaroptimizadorbateria ==Common.True) { 
 }else {
if (mostCurrent._general._gomitirsplash ==Common.True) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_aux.html");
 }else {
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_index.html");
 };
 };
if (mostCurrent._general._galertaroptimizadorbateria ==Common.True) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page7.html");
mostCurrent._general._galertaroptimizadorbateria  = Common.False;
 }else {
if (mostCurrent._general._galertaroptimizadormemoria ==Common.True) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page2.html");
mostCurrent._general._galertaroptimizadormemoria  = Common.False;
 };
 };
 };
mostCurrent._general._guardarnotificaciones(mostCurrent.activityBA);
mostCurrent._webviewop.setZoomEnabled(Common.False);
mostCurrent._activity.setTitle(mostCurrent._general._gpaquetenombre);
Common.DoEvents();
_p = new anywheresoftware.b4a.phone.Phone();
// On the first run the system screen_brightness setting is stored in the "brillo" preference.
// Later runs keep the stored value.
if ((mostCurrent._general._gpreference.GetString("brillo")).equals("")) { 
mostCurrent._general._gpreference.SetString("brillo",_p.GetSettings("screen_brightness"));
 };
// Truncated to int, so a stored "25.5" becomes 25. A stored value that is not a number makes
// parseDouble throw.
_brillo = (int) (Double.parseDouble(mostCurrent._general._gpreference.GetString("brillo")));
return "";
}
/**
 * Menu opens the options menu. For Back, a page URL containing "o_page1." finishes and returns to
 * main, o_page13 and o_page4 go back to o_page1, and any other page uses WebView history. The dot
 * keeps "o_page13.html" from matching "o_page1.".
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.OpenMenu();
 };
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._webviewop.getUrl().contains("o_page1.")) { 
mostCurrent._activity.Finish();
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 }else 
{ if (mostCurrent._webviewop.getUrl().contains("o_page13.")) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page1.html");
 }else 
{ if (mostCurrent._webviewop.getUrl().contains("o_page4.")) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page1.html");
 }else {
mostCurrent._webviewop.Back();
 }}};
 };
// Always returns true, so the caller never finishes the activity on Back by itself.
if (true) return Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// A forced home request wins unless o_aux is already showing. Next comes a pending about request.
// Without an alert flag, the current URL is reloaded and the method returns. Otherwise the battery
// page wins over the memory page, as in activity_create.
if (mostCurrent._general._gforzarpantallainicial ==Common.True && mostCurrent._webviewop.getUrl().contains("o_aux.")==Common.False) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_aux.html");
mostCurrent._general._gforzarpantallainicial  = Common.False;
 }else {
if (mostCurrent._general._gmostraracercade ==Common.True) { 
mostCurrent._general._gmostraracercade  = Common.False;
_acercade_click();
 }else {
mostCurrent._general._setumbrales(mostCurrent.activityBA);
if (mostCurrent._general._galertaroptimizadormemoria ==Common.True || mostCurrent._general._galertaroptimizadorbateria ==Common.True) { 
 }else {
mostCurrent._webviewop.LoadUrl(mostCurrent._webviewop.getUrl());
if (true) return "";
 };
if (mostCurrent._general._galertaroptimizadorbateria ==Common.True) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page7.html");
mostCurrent._general._galertaroptimizadorbateria  = Common.False;
 }else {
if (mostCurrent._general._galertaroptimizadormemoria ==Common.True) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page2.html");
mostCurrent._general._galertaroptimizadormemoria  = Common.False;
 };
 };
 };
 };
return "";
}
public static String  _arrancartimermenu() throws Exception{
// Reinitialized on every call, so repeated clicks before a tick restart one timer and do not stack
// ticks.
mostCurrent._timermenu.Initialize(processBA,"timerMenu",(long) (100));
mostCurrent._timermenu.setEnabled(Common.True);
mostCurrent._timermenu.setInterval((long) (100));
return "";
}
public static String  _ayuda_click() throws Exception{
mostCurrent._menuopcion = "Ayuda";
_arrancartimermenu();
return "";
}
public static String  _compartir_click() throws Exception{
// Sharing runs at once instead of through the timer.
mostCurrent._general._compartir(mostCurrent.activityBA);
return "";
}
public static String  _comprarpro() throws Exception{
// The flag is set before main starts so that main can read it.
mostCurrent._general._gforzarpantallapopupcompra  = Common.True;
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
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
public static String  _exitaboutpro() throws Exception{
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_aux.html");
return "";
}
/**
 * Used space is (total internal + total external) − (available internal + available external), in
 * bytes divided by 1024³ and rounded to one decimal. For example, 32 GiB total with 12 GiB free
 * gives "20GB / 32GB".
 */
public static String  _get_archivo_cabecera() throws Exception{
if (true) return BA.NumberToString(Common.Round2(((mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())-(mostCurrent._osl.getAvailableExternalMemorySize()+mostCurrent._osl.getAvailableInternalMemorySize()))/(double)1024/1024/1024,(int) (1)))+"GB / "+BA.NumberToString(Common.Round2((mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())/(double)1024/1024/1024,(int) (1)))+"GB";
return "";
}
public static String  _get_archivo_cabecera_number() throws Exception{
if (true) return BA.NumberToString(Common.Round2(((mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())-(mostCurrent._osl.getAvailableExternalMemorySize()+mostCurrent._osl.getAvailableInternalMemorySize()))/(double)1024/1024/1024,(int) (1)))+"GB";
return "";
}
public static String  _get_archivo_porcentaje() throws Exception{
// Same totals as a whole-number percentage. For example, 24 GiB used of 32 GiB gives 24/32×100 =
// 75, so "75%".
if (true) return BA.NumberToString(Common.Round(((mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())-(mostCurrent._osl.getAvailableExternalMemorySize()+mostCurrent._osl.getAvailableInternalMemorySize()))/(double)(mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())*100))+"%";
return "";
}
public static String  _get_archivo_porcentaje_number() throws Exception{
if (true) return BA.NumberToString(Common.Round(((mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())-(mostCurrent._osl.getAvailableExternalMemorySize()+mostCurrent._osl.getAvailableInternalMemorySize()))/(double)(mostCurrent._osl.getTotalInternalMemorySize()+mostCurrent._osl.getTotalExternalMemorySize())*100));
return "";
}
public static String  _get_basura_liberar() throws Exception{
// Rounded to a whole number with no unit, while _getdifbasura keeps one decimal.
if (true) return BA.NumberToString(Common.Round(mostCurrent._general._basuraliberartotal));
return "";
}
public static String  _get_bateria_resto() throws Exception{
if (true) return BA.NumberToString(Common.Round2(mostCurrent._general._bateriatelefono,(int) (1)))+"%";
return "";
}
public static String  _get_bateria_resto_min() throws Exception{
// Minutes scale linearly with the battery level. For example, 50% gives 50×28×60/100 = 840
// minutes, which is 14 hours and 0 minutes.
int _minutos = 0;
int _horas = 0;
Common.Log("min");
Common.Log(mostCurrent._general._getuptimeinminutes(mostCurrent.activityBA));
Common.Log("bat");
Common.Log(BA.NumberToString(mostCurrent._general._bateriatelefono));
// a full battery is estimated at 28 hours
if (mostCurrent._general._bateriatelefono ==100.0F) { 
// 28 × 60 = 1680 minutes.
_minutos = 1680;
 }else {
_minutos = (int) (Common.Round(mostCurrent._general._bateriatelefono*28.0F*60.0F/100.0));
 };
_horas = (int) (0);
// Uses a strict greater-than, so exactly 60 minutes is reported as "60 minutes" and not as one
// hour.
if (_minutos>60) { 
_horas = (int) (Common.Floor(_minutos/60.0));
_minutos = _minutos-(_horas*60);
 };
// Only "eng" gives English text. Any other language code gives Spanish.
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (_horas==0) { 
if (true) return BA.NumberToString(Common.Round(_minutos))+" minutes of battery left";
 }else {
if (true) return BA.NumberToString(Common.Round(_horas))+" hours and "+BA.NumberToString(Common.Round(_minutos))+" minutes of battery left";
 };
 }else {
if (_horas==0) { 
if (true) return "Quedan "+BA.NumberToString(Common.Round(_minutos))+" minutos de batería";
 }else {
if (true) return "Quedan "+BA.NumberToString(Common.Round(_horas))+" horas y "+BA.NumberToString(Common.Round(_minutos))+" minutos de batería";
 };
 };
return "";
}
public static String  _get_bateria_resto_number() throws Exception{
if (true) return BA.NumberToString(Common.Round(mostCurrent._general._bateriatelefono));
return "";
}
public static String  _get_memoria_cabecera() throws Exception{
// Used memory comes from the general module. The total is TOTAL in bytes divided by 1024² and
// rounded to whole MB.
if (true) return BA.NumberToString(mostCurrent._general._getmemoriausada(mostCurrent.activityBA))+"MB / "+BA.NumberToString(Common.Round2(mostCurrent._general._libnuestra.TOTAL/(double)1024/1024,(int) (0)))+"MB";
return "";
}
public static String  _get_memoria_liberar() throws Exception{
if (true) return BA.NumberToString(Common.Round2(mostCurrent._general._meliberartotal,(int) (1)));
return "";
}
public static String  _get_memoria_porcentaje() throws Exception{
// Used MB divided by total MB. For example, 1500 of 3000 gives 50%. _refreshmemory sets TOTAL to 0
// before calling memoria().
if (true) return BA.NumberToString(Common.Round((mostCurrent._general._getmemoriausada(mostCurrent.activityBA)/(double)(mostCurrent._general._libnuestra.TOTAL/(double)1024/1024)*100)))+"%";
return "";
}
public static String  _get_memoria_porcentaje_number() throws Exception{
if (true) return BA.NumberToString(Common.Round((mostCurrent._general._getmemoriausada(mostCurrent.activityBA)/(double)(mostCurrent._general._libnuestra.TOTAL/(double)1024/1024)*100)));
return "";
}
public static String  _get_temperatura_numero() throws Exception{
// The same temperature is formatted three ways: one decimal, whole number, and one decimal with a
// degree-Celsius suffix.
if (true) return BA.NumberToString(Common.Round2(mostCurrent._general._temperaturabateria,(int) (1)));
return "";
}
public static String  _get_temperatura_numero2() throws Exception{
if (true) return BA.NumberToString(Common.Round(mostCurrent._general._temperaturabateria));
return "";
}
public static String  _get_temperatura_porcentaje() throws Exception{
if (true) return BA.NumberToString(Common.Round2(mostCurrent._general._temperaturabateria,(int) (1)))+" ºC";
return "";
}
public static String  _getanalytics() throws Exception{
if (true) return mostCurrent._general._getanalytics(mostCurrent.activityBA);
return "";
}
public static String  _getbrillo() throws Exception{
// Converts the stored 0–255 value to a percentage. For example, "127.5" truncates to 127, and
// 127×100/255 ≈ 49.8 rounds to 50. The unrounded value is logged.
_brillo = (int) (Double.parseDouble(mostCurrent._general._gpreference.GetString("brillo")));
Common.Log(BA.NumberToString(((_brillo*100)/(double)255)));
if (true) return BA.NumberToString(Common.Round(((_brillo*100)/(double)255)));
return "";
}
public static String  _getcurrentpage() throws Exception{
if (true) return mostCurrent._general._getlastpartofurl(mostCurrent.activityBA,mostCurrent._webviewop.getUrl());
return "";
}
public static String  _getdifbasura() throws Exception{
if (true) return BA.NumberToString(Common.Round2(mostCurrent._general._basuraliberartotal,(int) (1)));
return "";
}
public static String  _getesmodopremium() throws Exception{
// Returned as the string "1" or "0".
if (mostCurrent._general._gmodopremium ==Common.True) { 
if (true) return BA.NumberToString((1));
 }else {
if (true) return BA.NumberToString((0));
 };
return "";
}
public static String  _getgraficahomelabelforday(String _dias) throws Exception{
int _ms = 0;
long _d = 0L;
// _dias counts days back from now and is negated and truncated. For example, "2" gives −2, and
// "2.7" also gives −2.
_ms = (int) (-1*(double)(Double.parseDouble(_dias)));
_d = Common.DateTime.Add(Common.DateTime.getNow(),(int) (0),(int) (0),_ms);
// DateTime.GetDayOfWeek runs from 1 for Sunday to 7 for Saturday. Spanish uses D, L, M, M, J, V, S
// and English uses S, M, T, W, T, F, S.
switch (Common.DateTime.GetDayOfWeek(_d)) {
case 1: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "S";
 }else {
if (true) return "D";
 };
 break; }
case 2: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "M";
 }else {
if (true) return "L";
 };
 break; }
case 3: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "T";
 }else {
if (true) return "M";
 };
 break; }
case 4: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "W";
 }else {
if (true) return "M";
 };
 break; }
case 5: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "T";
 }else {
if (true) return "J";
 };
 break; }
case 6: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "F";
 }else {
if (true) return "V";
 };
 break; }
case 7: {
if ((mostCurrent._general._gidioma).equals("eng")) { 
if (true) return "S";
 }else {
if (true) return "S";
 };
 break; }
}
;
// unknown weekday: random capital letter
if (true) return BA.ObjectToString(Common.Chr(Common.Rnd((int) (65),(int) (84))));
return "";
}
public static String  _getgraficahomevalorforday(String _dias) throws Exception{
int _ms = 0;
long _d = 0L;
String _dia = "";
if ((_dias).equals("0")) { 
// Day "0" gets a new random value on every call and is never stored.
if (true) return BA.NumberToString(Common.Rnd((int) (25),(int) (75)));
 }else {
// setDateFormat changes the shared date format, so later DateTime.Date calls anywhere in the
// process use yyyy-MM-dd.
Common.DateTime.setDateFormat("yyyy-MM-dd");
_ms = (int) (-1*(double)(Double.parseDouble(_dias)));
_d = Common.DateTime.Add(Common.DateTime.getNow(),(int) (0),(int) (0),_ms);
_dia = Common.DateTime.Date(_d);
// the first value generated for a day is stored and reused
if ((mostCurrent._general._gpreference.GetString(_dia)).equals("")) { 
// The key is the yyyy-MM-dd date. Rnd excludes its upper bound, so stored values range from 25 to
// 74.
mostCurrent._general._gpreference.SetString(_dia,BA.NumberToString(Common.Rnd((int) (25),(int) (75))));
 };
if (true) return mostCurrent._general._gpreference.GetString(_dia);
 };
return "";
}
public static String  _getidioma() throws Exception{
if (true) return mostCurrent._general._getidioma(mostCurrent.activityBA);
return "";
}
public static String  _getmostrarads() throws Exception{
if (true) return mostCurrent._general._getmostrarads(mostCurrent.activityBA);
return "";
}
public static String  _getprocesosbasura(String _refresh) throws Exception{
int _i = 0;
try {
// The freed-junk total and the permission flag are reset before the list is built. The flag goes
// back to true only if building succeeds.
mostCurrent._general._basuraliberartotal  = (float) (0.0);
mostCurrent._general._mcalcularaplicacionconpermisos  = Common.False;
_i = 0;
// busy-waits while the cache scan is still running
for (int _vuelta = 1; _vuelta <= 10; _vuelta++) {
// While isScanning is true the counter is set back to 4, so the loop ends six passes after
// scanning stops. With no scan running it makes ten passes.
_i++;
if (mostCurrent._general._libnuestra.isScanning()) { 
_vuelta = 4;
 };
 }
mostCurrent._procesosparabasura = mostCurrent._general._getprocesosbasura(mostCurrent.activityBA,mostCurrent._general._libnuestra.gabo);
mostCurrent._general._mcalcularaplicacionconpermisos  = Common.True;
mostCurrent._otempprocesobasura = mostCurrent._procesosparabasura;
// gabo is emptied after use, so the next call works from whatever the library has placed there
// since.
mostCurrent._general._libnuestra.gabo  = "";
if (true) return mostCurrent._procesosparabasura;
if (true) return "";
 } 
       catch (Exception e19) {
			// Any failure is recorded as the last exception, and an empty string is returned.
			processBA.setLastException(e19);
if (true) return "";
 };
return "";
}
public static String  _getprocesosbasurastringtemp() throws Exception{
if (true) return mostCurrent._otempprocesobasura;
return "";
}
public static String  _getprocesosopt(String _refrescar) throws Exception{
// "1" forces a rebuild. Otherwise a non-empty cached list is returned as is. An empty result is
// rebuilt on every call.
try { if ((_refrescar).equals("1")) { 
mostCurrent._procesosenmemoria = "";
 }else if(mostCurrent._procesosenmemoria.equals("")==Common.False) { 
if (true) return mostCurrent._procesosenmemoria;
 };
mostCurrent._general._mcalcularaplicacionconpermisos  = Common.False;
mostCurrent._procesosenmemoria = mostCurrent._general._getprocesosforoptimizador(mostCurrent.activityBA,mostCurrent._general._libnuestra.nito);
mostCurrent._general._mcalcularaplicacionconpermisos  = Common.True;
if (true) return mostCurrent._procesosenmemoria;
if (true) return "";
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
if (true) return "";
 };
return "";
}
public static String  _getprocesosopt2(String _yh) throws Exception{
String _procesos = "";
try { mostCurrent._general._mcalcularaplicacionconpermisos  = Common.False;
_procesos = mostCurrent._general._getprocesosforoptimizador2(mostCurrent.activityBA,mostCurrent._general._libnuestra.nito);
mostCurrent._general._mcalcularaplicacionconpermisos  = Common.True;
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
// On failure, CacheManagerF is called and an empty string is returned.
mostCurrent._general._libnuestra.CacheManagerF();
if (true) return "";
 };
return _procesos;
}
public static String  _getprocesosoptpre() throws Exception{
try { mostCurrent._general._mcalcularaplicacionconpermisos  = Common.False;
// After cargarlista, the loop blocks the calling thread until _dameuno returns exactly "t".
mostCurrent._general._cargarlista(mostCurrent.activityBA);
// polls the list until it reports "t"
while ((mostCurrent._general._dameuno(mostCurrent.activityBA)).equals("t")==Common.False) {
 }
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
 };
return "";
}
public static String  _globals() throws Exception{
// Creates the wrappers and resets the per-screen state. Because these fields are static, this also
// drops values left by any earlier instance.
mostCurrent._webviewop = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mywebviewextraso = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._arrancarflag = "";
mostCurrent._procesosenmemoria = "";
mostCurrent._procesosparabasura = "";
_brillo = 0;
mostCurrent._otempprocesobasura = "";
mostCurrent._osl = new com.rootsoft.oslibrary.OSLibrary();
mostCurrent._timermenu = new anywheresoftware.b4a.objects.Timer();
mostCurrent._menuopcion = "";
return "";
}
public static String  _goback() throws Exception{
// Runs the same Back handling as the hardware key, ignoring its boolean result.
_activity_keypress(Common.KeyCodes.KEYCODE_BACK);
return "";
}
public static String  _gonovedades() throws Exception{
// "Novedades" has no menu entry, but _timermenu_tick still handles it.
mostCurrent._menuopcion = "Novedades";
_arrancartimermenu();
return "";
}
public static String  _gotopage(String _page) throws Exception{
// Delegates to the general module together with the WebView and its extras.
mostCurrent._general._gotopage(mostCurrent.activityBA,mostCurrent._webviewop,mostCurrent._mywebviewextraso,_page);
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
public static String  _legales_click() throws Exception{
mostCurrent._menuopcion = "Legales";
_arrancartimermenu();
return "";
}
public static String  _leyobateria() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._temperaturabateria);
return "";
}
public static String  _limpiarbasuraapp() throws Exception{
// gabo is emptied before cleaning and rescanning, so _getprocesosbasura does not see the earlier
// list.
try { mostCurrent._general._libnuestra.gabo ="";
mostCurrent._general._libnuestra.cleanCache((long) (100000000));
mostCurrent._general._libnuestra.scanCache();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
 };
return "";
}
public static String  _matarapp(String _idapptokill) throws Exception{
// Returns whatever the general module reports for the given id or pid.
if (true) return mostCurrent._general._matarapp(mostCurrent.activityBA,_idapptokill);
return "";
}
public static String  _matarappbypid(String _pid) throws Exception{
if (true) return mostCurrent._general._matarappbypid(mostCurrent.activityBA,_pid);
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
public static String  _refreshmemory() throws Exception{
// Zeroes the library's counters and pram before memoria() runs. _terminoscanram reports "1" once
// mgetTotalPss is above zero again.
mostCurrent._general._libnuestra.mgetTotalPrivateDirty  = (long) (0);
mostCurrent._general._libnuestra.mgetTotalPss  = (long) (0);
mostCurrent._general._libnuestra.mgetTotalSharedDirty  = (long) (0);
mostCurrent._general._libnuestra.pram ="";
mostCurrent._general._libnuestra.TOTAL  = (long) (0);
mostCurrent._general._libnuestra.memoria();
return "";
}
public static String  _setahorrourgente() throws Exception{
ToggleWifiData _togglewifidata1 = null;
anywheresoftware.b4a.phone.Phone _phone = null;
try { _togglewifidata1 = new ToggleWifiData();
_togglewifidata1.Initialize(processBA);
// toggleWIFI flips the state, so it is called only when Wi-Fi is on.
if (_togglewifidata1.isWIFI_enabled()) { 
_togglewifidata1.toggleWIFI();
 };
// 0.1 brightness is stored as 0.1×255 = 25.5. Any failure is recorded, and the remaining steps are
// skipped.
_setbrillo(BA.NumberToString(0.1));
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.SetRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
 };
return "";
}
public static String  _setbrillo(String _brillo) throws Exception{
float _v = 0f;
anywheresoftware.b4a.phone.Phone _p = null;
// Takes a 0–1 fraction and stores it on the 0–255 scale. For example, 0.5 applies half brightness
// and stores "127.5".
_v = (float)(Double.parseDouble(_brillo));
_p = new anywheresoftware.b4a.phone.Phone();
_p.SetScreenBrightness(processBA,_v);
mostCurrent._general._gpreference.SetString("brillo",BA.NumberToString(_v*255));
Common.Log(BA.NumberToString(_v*255));
return "";
}
public static String  _setbrillo2(String _brillo) throws Exception{
float _v = 0f;
anywheresoftware.b4a.phone.Phone _p = null;
// Takes a 0–100 percentage. For example, 40 applies 0.4 and stores 255×40/100 = 102.
_v = (float)(Double.parseDouble(_brillo));
_p = new anywheresoftware.b4a.phone.Phone();
_p.SetScreenBrightness(processBA,(float) ((_v/(double)100.0)));
mostCurrent._general._gpreference.SetString("brillo",BA.NumberToString((255*_v)/100.0));
Common.Log(BA.NumberToString((_v*255)/(double)100.0));
return "";
}
public static String  _setvibracionoff() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// Puts the ringer back in normal mode, the reverse of the silent mode set by _setahorrourgente.
_phone.SetRingerMode(android.media.AudioManager.RINGER_MODE_NORMAL);
return "";
}
public static String  _tempesalta() throws Exception{
// Uses a strict comparison, so a temperature equal to _umbral reports "0".
if (mostCurrent._general._temperaturabateria >mostCurrent._general._umbral ) { 
if (true) return "1";
 }else {
if (true) return "0";
 };
return "";
}
public static String  _terminoscanram() throws Exception{
// Returns "1" once the PSS total is positive. A zero value or a failure both give "0".
try { if (mostCurrent._general._libnuestra.mgetTotalPss >0) { 
if (true) return "1";
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
 };
return "0";
}
public static String  _timermenu_tick() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _in = null;
// The timer is disabled first, so each click produces exactly one tick.
mostCurrent._timermenu.setEnabled(Common.False);
// Maps the choice to its index in this list. A value that is not listed, including "", matches no
// case and nothing happens.
switch (BA.switchObjectToInt(mostCurrent._menuopcion,"Acercade","Cuenta","Idioma","Inicio","Procesos","Novedades","Contacto","Ayuda","Legales")) {
case 0: {
// In premium mode About is shown through main, which is why the flag is set before main starts.
// This case and the language case return early and leave _menuopcion set.
if (mostCurrent._general._gmodopremium ==Common.True) { 
mostCurrent._general._gmostraracercade  = Common.True;
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
 }else {
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_about.html");
 };
 break; }
case 1: {
if (mostCurrent._general._gmodopremium ==Common.True) { 
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_about.html");
 }else {
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_pro.html");
 };
 break; }
case 2: {
// The flag is set, this screen finishes, and main restarts to apply the new language.
mostCurrent._general._debecambiaridioma  = Common.True;
mostCurrent._activity.Finish();
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
 break; }
case 3: {
Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 break; }
case 4: {
mostCurrent._webviewop.LoadUrl("file:///"+Common.File.getDirInternal()+"/cool/o_page10.html");
 break; }
case 5: {
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
if ((mostCurrent._general._gidioma).equals("esp")) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.OpenBrowser("http://vendor.example/es/benefits.html")));
 }else {
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.OpenBrowser("http://vendor.example/en/benefits.html")));
 };
 break; }
case 6: {
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// The first two characters of the language code pick the site section. For example, "esp" gives
// "es" and "eng" gives "en". A code shorter than two characters makes substring throw.
Common.StartActivity(mostCurrent.activityBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma.substring((int) (0),(int) (2))+"/contact.html")));
 break; }
case 7: {
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
Common.StartActivity(mostCurrent.activityBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma.substring((int) (0),(int) (2))+"/manual.html")));
 break; }
case 8: {
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
Common.StartActivity(mostCurrent.activityBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma.substring((int) (0),(int) (2))+"/legal.html")));
 break; }
}
;
mostCurrent._menuopcion = "";
return "";
}
public static boolean  _webviewop_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _in = null;
// file: URLs return false, so the WebView loads them itself.
try { if (_url.startsWith("file:")) { 
 }else {
// non-local links open in the external browser
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Returning true stops the WebView from loading the URL. An exception is recorded and leads to
// false.
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.OpenBrowser(_url)));
if (true) return Common.True;
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
return false;
}
}
