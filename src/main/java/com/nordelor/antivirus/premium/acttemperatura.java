/*
 * Runs a full-screen Android activity that shows local HTML pages in a WebView and passes
 * lifecycle, key and menu events to handler subs, which the BA runtime raises by name. onCreate
 * builds or reuses the process-wide BA, then WaitForLayout polls until the layout has a size and
 * calls afterFirstLayout. That method creates the activity BA, runs the globals and raises
 * activity_create and then activity_resume. The static underscore methods are those handlers and
 * the callbacks the pages call; most menu and page actions only store an option name in
 * _menuopcion and start a 100 ms timer whose tick does the work. Temperature, threshold, language
 * and premium state lives in the shared general module, reached through mostCurrent.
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
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

public class acttemperatura extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers and the posted
	 * runnables reach the live instance through it, and the runnables do nothing when it is null
	 * or points to another instance.
	 */
	public static acttemperatura mostCurrent;
	 /**
	  * Stops the layout-polling runnable once it has run the creation sequence; each onCreate
	  * resets it to false.
	  */
	 static boolean afterFirstLayout;
		/**
		 * True until the first afterFirstLayout in this process finishes. It decides whether
		 * processBA is built and is passed to activity_create as its first-run flag.
		 */
		static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
		public static final boolean includeTitle = false;
    /**
     * Holds, weakly, an instance that was paused without finishing, so that a later onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Created on the first onCreate in the process and reused afterwards. All event raising goes
     * through it, so it must exist before any other method here runs.
     */
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and read by onCreateOptionsMenu; null means
     * no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
	        	// Only the first creation in the process builds the shared BA and loads the sub
	        	// table that handlers are looked up in by name; later creations reuse both.
	        	processBA = new BA(this.getApplicationContext(), null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.acttemperatura");
	        	processBA.loadHtSubs(this.getClass());
	        	BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	            
        }
        else if (previousOne != null) {
			// A recreated activity finishes the earlier paused instance if it is still alive, so
			// only one copy remains.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acttemperatura).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, which is why these calls come
        // before the layout is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the old activity BA reference until afterFirstLayout registers the new one, so
        // nothing reaches the previous activity in the meantime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		 
		afterFirstLayout = false;
        // The layout has no size yet. The runnable checks every 5 ms and starts the creation
        // sequence once the view has a width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means layout has not happened yet, so the runnable reposts itself and
            // tries again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size, so views loaded later see fixed
            // dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the activity BA and registers it weakly with processBA. It then resets the view id
     * counter, wraps the activity, runs process globals and activity globals, and raises
     * activity_create followed by activity_resume. It returns at once if a newer instance became
     * current while layout was pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.acttemperatura");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is also sent SHELL (first run only) and CREATE events carrying
        // the context objects, and the wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.acttemperatura", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _activity_create uses the WebView,
        // helper and timer objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acttemperatura) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create has seen it, so a second creation in the
		// same process passes False.
		isFirst = false;
		// activity_create ends with DoEvents and can start other activities, so this instance may
		// have been paused or replaced by now. Resume is raised only if it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttemperatura) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Invoked by reflection so that the menu is rebuilt from the items added during
				// activity_create; a failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item, so an activity that never adds items keeps
		// menuItems null.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false when no items were added tells Android not to show a menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Called by reflection because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The click handler raises the lower-cased event name plus "_click". For example, the
            // event name "Acercade" raises acercade_click, which _acercade_click handles.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}	
 
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists; otherwise focus changes are ignored.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return acttemperatura.class;
	}
    /**
     * Cached results of subExists, looked up on the first key event and reused after that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted to the handler, so the keypress sub runs
			// after onKeyDown returns. Returning true at once keeps the system from handling back
			// itself.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously; if the sub does not consume the key, it falls
				// through to the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true counts as consumed. A false result for back finishes the
			// activity, and false for any other key lets the system handle it.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same result rule as keypress, except that a false result never finishes the
			// activity.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns the latest one rather than the launch
		// intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before afterFirstLayout has run, so there
        // is nothing to report.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (acttemperatura) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The finishing state is passed as the UserClosed argument of activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runnables ignore this
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so that the next onCreate can finish it.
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
        	// Resume is posted rather than raised inline, so the handler runs after onResume has
        	// returned.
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
			// Skips the event if the activity was paused or replaced between posting and running.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttemperatura) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// All result handling is left to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Process globals are looked up by reflection on the package name plus ".main". Any
			// failure is rethrown unchecked, which stops the creation sequence.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide map, created in _process_globals.
 */
public static Map _sensorsmap = null;
/**
 * Record type with a name and a three-values flag. Initialize sets empty defaults and marks the
 * record initialized, and toString formats it through BA.TypeToString.
 */
public static class _sensordata{
public boolean IsInitialized;
public String Name;
public boolean ThreeValues;
public void Initialize() {
IsInitialized = true;
Name = "";
ThreeValues = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.WebViewWrapper _webviewtemp = null;
/**
 * Static, so it is shared by all instances. _globals sets it to "" and activity_create then sets
 * it to "NO".
 */
public static String _arrancarflag = "";
public uk.co.martinpearman.b4a.webkit.WebViewExtras _mywebviewextrast = null;
public anywheresoftware.b4a.objects.Timer _timermenu = null;
/**
 * Name of the pending action that _timermenu_tick reads and then clears. Setting it again before
 * the tick fires replaces the earlier option.
 */
public static String _menuopcion = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.nordelor.antivirus.premium.main _main = null;
public com.nordelor.antivirus.premium.general _general = null;
public com.nordelor.antivirus.premium.datos _datos = null;
public com.nordelor.antivirus.premium.arranca _arranca = null;
public com.nordelor.antivirus.premium.optimizador _optimizador = null;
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
 * Like the other menu handlers, it only records the option; the timer tick performs the action.
 */
public static String  _acercade_click() throws Exception{
mostCurrent._menuopcion = "Acercade";
_arrancartimermenu();
return "";
}
/**
 * Loads the layout and sizes the WebView to fill the activity. It then builds the menu in Spanish
 * when the language is "esp" and in English otherwise, adding Account only for non-premium use.
 * Next it attaches a JavaScript interface named "B4A" so page scripts can call into the app, and
 * finally picks the first page to show.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
mostCurrent._general._galertarexplosion = mostCurrent.__c.False;
mostCurrent._activity.LoadLayout("temperatura",mostCurrent.activityBA);
mostCurrent._arrancarflag = "NO";
mostCurrent._webviewtemp.setLeft((int) (0));
mostCurrent._webviewtemp.setTop((int) (0));
// The activity size is valid here because this handler runs only after the first layout has
// completed.
mostCurrent._webviewtemp.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviewtemp.setWidth(mostCurrent._activity.getWidth());
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) { 
mostCurrent._activity.AddMenuItem("Ir al inicio","Inicio");
mostCurrent._activity.AddMenuItem("Acerca de","Acercade");
mostCurrent._activity.AddMenuItem("Compartir","Compartir");
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._gmodopremium /*boolean*/ )) { 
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
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._gmodopremium /*boolean*/ )) { 
mostCurrent._activity.AddMenuItem("Account","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Spanish Language","Idioma");
mostCurrent._activity.AddMenuItem("Contact","Contacto");
mostCurrent._activity.AddMenuItem("Legals","Legales");
mostCurrent._activity.AddMenuItem("Help","Ayuda");
 };
mostCurrent._activity.setTitle(mostCurrent._general._gpaquetenombre /*String*/ );
// initialise the helper class
mostCurrent._mywebviewextrast.Initialize((android.webkit.WebView)(mostCurrent._webviewtemp.getObject()));
DefaultJavascriptInterface _dji = new DefaultJavascriptInterface();
_dji.Initialize(mostCurrent.activityBA);
mostCurrent._mywebviewextrast.AddJavascriptInterface(_dji,"B4A");
// Page choice in priority order: a pending About request, then the temperature alert page in modo
// 0, then t_aux when the splash is skipped, and otherwise t_index. The About flag is cleared
// before it is acted on, so it fires only once.
if (mostCurrent._general._gmostraracercade /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._general._gmostraracercade /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
_acercade_click();
 }else 
if (mostCurrent._general._gmostraralertatemperatura /*boolean*/ ) { 
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_page9.html?modo=0");
mostCurrent._general._gmostraralertatemperatura /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else 
if (mostCurrent._general._gomitirsplash /*boolean*/ ) { 
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_aux.html");
 }else {
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_index.html");
 };
mostCurrent._webviewtemp.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// The alert flag is cleared whichever page was chosen, so the alert is not shown again on the next
// create.
mostCurrent._general._gmostraralertatemperatura /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._general._guardarnotificaciones(mostCurrent.activityBA);
// Lets pending messages run before the handler returns.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * The menu key opens the menu. The back key leaves the app's main screen from pages 9 and 11,
 * returns to the start page from pages 2, 3 and 4, and goes back in WebView history everywhere
 * else. It always returns True, so runDirectly treats every key that reaches it as consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.OpenMenu();
 };
// the back key navigates inside the web pages instead of closing the activity
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Pages are matched by substring, so ".../t_page9.html?modo=0" counts as page 9.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._webviewtemp.getUrl().contains("t_page11")) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._webviewtemp.getUrl().contains("t_page9"))) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._webviewtemp.getUrl().contains("t_page4")) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._webviewtemp.getUrl().contains("t_page3")) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._webviewtemp.getUrl().contains("t_page2"))) { 
mostCurrent._webviewtemp.Back();
 }else {
_gostart();
 };
 }else {
mostCurrent._activity.Finish();
// Finishing first and then starting the main activity replaces this screen instead of stacking
// another one on top.
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Checks in priority order: a pending About request; then a forced return to t_aux unless the
 * WebView is already on it; otherwise the alert page when either alert flag is set, or else a
 * reload of the current page. The explosion flag is cleared only in that last branch.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._general._gmostraracercade /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._general._gmostraracercade /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
_acercade_click();
 }else 
if (mostCurrent._general._gforzarpantallainicial /*boolean*/  && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._webviewtemp.getUrl().contains("t_aux."))) { 
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_aux.html");
mostCurrent._general._gforzarpantallainicial /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else {
if (mostCurrent._general._gmostraralertatemperatura /*boolean*/  || mostCurrent._general._galertarexplosion /*boolean*/ ) { 
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_page9.html?modo=0");
mostCurrent._general._gmostraralertatemperatura /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Reloading the current URL makes the page fetch fresh values through the JavaScript interface.
mostCurrent._webviewtemp.LoadUrl(mostCurrent._webviewtemp.getUrl());
 };
mostCurrent._general._galertarexplosion /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _alertargeneral(String _texto) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_texto,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The timer is reinitialized on every call with the event name "timerMenu", so it fires
 * _timermenu_tick. The tick disables it again, which makes each call a single delayed action 100
 * ms later.
 */
public static String  _arrancartimermenu() throws Exception{
// menu actions run from the timer tick, not directly from the caller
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
public static String  _celciustofahrenheit(String _txtc) throws Exception{
// Parses the Celsius text and converts it; for example, "25" gives 25*9/5+32 = 77. Text that is
// not a number throws NumberFormatException.
return BA.NumberToString((Double.parseDouble(_txtc)*9.0/5.0)+32.0);
}
public static String  _compartir_click() throws Exception{
mostCurrent._general._compartir(mostCurrent.activityBA);
return "";
}
public static String  _comprarpro() throws Exception{
// Sets the flag that asks the main activity for the purchase popup, then starts the main activity.
mostCurrent._general._gforzarpantallapopupcompra /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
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
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_aux.html");
return "";
}
public static String  _forzarbajartemp(String _txtsubir) throws Exception{
int _bajar = 0;
_bajar = (int)(Double.parseDouble(_txtsubir));
mostCurrent._general._temperaturabateria /*float*/  = (float) (mostCurrent._general._temperaturabateria /*float*/ -_bajar);
return "";
}
public static String  _getanalytics() throws Exception{
return mostCurrent._general._getanalytics(mostCurrent.activityBA);
}
public static String  _getcurrentpage() throws Exception{
return mostCurrent._general._getlastpartofurl(mostCurrent.activityBA,mostCurrent._webviewtemp.getUrl());
}
public static String  _getesmodopremium() throws Exception{
if (mostCurrent._general._gmodopremium /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
// Reports premium mode to the page as the text "1" or "0".
return BA.NumberToString(1);
 }else {
return BA.NumberToString(0);
 }
}
public static String  _gethr() throws Exception{
return mostCurrent._general._getuptimeconformato(mostCurrent.activityBA);
}
public static String  _getidioma() throws Exception{
return mostCurrent._general._getidioma(mostCurrent.activityBA);
}
public static String  _getmostrarads() throws Exception{
return mostCurrent._general._getmostrarads(mostCurrent.activityBA);
}
public static String  _getprocesos() throws Exception{
String _resultado;
try {
// The permission-calculation flag is switched off for the duration of the query and set back
// afterwards. Any exception is recorded and turns into an empty result.
mostCurrent._general._mcalcularaplicacionconpermisos /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_resultado = mostCurrent._general._getprocesosfortemp(mostCurrent.activityBA);
mostCurrent._general._mcalcularaplicacionconpermisos /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
_resultado = "";
 };
return _resultado;
}
public static String  _getprocesostempforanalisis() throws Exception{
String _resultado;
try {
// Same pattern as _getprocesos, but for the analysis variant of the process list.
mostCurrent._general._mcalcularaplicacionconpermisos /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_resultado = mostCurrent._general._getprocesostempforanalisis(mostCurrent.activityBA);
mostCurrent._general._mcalcularaplicacionconpermisos /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
_resultado = "";
 };
return _resultado;
}
public static String  _getsensor() throws Exception{
// A phone temperature of -1 means there is no sensor reading. English text is returned only for
// "eng"; every other language gets Spanish.
if ((mostCurrent._general._gidioma /*String*/ ).equals("eng")) { 
if (mostCurrent._general._temperaturatelefono /*float*/ ==-1) { 
return "Absent";
 }else {
return "Present";
 }
 }else {
if (mostCurrent._general._temperaturatelefono /*float*/ ==-1) { 
return "Ausente";
 }else {
return "Presente";
 }
 }
}
public static String  _gettempbateria() throws Exception{
// Both scales are rounded to one decimal, and Fahrenheit is computed from the unrounded Celsius
// value. For example, 36.44 gives "36.4º C / 97.6º F", since 36.44*9/5+32 = 97.592.
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._general._temperaturabateria /*float*/ ,(int) (1)))+"\u00ba C / "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_celciustofahrenheit(BA.NumberToString(mostCurrent._general._temperaturabateria /*float*/ ))),(int) (1)))+"\u00ba F";
}
public static String  _gettemptel() throws Exception{
// Unlike _getsensor, a missing reading gives "Absent" whatever the language.
if (mostCurrent._general._temperaturatelefono /*float*/ ==-1) { 
return "Absent";
 }else {
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._general._temperaturatelefono /*float*/ ,(int) (1)))+"\u00ba C / "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_celciustofahrenheit(BA.NumberToString(mostCurrent._general._temperaturatelefono /*float*/ ))),(int) (1)))+"\u00ba F";
 }
}
public static String  _getumbralbattemp() throws Exception{
return BA.NumberToString(mostCurrent._general._umbral /*float*/ );
}
public static String  _getumbralphtemp() throws Exception{
return BA.NumberToString(mostCurrent._general._umbraltfo /*float*/ );
}
public static String  _getumbraltime() throws Exception{
return BA.NumberToString(mostCurrent._general._umbraltiempo /*int*/ );
}
public static String  _globals() throws Exception{
// Creates the per-activity objects that activity_create and the timer rely on; initializeGlobals
// runs it before activity_create.
mostCurrent._webviewtemp = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mywebviewextrast = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._arrancarflag = "";
mostCurrent._timermenu = new anywheresoftware.b4a.objects.Timer();
mostCurrent._menuopcion = "";
return "";
}
public static String  _goback() throws Exception{
// Back from a page follows the same navigation rules as the hardware back key.
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
public static String  _gonovedades() throws Exception{
mostCurrent._menuopcion = "Novedades";
_arrancartimermenu();
return "";
}
public static String  _gostart() throws Exception{
mostCurrent._menuopcion = "Start";
_arrancartimermenu();
return "";
}
public static String  _gotopage(String _pagina) throws Exception{
mostCurrent._general._gotopage(mostCurrent.activityBA,mostCurrent._webviewtemp,mostCurrent._mywebviewextrast,_pagina);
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
return BA.NumberToString(mostCurrent._general._temperaturabateria /*float*/ );
}
public static String  _matarapp(String _nombreproceso) throws Exception{
return mostCurrent._general._matarapp(mostCurrent.activityBA,_nombreproceso);
}
public static String  _matarappbypid(String _pid) throws Exception{
return mostCurrent._general._matarappbypid(mostCurrent.activityBA,_pid);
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
_sensorsmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _refreshdata() throws Exception{
return "";
}
public static String  _reset() throws Exception{
mostCurrent._menuopcion = "reset";
_arrancartimermenu();
return "";
}
public static String  _setbattemp(String _v) throws Exception{
// Non-numeric input is ignored. A number updates the threshold in memory at once, and the timer
// tick saves it to preferences.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
mostCurrent._general._umbral /*float*/  = (float) (Double.parseDouble(_v));
mostCurrent._menuopcion = "setBatTemp";
_arrancartimermenu();
 };
return "";
}
public static String  _setimprove() throws Exception{
return "NADA";
}
public static String  _setphtemp(String _v) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
mostCurrent._general._umbraltfo /*float*/  = (float) (Double.parseDouble(_v));
mostCurrent._menuopcion = "setPhTemp";
_arrancartimermenu();
 };
return "";
}
public static String  _settime(String _v) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(_v)) { 
// The value is truncated to an int before it is stored; for example, "12.9" becomes 12.
mostCurrent._general._umbraltiempo /*int*/  = (int) (Double.parseDouble(_v));
mostCurrent._menuopcion = "setTime";
_arrancartimermenu();
 };
return "";
}
public static String  _sleep(String _tiempo) throws Exception{
// The wait is in milliseconds from now; for example, "500" returns after about half a second, and
// pending events keep running meanwhile.
int _espera = (int) (Double.parseDouble(_tiempo));
long _ahora = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_espera;
// busy wait that keeps processing pending events
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_ahora) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
return "";
}
public static String  _timermenu_tick() throws Exception{
// Disabled first so the tick acts only once per _arrancartimermenu call.
mostCurrent._timermenu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// switchObjectToInt gives the option's index in this list, from 0 for "Acercade" to 13 for
// "reset". An empty or unknown option matches no case, so the tick only clears it.
switch (BA.switchObjectToInt(mostCurrent._menuopcion,"Acercade","Cuenta","Idioma","Inicio","Procesos","Novedades","Contacto","Ayuda","Legales","Start","setBatTemp","setPhTemp","setTime","reset")) {
case 0: {
// In premium mode, About is handed to the main activity through a flag; otherwise the local about
// page is loaded. This branch and the language branch return before _menuopcion is cleared.
if (mostCurrent._general._gmodopremium /*boolean*/ ) { 
mostCurrent._general._gmostraracercade /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
return "";
 }else {
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_about.html");
 };
 break; }
case 1: {
// The account option shows the about page in premium mode and the pro offer page otherwise.
if (mostCurrent._general._gmodopremium /*boolean*/ ) { 
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_about.html");
 }else {
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_pro.html");
 };
 break; }
case 2: {
// Sets the change-language flag, finishes this activity and starts the main activity.
mostCurrent._general._debecambiaridioma /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
return "";
 }
case 3: {
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 break; }
case 4: {
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_page10.html");
 break; }
case 5: {
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) {
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser("http://vendor.example/es/benefits.html")));
 }else {
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser("http://vendor.example/en/benefits.html")));
 };
 break; }
case 6: {
// The site path uses the first two letters of the language code; for example, "esp" gives "es" and
// "eng" gives "en".
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma /*String*/ .substring((int) (0),(int) (2))+"/contact.html")));
 break; }
case 7: {
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma /*String*/ .substring((int) (0),(int) (2))+"/manual.html")));
 break; }
case 8: {
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma /*String*/ .substring((int) (0),(int) (2))+"/legal.html")));
 break; }
case 9: {
// The alert page is shown only when the battery temperature is strictly above the threshold. For
// example, 41 against 40 shows page 9, while exactly 40 shows page 11.
if (mostCurrent._general._temperaturabateria /*float*/ >mostCurrent._general._umbral /*float*/ ) { 
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_page9.html?modo=1");
 }else {
mostCurrent._webviewtemp.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/t_page11.html?modo=1");
 };
 break; }
case 10: {
// Saves the battery threshold as a string preference, then checks the current battery temperature
// against it, passing the battery level truncated to an int.
mostCurrent._general._gpreference /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .SetString("umbral",BA.NumberToString(mostCurrent._general._umbral /*float*/ ));
mostCurrent._general._controlartemperatura(mostCurrent.activityBA,mostCurrent._general._temperaturabateria /*float*/ ,(int) (mostCurrent._general._bateriatelefono /*float*/ ));
 break; }
case 11: {
mostCurrent._general._gpreference /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .SetString("umbraltfo",BA.NumberToString(mostCurrent._general._umbraltfo /*float*/ ));
 break; }
case 12: {
mostCurrent._general._gpreference /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .SetString("umbraltiempo",BA.NumberToString(mostCurrent._general._umbraltiempo /*int*/ ));
 break; }
case 13: {
// Each threshold is restored to its default both in preferences and in memory, and a toast in the
// current language confirms the reset.
mostCurrent._general._gpreference /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .SetString("umbral",BA.NumberToString(mostCurrent._general._umbraldefecto /*float*/ ));
mostCurrent._general._umbral /*float*/  = mostCurrent._general._umbraldefecto /*float*/ ;
mostCurrent._general._gpreference /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .SetString("umbraltfo",BA.NumberToString(mostCurrent._general._umbraltfodefecto /*float*/ ));
mostCurrent._general._umbraltfo /*float*/  = mostCurrent._general._umbraltfodefecto /*float*/ ;
mostCurrent._general._gpreference /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .SetString("umbraltiempo",BA.NumberToString(mostCurrent._general._umbraltiempodefecto /*int*/ ));
mostCurrent._general._umbraltiempo /*int*/  = mostCurrent._general._umbraltiempodefecto /*int*/ ;
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) { 
_alertargeneral("La configuraci\u00f3n ha sido reseteada");
 }else {
_alertargeneral("The configuration has been reset");
 };
 break; }
}
;
// Cleared so that a later tick without a new option does nothing.
mostCurrent._menuopcion = "";
return "";
}
public static boolean  _webviewtemp_overrideurl(String _url) throws Exception{
// links outside the local pages open in the external browser
try {
// Returning True for a non-file URL stops the WebView from loading it, and the URL is opened by an
// external browser instead. File URLs return False so the WebView loads them. If starting the
// browser throws, the exception is recorded and False is returned.
if (_url.startsWith("file:")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(new Phone.PhoneIntents().OpenBrowser(_url)));
return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12); };
return anywheresoftware.b4a.keywords.Common.False;
}
}
