/*
 * Hosts the anti-spy screen: a full-screen activity whose content is a web view that shows local
 * HTML pages from the internal "cool" folder. The Android lifecycle callbacks at the top forward
 * into the B4A runtime, which raises named events such as activity_create, activity_resume,
 * activity_keypress and timermenu_tick into the static underscore methods below. Those methods
 * read and change flags held on the shared general module, switch the camera and audio locks, and
 * build HTML fragments from general._listaapp. Menu clicks only record an option in _menuopcion
 * and start a short timer. The real action then runs in _timermenu_tick. Downloads arrive in
 * _jobdone, and the result is parsed and stored.
 */
package com.nordelor.antivirus.premium;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class antspy extends Activity implements B4AActivity{
	/**
	 * Points to the instance the static event methods act on. It is set in onCreate and onResume
	 * and cleared in onPause, so any callback that runs while the activity is paused sees null.
	 */
	public static antspy mostCurrent;
	/**
	 * Shared with WaitForLayout, so that first-layout setup runs once for each onCreate. It is
	 * reset to false in onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It picks whether
	 * processBA must be built and is passed to activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is built only on the first onCreate and reused by every
	 * later instance and by the static methods.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing. The next onCreate finishes it
     * so that only one antspy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists. Null means the lookup has not run yet,
     * and the first key press fills it in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	/**
	 * Set by the *_click methods and read by _timermenu_tick, which clears it after it acts. Only
	 * one pending menu action can be held at a time.
	 */
	public static String _menuopcion = "";
public Common __c = null;
public WebViewWrapper  _webviews = null;
public WebViewExtras  _mywebviewextrass = null;
public anywheresoftware.b4a.objects.Timer  _timermenu = null;
public anywheresoftware.b4a.objects.AdminManager  _manager = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.nordelor.antivirus.premium.main _main = null;
public com.nordelor.antivirus.premium.general _general = null;
public com.nordelor.antivirus.premium.datos _datos = null;
public com.nordelor.antivirus.premium.arranca _arranca = null;
public com.nordelor.antivirus.premium.acttemperatura _acttemperatura = null;
public com.nordelor.antivirus.premium.optimizador _optimizador = null;
public com.nordelor.antivirus.premium.antivirus _antivirus = null;
public com.nordelor.antivirus.premium.inicializador _inicializador = null;
public com.nordelor.antivirus.premium.listado _listado = null;
public com.nordelor.antivirus.premium.audiobloqueador _audiobloqueador = null;
public com.nordelor.antivirus.premium.nuevaapp _nuevaapp = null;
public com.nordelor.antivirus.premium.antispyscanner _antispyscanner = null;
public com.nordelor.antivirus.premium.temp _temp = null;
public com.nordelor.antivirus.premium.mensajes _mensajes = null;
public com.nordelor.antivirus.premium.upchecker _upchecker = null;
public com.nordelor.antivirus.premium.alerta _alerta = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// The process BA is built once and loads the event-handler table for this class. Later
			// instances reuse it.
			processBA = new BA(this.getApplicationContext(), null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.antspy");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (antspy).");
				p.finish();
			}
		}
        // Full screen without title bar
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // The window features have to be requested before setContentView further down, or Android
        // rejects the request.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Clears the activity BA while the new one is not yet built. afterFirstLayout sets it
        // again.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The view has no size yet at this point. WaitForLayout polls until it is measured, and
        // only then does it raise the create and resume events.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Runs on the main handler every 5 ms until the root layout reports a non-zero width. It then
	 * pins the layout params to the measured size and hands over to afterFirstLayout once. It
	 * stops quietly if a layout was already handled or the activity has been paused, which leaves
	 * mostCurrent null.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the size is known. It builds the activity BA, runs the process and
	 * module globals, raises activity_create with isFirst, then raises activity_resume. A stale
	 * instance that is no longer mostCurrent does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.antspy");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so the views loaded by this instance start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in the B4A shell or debug runtime: SHELL and CREATE events set up the remote
        // session before the normal events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.antspy", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create runs, because _activity_create uses _webviews,
        // _timermenu and _manager, which _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (antspy) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or paused this one. In that case
		// resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (antspy) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so the code also runs on platforms older than
				// Honeycomb. It makes the system rebuild the options menu from the items added
				// during activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects the items added through AddMenuItem in _activity_create. onCreateOptionsMenu turns
	 * them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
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
				        // The action-bar placement goes through reflection for the same reason as
				        // invalidateOptionsMenu, so older platforms still load the class.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The listener raises eventName + "_click" in lower case. For example, an item added
			// with "AntiSpy" raises antispy_click, which reaches _antispy_click.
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
public static Class<?> getObject() {
    return antspy.class;
}
 @Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (onKeySubExist == null)
	    onKeySubExist = processBA.subExists("activity_keypress");
	// Without a keypress handler, keys fall through to the default behaviour.
	if (onKeySubExist) {
        // On Jelly Bean MR2 and later, Back is handled later through a post and reported as
        // consumed at once. Any finish then happens outside the key callback.
        if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
        		android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
        	HandleKeyDelayed hk = new HandleKeyDelayed();
        	hk.kc = keyCode;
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
 /**
  * Raises activity_keypress for one key code. A null or true result means the key was consumed. A
  * false result on Back finishes the activity, and a false result on any other key returns false
  * so the default handling runs. Because _activity_keypress always returns true here, that finish
  * branch is not reached with this screen's handler.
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
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
		
	}
	
 }
@Override
 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	// Same lazy check as onKeyDown, kept in a separate cache because the keyup handler may not
	// exist even when keypress does.
	if (onKeyUpSubExist == null)
	    onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
            return true;
	}
	return super.onKeyUp(keyCode, event);
}
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so later getIntent calls see the newest launch intent rather than
	// the first one.
	this.setIntent(intent);
}
@Override 
 public void onPause() {
    super.onPause();
    // A pause can come before afterFirstLayout has run. With no wrapper yet, there is nothing to
    // report.
    if (_activity == null)
        return;
	Msgbox.dismiss(true);
    // isFinishing is true when the user or code closed the screen. It is passed to activity_pause
    // as UserClosed.
    BA.LogInfo("** Activity (antspy) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    mostCurrent = null;
    // Only an instance that may come back is kept. A finishing one is not recorded, so the next
    // onCreate has nothing to kill.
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
    // During the first create, activity_resume is raised by afterFirstLayout. Posting it here as
    // well would raise it twice.
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
}
/**
 * Raises activity_resume after the post completes, but only if the activity it was made for is
 * still mostCurrent. If another pause or a newer instance came in between, the event is dropped.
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
        BA.LogInfo("** Activity (antspy) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Hands the result to the runtime, which routes it to whatever requested it through this
		// activity's BA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
/**
 * Raises the globals event, which runs _globals and creates new wrapper objects for this
 * instance's fields.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static void initializeProcessGlobals() {
    try {
        // The main class owns the process globals for every module. It is called by reflection,
        // and any failure becomes an unchecked exception that stops creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

// Escapes text before it is placed into the generated HTML
private static String escapeHtml(String text) {
    // A null input is returned as null. The ampersand is replaced first so the entities added by
    // later replaces are not escaped again. For example, Tom & "Jerry" becomes Tom &amp;
    // &quot;Jerry&quot;.
    if (text == null)
        return text;
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
}

public static String  _acercade_click() throws Exception{
_menuopcion = "Acercade";
_arrancartimermenu();
return "";
}
/**
 * Loads the "spy" layout, sizes the web view to the whole activity, builds the language-specific
 * menu and sets up the JavaScript bridge. It then re-applies the saved camera lock and picks the
 * first page. It also reads the stored list, starts a fresh download and, on the first run only,
 * asks about the anti-spy service.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _dji = null;
String _contenido = "";
String _mensaje = "";
String _btn = "";
int _respuesta = 0;
mostCurrent._activity.LoadLayout("spy",mostCurrent.activityBA);
mostCurrent._webviews.setLeft((int) (0));
mostCurrent._webviews.setTop((int) (0));
mostCurrent._webviews.setHeight(mostCurrent._activity.getHeight());
mostCurrent._webviews.setWidth(mostCurrent._activity.getWidth());
// Only the exact code "esp" gets Spanish labels. Any other value gets English. The event names
// stay the same in both branches, so the same *_click handlers serve both languages.
if ((mostCurrent._general._gidioma).equals("esp")) { 
mostCurrent._activity.AddMenuItem("Protector AntiSpy Act/Des","AntiSpy");
mostCurrent._activity.AddMenuItem("Ir al inicio","Inicio");
mostCurrent._activity.AddMenuItem("Acerca de","Acercade");
mostCurrent._activity.AddMenuItem("Compartir","Compartir");
// The account entry appears only when premium mode is off.
if (mostCurrent._general._gmodopremium==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddMenuItem("Cuenta","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Idioma Ingles","Idioma");
mostCurrent._activity.AddMenuItem("Contacto","Contacto");
mostCurrent._activity.AddMenuItem("Legales","Legales");
mostCurrent._activity.AddMenuItem("Ayuda","Ayuda");
 }else {
mostCurrent._activity.AddMenuItem("AntiSpy Protector Act/Des","AntiSpy");
mostCurrent._activity.AddMenuItem("Go to home","Inicio");
mostCurrent._activity.AddMenuItem("About","Acercade");
mostCurrent._activity.AddMenuItem("Share","Compartir");
if (mostCurrent._general._gmodopremium==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddMenuItem("Account","Cuenta");
 };
mostCurrent._activity.AddMenuItem("Spanish Language","Idioma");
mostCurrent._activity.AddMenuItem("Contact","Contacto");
mostCurrent._activity.AddMenuItem("Legals","Legales");
mostCurrent._activity.AddMenuItem("Help","Ayuda");
 };
mostCurrent._mywebviewextrass.Initialize((android.webkit.WebView)(mostCurrent._webviews.getObject()));
// JavaScript in the pages calls back into this activity through "B4A"
_dji = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
_dji.Initialize(mostCurrent.activityBA);
mostCurrent._mywebviewextrass.AddJavascriptInterface(_dji,"B4A");
mostCurrent._webviews.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Restores the camera flag from preferences, then has _dobloqueocamara apply it to the device
// policy. Passing false means that missing admin rights lead to a request for them rather than
// clearing the flag.
mostCurrent._general._gantispycamarabloqueado = mostCurrent._general._gpreference.GetBoolean("CamaraBloqueado");
_dobloqueocamara(anywheresoftware.b4a.keywords.Common.False);
// The page depends on the pending flags, checked in this order: the about request, then a newly
// installed app, then the blocker notification, then the home page s_page0. The about flag is
// cleared before it is acted on so it fires only once.
if (mostCurrent._general._gmostraracercade) { 
mostCurrent._general._gmostraracercade = anywheresoftware.b4a.keywords.Common.False;
_acercade_click();
 }else {
if (mostCurrent._general._galertarantispyscanner) { 
_mostrarappinstalada();
 }else {
if (mostCurrent._general._gantispygotoblocker) { 
_analizarnotificacion(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._gantispygotoblocker = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 };
 };
 };
mostCurrent._activity.setTitle((java.lang.CharSequence)(mostCurrent._general._gpaquetenombre));
mostCurrent._general._galertarspy = anywheresoftware.b4a.keywords.Common.False;
// Lets queued UI messages run before the blocking file read and parse below.
anywheresoftware.b4a.keywords.Common.DoEvents();
// The copy saved by an earlier _jobdone is parsed first, so data is available before the download
// ends.
_contenido = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt");
mostCurrent._general._parsearcsvantivirus(mostCurrent.activityBA,_contenido);
// The download is asynchronous. Its result comes back through _jobdone under the job name "Job1".
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"Job1",antspy.getObject());
_job._download(mostCurrent._general._urllistado);
// Ask once whether the antispy service should be started
if (mostCurrent._general._gpreference.GetBoolean("PrimerAntiSpyServiceActivado")==anywheresoftware.b4a.keywords.Common.False) { 
_mensaje = "\u00bfQuiere activar el servicio antispy?";
_btn = "Si";
if ((mostCurrent._general._gidioma).equals("eng")) { 
_mensaje = "Do you want to activate the antispy services?";
_btn = "Yes";
 };
_respuesta = anywheresoftware.b4a.keywords.Common.Msgbox2(_mensaje,mostCurrent._general._gpaquetenombre,_btn,"","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s_icono_small.png").getObject()),mostCurrent.activityBA);
switch (_respuesta) {
case anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE: {
mostCurrent._general._gpreference.SetBoolean("AntiSpyServiceActivado",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._gantispyserviceactivado = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._antispyscanner.getObject()));
 break; }
}
;
// The flag is set whatever the user answered, so the question is not shown again.
mostCurrent._general._gpreference.SetBoolean("PrimerAntiSpyServiceActivado",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens the menu on the Menu key and maps Back to a parent page. The result is always true, so the
 * key is always reported as consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.OpenMenu();
 };
// Back key walks up the page hierarchy of the web view
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// The contains tests run in order and the first match wins. Most pages return to s_page0. s_page3
// and s_spy_info go to s_page2, s_page6 goes to s_page5, and a URL with "global2" goes to the app
// home through the general module. On s_page0 itself, Back starts the main activity. Any other URL
// uses the web view's own history.
if (mostCurrent._webviews.getUrl().contains("global2")) { 
mostCurrent._general._gohome(mostCurrent.activityBA);
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page3.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page2.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page2.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page1.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page5.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page4.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page6.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page5.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page7.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page8.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_app_detalle.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_popup")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_popup2.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_nfc_")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_audio.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_camera.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_spy_info.html")) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page2.html");
 }else 
{ if (mostCurrent._webviews.getUrl().contains("s_page0.html")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 }else {
mostCurrent._webviews.Back();
 }}}}}}}}}}}}}}}}};
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Handles the same pending flags as _activity_create, but checks the blocker before the new-app
 * alert, and it passes true to _analizarnotificacion. When neither the about flag nor the blocker
 * flag is set, it reloads the current page so its values are refreshed. s_page5 is not reloaded.
 * Any exception from the URL check is recorded and ignored.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._general._gmostraracercade) { 
mostCurrent._general._gmostraracercade = anywheresoftware.b4a.keywords.Common.False;
_acercade_click();
 }else {
if (mostCurrent._general._gantispygotoblocker) { 
mostCurrent._general._gantispygotoblocker = anywheresoftware.b4a.keywords.Common.False;
_analizarnotificacion(anywheresoftware.b4a.keywords.Common.True);
 }else {
if (mostCurrent._general._galertarantispyscanner) { 
_mostrarappinstalada();
 };
try { if (mostCurrent._webviews.getUrl().contains("s_page5.html")==anywheresoftware.b4a.keywords.Common.True) { 
 }else {
mostCurrent._webviews.LoadUrl(mostCurrent._webviews.getUrl());
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
 };
return "";
}
/**
 * Chooses the page from the lock state code of _getestadocamaraaudio. switchObjectToInt maps code
 * 1 to case 0 (s_audio), 2 to case 1 (s_camera) and 3 to case 2. There, a non-empty app list shows
 * s_page2 and an empty or uninitialized list shows s_page1. Code 0 matches no case and leaves the
 * current page in place.
 */
public static String  _analizarnotificacion(boolean _recienabierto) throws Exception{
int _estado = 0;
_estado = (int)(Double.parseDouble(_getestadocamaraaudio()));
switch (BA.switchObjectToInt(_estado,(int)(1),(int)(2),(int)(3))) {
case 0: {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_audio.html");
 break; }
case 1: {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_camera.html");
 break; }
case 2: {
if (mostCurrent._general._listaapp.IsInitialized()) { 
if (mostCurrent._general._listaapp.getSize()>0) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page2.html");
 }else {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page1.html");
 };
 }else {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page1.html");
 };
 break; }
}
;
return "";
}
public static String  _antispy_click() throws Exception{
_menuopcion = "AntiSpy";
_arrancartimermenu();
return "";
}
// Menu actions run from the timer tick, shortly after the menu closes
public static String  _arrancartimermenu() throws Exception{
// Tick event "timerMenu" after 100 ms. Delaying the action lets the menu close before the action
// loads a page or starts an activity.
mostCurrent._timermenu.Initialize(processBA,"timerMenu",(long) (100));
mostCurrent._timermenu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timermenu.setInterval((long) (100));
return "";
}
public static String  _ayuda_click() throws Exception{
_menuopcion = "Ayuda";
_arrancartimermenu();
return "";
}
public static String  _compartir_click() throws Exception{
mostCurrent._general._compartir(mostCurrent.activityBA);
return "";
}
/**
 * Raises the flag that makes the main activity show the purchase popup, then opens the main
 * activity.
 */
public static String  _comprarpro() throws Exception{
mostCurrent._general._gforzarpantallapopupcompra = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _contacto_click() throws Exception{
_menuopcion = "Contacto";
_arrancartimermenu();
return "";
}
public static String  _cuenta_click() throws Exception{
_menuopcion = "Cuenta";
_arrancartimermenu();
return "";
}
/**
 * Exceptions from the general module are recorded and give an empty string instead of propagating.
 */
public static String  _dameuno() throws Exception{
try { if (true) return mostCurrent._general._dameuno(mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _desintalarporpaquete(String _paquete) throws Exception{
mostCurrent._general._desintalarporpaquete(mostCurrent.activityBA,_paquete);
return "";
}
public static String  _dobloqueoaudio() throws Exception{
mostCurrent._general._dobloqueoaudio(mostCurrent.activityBA);
return "";
}
// Blocks or unblocks the camera through the device policy manager held by the AdminManager
public static String  _dobloqueocamara(boolean _quitaptr) throws Exception{
// Reaches the DevicePolicyManager ("dm") and the admin component ("rec") through reflection,
// because AdminManager does not expose them. setCameraDisabled is then called on dm with that
// component.
Object _rec = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
try { _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._manager);
_rec = new Object();
_rec = _r.GetField("rec");
_r.Target = _r.GetField("dm");
// Wanted locked but admin not active. With quitaptr false, admin rights are requested and the
// option "Bloquear" is queued. The timer tick then calls this method again with quitaptr true. If
// the admin is active by then, the camera is disabled. If not, the flag is cleared, so the request
// is made only once.
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._manager.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (_quitaptr==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._general._gantispycamarabloqueado = anywheresoftware.b4a.keywords.Common.False;
 }else {
if ((mostCurrent._general._gidioma).equals("esp")) { 
mostCurrent._manager.Enable(processBA,"Por favor habilite esta funcionalidad para bloquear la c\u00e1mara");
 }else {
mostCurrent._manager.Enable(processBA,"Please enable this feature to block the camera");
 };
_menuopcion = "Bloquear";
_arrancartimermenu();
 };
 }else {
_r.RunMethod4("setCameraDisabled",new Object[]{_rec,(Object)(anywheresoftware.b4a.keywords.Common.True)},new String[]{"android.content.ComponentName","java.lang.boolean"});
mostCurrent._general._gantispycamarabloqueado = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
// Unlocking re-enables the camera before giving up admin rights. The policy call needs those
// rights while admin is still active.
if (mostCurrent._manager.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_r.RunMethod4("setCameraDisabled",new Object[]{_rec,(Object)(anywheresoftware.b4a.keywords.Common.False)},new String[]{"android.content.ComponentName","java.lang.boolean"});
mostCurrent._manager.Disable();
mostCurrent._general._gantispycamarabloqueado = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 } 
       catch (Exception e) {
			// Any reflection or policy failure is recorded and shown as a long toast with the
			// exception message.
			processBA.setLastException(e); anywheresoftware.b4a.keywords.Common.ToastMessageShow("camara: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Returns "1" when the package label can be read and "0" when the lookup throws. Any exception
 * counts as absent.
 */
public static String  _existepaquete(String _paquete) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try { _pm.GetApplicationLabel(_paquete);
if (true) return "1";
 } 
       catch (Exception e) {
			processBA.setLastException(e); if (true) return "0";
 };
return "";
}
public static String  _exitaboutpro() throws Exception{
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
return "";
}
public static String  _getanalytics() throws Exception{
if (true) return mostCurrent._general._getanalytics(mostCurrent.activityBA);
return "";
}
/**
 * Returns the count left by the last _getaplicacionescongps call, so that builder must run first
 * for this value to be current.
 */
public static String  _getaplicaciogpscantidad() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._gantispygpscantidad);
return "";
}
/**
 * Filled in by _getaplicacionesconcamaraoaudio. It reads "0" or a stale value until that method
 * has run.
 */
public static String  _getaplicacioncamaraaudiocantidad() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._gantispycamaraaudiocantidad);
return "";
}
/**
 * An uninitialized list is reported as "0" rather than read.
 */
public static String  _getaplicacionescantidad() throws Exception{
if (mostCurrent._general._listaapp.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return BA.NumberToString(mostCurrent._general._listaapp.getSize());
 }else {
if (true) return BA.NumberToString(0);
 };
return "";
}
/**
 * Builds one HTML row per app that has camera, audio or a spy flag, and counts those apps in
 * general._gantispycamaraaudiocantidad. The count is reset to zero first, so repeated calls do not
 * add up. Rows link to s_page3 with the app id and the escaped name. An empty list gives "", and
 * any exception gives "problemas".
 */
public static String  _getaplicacionesconcamaraoaudio() throws Exception{
String _csvstr = "";
int _x = 0;
com.nordelor.antivirus.premium.iapp _i = null;
try { _csvstr = "";
mostCurrent._general._gantispycamaraaudiocantidad = (long) (0);
_i = new com.nordelor.antivirus.premium.iapp();
{
final int step4 = 1;
// The loop runs x from 0 to size minus 1 inclusive. With a size of 0 the limit is -1 and the body
// never runs.
final int limit4 = (int) (mostCurrent._general._listaapp.getSize()-1);
for (_x = (int) (0) ; (step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4); _x = ((int)(0 + _x + step4))  ) {
_i = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp.Get(_x));
if (_i._tienecamara || _i._tieneaudio || _i._esspy) { 
mostCurrent._general._gantispycamaraaudiocantidad = (long) (mostCurrent._general._gantispycamaraaudiocantidad+1);
_csvstr = _csvstr+"<div class='line'>";
_csvstr = _csvstr+"<div class='icon'>";
// The icon file is expected to be named after the app label. _mostrarappinstalada saves icons
// under that same name.
_csvstr = _csvstr+"<img src='"+escapeHtml(_i._nombre)+".png' alt=''>";
_csvstr = _csvstr+"</div>";
_csvstr = _csvstr+"<p><a href='s_page3.html?app="+_i._sapp+"&nombre="+escapeHtml(_i._nombre)+"'>"+escapeHtml(_i._nombre)+"</a></p>";
_csvstr = _csvstr+"<ul class='icons'>";
if (_i._tienecamara) { 
_csvstr = _csvstr+"<li><a href='#'><img src='s_list-icon-cam.png' alt=''></a></li>";
 };
if (_i._tieneaudio) { 
_csvstr = _csvstr+"<li><a href='#'><img src='s_list-icon-sound.png' alt=''></a></li>";
 };
_csvstr = _csvstr+"<li><a href='s_page3.html?app="+_i._sapp+"&nombre="+escapeHtml(_i._nombre)+"'><img src='s_list-icon-arrow.png' alt='' class='arrow'></a></li>";
_csvstr = _csvstr+"</ul>";
_csvstr = _csvstr+"</div>";
 };
 }
};
if (true) return _csvstr;
 } 
       catch (Exception e) {
			processBA.setLastException(e); try { if (true) return "problemas";
 } 
       catch (Exception e2) {
			processBA.setLastException(e2); };
 };
return "";
}
/**
 * Same pattern as the camera/audio builder, for apps with GPS. The rows carry no links or icons,
 * and the count goes to _gantispygpscantidad.
 */
public static String  _getaplicacionescongps() throws Exception{
String _csvstr = "";
int _x = 0;
com.nordelor.antivirus.premium.iapp _i = null;
try { _csvstr = "";
mostCurrent._general._gantispygpscantidad = (long) (0);
_i = new com.nordelor.antivirus.premium.iapp();
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._general._listaapp.getSize()-1);
for (_x = (int) (0) ; (step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4); _x = ((int)(0 + _x + step4))  ) {
_i = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp.Get(_x));
if (_i._tienegps) { 
mostCurrent._general._gantispygpscantidad = (long) (mostCurrent._general._gantispygpscantidad+1);
_csvstr = _csvstr+"<div class='line'>";
_csvstr = _csvstr+"<div class='icon'>";
_csvstr = _csvstr+"<img src='"+escapeHtml(_i._nombre)+".png' alt=''>";
_csvstr = _csvstr+"</div>";
_csvstr = _csvstr+"<p>"+escapeHtml(_i._nombre)+"</p>";
_csvstr = _csvstr+"<ul class='icons'>";
_csvstr = _csvstr+"</ul>";
_csvstr = _csvstr+"</div>";
 };
 }
};
if (true) return _csvstr;
 } 
       catch (Exception e) {
			processBA.setLastException(e); try { if (true) return "problemas";
 } 
       catch (Exception e2) {
			processBA.setLastException(e2); };
 };
return "";
}
/**
 * NFC variant of the builder. It fills _gantispynfccantidad, which _getaplicacionfccantidad
 * reports.
 */
public static String  _getaplicacionesconnfc() throws Exception{
String _csvstr = "";
int _x = 0;
com.nordelor.antivirus.premium.iapp _i = null;
try { _csvstr = "";
mostCurrent._general._gantispynfccantidad = (long) (0);
_i = new com.nordelor.antivirus.premium.iapp();
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._general._listaapp.getSize()-1);
for (_x = (int) (0) ; (step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4); _x = ((int)(0 + _x + step4))  ) {
_i = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp.Get(_x));
if (_i._tienenfc) { 
mostCurrent._general._gantispynfccantidad = (long) (mostCurrent._general._gantispynfccantidad+1);
_csvstr = _csvstr+"<div class='line'>";
_csvstr = _csvstr+"<div class='icon'>";
_csvstr = _csvstr+"<img src='"+escapeHtml(_i._nombre)+".png' alt=''>";
_csvstr = _csvstr+"</div>";
_csvstr = _csvstr+"<p>"+escapeHtml(_i._nombre)+"</p>";
_csvstr = _csvstr+"<ul class='icons'>";
_csvstr = _csvstr+"</ul>";
_csvstr = _csvstr+"</div>";
 };
 }
};
if (true) return _csvstr;
 } 
       catch (Exception e) {
			processBA.setLastException(e); try { if (true) return "problemas";
 } 
       catch (Exception e2) {
			processBA.setLastException(e2); };
 };
return "";
}
/**
 * Lists apps flagged as spy. Each row carries class 'delete' and an app attribute holding the
 * package id for the page's delete action. The count goes to _gantispymalwarecantidad.
 */
public static String  _getaplicacionesmalware() throws Exception{
String _csvstr = "";
int _x = 0;
com.nordelor.antivirus.premium.iapp _i = null;
try { _csvstr = "";
mostCurrent._general._gantispymalwarecantidad = (long) (0);
_i = new com.nordelor.antivirus.premium.iapp();
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._general._listaapp.getSize()-1);
for (_x = (int) (0) ; (step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4); _x = ((int)(0 + _x + step4))  ) {
_i = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp.Get(_x));
if (_i._esspy) { 
mostCurrent._general._gantispymalwarecantidad = (long) (mostCurrent._general._gantispymalwarecantidad+1);
_csvstr = _csvstr+"<div class='line'>";
_csvstr = _csvstr+"<div class='icon'>";
_csvstr = _csvstr+"<img src='"+escapeHtml(_i._nombre)+".png' alt=''>";
_csvstr = _csvstr+"</div>";
_csvstr = _csvstr+"<p><a class='delete' app='"+_i._sapp+"' href='#'>"+escapeHtml(_i._nombre)+"</a></p>";
_csvstr = _csvstr+"<ul class='icons'>";
_csvstr = _csvstr+"<li><a class='delete' app='"+_i._sapp+"' href='#'><img src='s_list-icon-delete.png' alt=''></a></li>";
_csvstr = _csvstr+"</ul>";
_csvstr = _csvstr+"</div>";
 };
 }
};
if (true) return _csvstr;
 } 
       catch (Exception e) {
			processBA.setLastException(e); try { if (true) return "problemas";
 } 
       catch (Exception e2) {
			processBA.setLastException(e2); };
 };
return "";
}
public static String  _getaplicacionfccantidad() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._gantispynfccantidad);
return "";
}
public static String  _getaplicacionmalwarecantidad() throws Exception{
if (true) return BA.NumberToString(mostCurrent._general._gantispymalwarecantidad);
return "";
}
public static String  _getaudiobloqueado() throws Exception{
if (mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "1";
 }else {
if (true) return "0";
 };
return "";
}
/**
 * Returns "1" when either lock is on, and "0" only when both are off.
 */
public static String  _getcamaraaudiobloqueado() throws Exception{
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True || mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "1";
 }else {
if (true) return "0";
 };
return "";
}
public static String  _getcamarabloqueado() throws Exception{
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "1";
 }else {
if (true) return "0";
 };
return "";
}
/**
 * Passes the current URL to the general module to get the page name.
 */
public static String  _getcurrentpage() throws Exception{
if (true) return mostCurrent._general._getlastpartofurl(mostCurrent.activityBA,mostCurrent._webviews.getUrl());
return "";
}
public static String  _getesmodopremium() throws Exception{
if (mostCurrent._general._gmodopremium) { 
if (true) return BA.NumberToString(1);
 }else {
if (true) return BA.NumberToString(0);
 };
return "";
}
// 0 = nothing blocked, 1 = audio only, 2 = camera only, 3 = both
public static String  _getestadocamaraaudio() throws Exception{
// The four tests cover every combination of the two flags, so the starting -1 is always
// overwritten. For example, camera on and audio off gives 2.
int _estado = 0;
_estado = (int) (-1);
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.False && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.False) { 
_estado = (int) (0);
 };
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.False && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.True) { 
_estado = (int) (1);
 };
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.False) { 
_estado = (int) (2);
 };
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.True) { 
_estado = (int) (3);
 };
if (true) return BA.NumberToString(_estado);
return "";
}
/**
 * Returns "0" when GPS is on or when the location lookup through ABWifi reports success. Otherwise
 * it returns "1".
 */
public static String  _getgpsbloqueado() throws Exception{
anywheresoftware.b4a.gps.GPS _gps = null;
com.AB.ABWifi.ABWifi _wifi = null;
_gps = new anywheresoftware.b4a.gps.GPS();
_gps.Initialize("gps");
if (_gps.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "0";
 }else {
_wifi = new com.AB.ABWifi.ABWifi();
if (_wifi.ABGetLocation(processBA,"ABGetLocation")) { 
if (true) return "0";
 }else {
if (true) return "1";
 };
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
/**
 * Three states: "-1" when the device has no NFC, "1" when NFC is enabled and "0" when it exists
 * but is off.
 */
public static String  _getnfcbloqueado() throws Exception{
anywheresoftware.b4a.objects.NFC _nfc = null;
raphaelcno.b4a.nfcforeground.NfcForeground _nfcfore = null;
_nfc = new anywheresoftware.b4a.objects.NFC();
_nfcfore = new raphaelcno.b4a.nfcforeground.NfcForeground();
if (_nfcfore.NfcExists(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "-1";
 }else {
if (_nfcfore.NfcEnabled(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "1";
 }else {
if (true) return "0";
 };
 };
return "";
}
/**
 * Failure, for example when the new-app record is not set, is logged and gives "".
 */
public static String  _getpermisoshtmlappnueva() throws Exception{
try { if (true) return mostCurrent._general._appnueva._antispypermisos;
 } 
       catch (Exception e) {
			processBA.setLastException(e); anywheresoftware.b4a.keywords.Common.Log("error getPermisosHtmlAppNueva:"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
if (true) return "";
 };
return "";
}
/**
 * Linear search of the app list by package id. The first match returns its permissions HTML. No
 * match or an exception gives "".
 */
public static String  _getpermisoshtmlbyapp(String _nombre) throws Exception{
com.nordelor.antivirus.premium.iapp _i = null;
int _x = 0;
try { _i = new com.nordelor.antivirus.premium.iapp();
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._general._listaapp.getSize()-1);
for (_x = (int) (0) ; (step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2); _x = ((int)(0 + _x + step2))  ) {
_i = (com.nordelor.antivirus.premium.iapp)(mostCurrent._general._listaapp.Get(_x));
if (_i._sapp.equals(_nombre)) { 
if (true) return _i._antispypermisos;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
if (true) return "";
return "";
}
public static String  _getprogreso() throws Exception{
// The divisor is total plus 1, so a total of 0 divides by 1. For example, cantidad 5 and total 9
// give floor(500 / 10) = 50, formatted with no decimals as "50".
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._general._cantidad*100)/(double)(mostCurrent._general._total+1)),(int) (0),(int) (0));
return "";
}
/**
 * Runs through initializeGlobals before activity_create, so each new instance gets fresh wrappers
 * and an empty pending menu option.
 */
public static String  _globals() throws Exception{
mostCurrent._webviews = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._mywebviewextrass = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._timermenu = new anywheresoftware.b4a.objects.Timer();
_menuopcion = "";
mostCurrent._manager = new anywheresoftware.b4a.objects.AdminManager();
return "";
}
/**
 * Lets a caller trigger the same Back navigation as the hardware key.
 */
public static String  _goback() throws Exception{
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
public static String  _gonovedades() throws Exception{
_menuopcion = "Novedades";
_arrancartimermenu();
return "";
}
public static String  _idioma_click() throws Exception{
_menuopcion = "Idioma";
_arrancartimermenu();
return "";
}
public static String  _inicio_click() throws Exception{
_menuopcion = "Inicio";
_arrancartimermenu();
return "";
}
/**
 * On success, the Job1 text replaces the stored default.txt and is parsed, but only when it is
 * longer than 40 characters. A shorter response leaves the stored copy and the parsed data as they
 * were. The job is always released at the end.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _contenido = "";
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (anywheresoftware.b4a.BA.switchObjectToInt(_job._jobname,"Job1")) {
case 0: {
_contenido = _job._getstring();
if (_contenido.length()>40) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt",_contenido);
mostCurrent._general._parsearcsvantivirus(mostCurrent.activityBA,_contenido);
 };
 break; }
}
;
 }else {
// Download failed: fall back to the stored copy
_contenido = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt");
mostCurrent._general._parsearcsvantivirus(mostCurrent.activityBA,_contenido);
 };
_job._release();
return "";
}
public static String  _legales_click() throws Exception{
_menuopcion = "Legales";
_arrancartimermenu();
return "";
}
/**
 * Runs only while the new-app alert flag is set. It reads the installed app's label, saves its
 * icon as a PNG named after the label and opens s_app_detalle with the URL-encoded name and the
 * package id. On failure it logs the error and shows s_page0. In both cases the flag is cleared
 * and the notifications are saved, so the alert is shown once.
 */
public static String  _mostrarappinstalada() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrawable = null;
try { if (mostCurrent._general._galertarantispyscanner) { 
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
mostCurrent._general._appnueva._nombre = _pm.GetApplicationLabel(mostCurrent._general._appnueva._sapp);
_bmpdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpdrawable.setObject(mostCurrent._general._iconobitmap(mostCurrent.activityBA,mostCurrent._general._pm.GetApplicationIcon(mostCurrent._general._appnueva._sapp)));
mostCurrent._general._savebmp(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmpdrawable.getBitmap()))),mostCurrent._general._appnueva._nombre+".png");
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_app_detalle.html?nombre="+android.net.Uri.encode(mostCurrent._general._appnueva._nombre)+"&app="+mostCurrent._general._appnueva._sapp);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); anywheresoftware.b4a.keywords.Common.Log("error en MostrarAppInstalada: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_page0.html");
 };
mostCurrent._general._galertarantispyscanner = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._general._guardarnotificaciones(mostCurrent.activityBA);
return "";
}
public static String  _openmenu() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _procesos_click() throws Exception{
_menuopcion = "Procesos";
_arrancartimermenu();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The permission-calculation flag is raised before the list load so that this load also computes
 * the permissions.
 */
public static String  _scaneogenera() throws Exception{
mostCurrent._general._mcalcularaplicacionconpermisos = anywheresoftware.b4a.keywords.Common.True;
if (true) return mostCurrent._general._cargarlista(mostCurrent.activityBA);
return "";
}
/**
 * Only "1" enables the audio lock. Any other string disables it. The value is saved to preferences
 * and then applied through the general module.
 */
public static String  _setaudiobloqueado(String _estado) throws Exception{
if ((_estado).equals("1")) { 
mostCurrent._general._gantispyaudiobloqueado = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._general._gantispyaudiobloqueado = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._general._gpreference.SetBoolean("AudioBloqueado",mostCurrent._general._gantispyaudiobloqueado);
_dobloqueoaudio();
return "";
}
/**
 * Shows a four-choice dialog with the current mode preselected, using the same 0 to 3 codes as
 * _getestadocamaraaudio. The chosen index sets both locks. For example, 2 turns audio off and
 * camera on. Any other result leaves both as they were. The current page is then reloaded to show
 * the new state.
 */
public static String  _setcamaraaudiobloqueado() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
String _titulo = "";
int _estado = 0;
int _resp = 0;
try { _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
if ((mostCurrent._general._gidioma).equals("esp")) { 
_l.Add((Object)("Sin bloqueos"));
_l.Add((Object)("Bloquear audio solamente"));
_l.Add((Object)("Bloquear c\u00e1mara solamente"));
_l.Add((Object)("Bloquear todo"));
 }else {
_l.Add((Object)("Disable"));
_l.Add((Object)("Audio Lock only"));
_l.Add((Object)("Camera Lock only"));
_l.Add((Object)("Full Lock"));
 };
_estado = (int) (-1);
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.False && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.False) { 
_estado = (int) (0);
 };
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.False && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.True) { 
_estado = (int) (1);
 };
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.False) { 
_estado = (int) (2);
 };
if (mostCurrent._general._gantispycamarabloqueado==anywheresoftware.b4a.keywords.Common.True && mostCurrent._general._gantispyaudiobloqueado==anywheresoftware.b4a.keywords.Common.True) { 
_estado = (int) (3);
 };
_titulo = "";
if ((mostCurrent._general._gidioma).equals("esp")) { 
_titulo = "Seleccione el Modo de Bloqueo";
 }else {
_titulo = "Select the hardware-lock type";
 };
_resp = anywheresoftware.b4a.keywords.Common.InputList(_l,_titulo,_estado,mostCurrent.activityBA);
if (_resp==0) { 
_setaudiobloqueado("0");
_setcamarabloqueado("0");
 };
if (_resp==1) { 
_setaudiobloqueado("1");
_setcamarabloqueado("0");
 };
if (_resp==2) { 
_setaudiobloqueado("0");
_setcamarabloqueado("1");
 };
if (_resp==3) { 
_setaudiobloqueado("1");
_setcamarabloqueado("1");
 };
mostCurrent._webviews.LoadUrl(mostCurrent._webviews.getUrl());
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Only "1" locks the camera. The value is saved under "CamaraBloqueado", which _activity_create
 * reads back, and then applied through _dobloqueocamara with quitaptr false.
 */
public static String  _setcamarabloqueado(String _estado) throws Exception{
if ((_estado).equals("1")) { 
mostCurrent._general._gantispycamarabloqueado = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._general._gantispycamarabloqueado = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._general._gpreference.SetBoolean("CamaraBloqueado",mostCurrent._general._gantispycamarabloqueado);
_dobloqueocamara(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _setgpsbloqueado() throws Exception{
anywheresoftware.b4a.gps.GPS _gps = null;
_gps = new anywheresoftware.b4a.gps.GPS();
_gps.Initialize("gps");
// The app does not switch GPS itself. It opens the system location settings screen.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)((_gps.getLocationSettingsIntent())));
return "";
}
public static String  _setnfcbloqueado() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the system NFC settings screen so the user can change NFC there.
_in.Initialize("android.settings.NFC_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)((_in.getObject())));
return "";
}
/**
 * Shows or removes notification id 4 depending on the lock state. Code 0 cancels it. Codes 1 to 3
 * post an ongoing notification with a title for the state in the current language, which opens the
 * main activity. The premium icon replaces the default one when premium mode is on.
 */
public static String  _setnotificacionbloqueos() throws Exception{
int _estado = 0;
anywheresoftware.b4a.objects.NotificationWrapper _no = null;
String _titulo = "";
anywheresoftware.b4a.keywords.Common.Log("setNotificacionBloqueos");
_estado = (int)(Double.parseDouble(_getestadocamaraaudio()));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_estado));
_no = new anywheresoftware.b4a.objects.NotificationWrapper();
_titulo = "";
if ((mostCurrent._general._gidioma).equals("esp")) { 
if (_estado==1) { 
_titulo = "Mic bloqueado";};
if (_estado==2) { 
_titulo = "Camara bloqueada";};
if (_estado==3) { 
_titulo = "Camara y mic bloqueados";};
 }else {
if (_estado==1) { 
_titulo = "Mic locked";};
if (_estado==2) { 
_titulo = "Camera locked";};
if (_estado==3) { 
_titulo = "Camera and mic locked";};
 };
_no.Initialize();
_no.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_no.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_no.setIcon("spy");
if (mostCurrent._general._gmodopremium) { 
_no.setIcon("pro");
 };
_no.setLight(anywheresoftware.b4a.keywords.Common.True);
_no.setSound(anywheresoftware.b4a.keywords.Common.True);
_no.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_no.setNumber((int) (1));
if (_estado==0) { 
_no.Cancel((int) (4));
anywheresoftware.b4a.keywords.Common.Log("cancel");
 }else 
{ if (_estado==1 || _estado==2 || _estado==3) { 
_no.SetInfo2(processBA,"AntispyProtector",_titulo,"antispy_block",mostCurrent._main.getObject());
_no.Notify((int) (4));
anywheresoftware.b4a.keywords.Common.Log("notifico");
 };};
return "";
}
/**
 * Disables the timer first so each queued menu action runs once. It then dispatches on the option
 * name by its index in the list. The language option finishes this screen and restarts the main
 * activity with a change-language flag. The contact, help and legal options build a browser
 * address from the first two letters of the language code, for example "esp" gives "es".
 */
public static String  _timermenu_tick() throws Exception{
mostCurrent._timermenu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
switch (anywheresoftware.b4a.BA.switchObjectToInt(mostCurrent._menuopcion,"AntiSpy","Acercade","Cuenta","Idioma","Inicio","Novedades","Contacto","Ayuda","Legales","Bloquear")) {
case 0: {
// Toggles the saved service flag, then starts or stops the scanner service to match and shows a
// confirmation popup page.
if (mostCurrent._general._gantispyserviceactivado) { 
mostCurrent._general._gantispyserviceactivado = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._general._gantispyserviceactivado = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._general._gpreference.SetBoolean("AntiSpyServiceActivado",mostCurrent._general._gantispyserviceactivado);
if (mostCurrent._general._gantispyserviceactivado) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._antispyscanner.getObject()));
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_popup1.html");
 }else {
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._antispyscanner.getObject()));
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_popup2.html");
 };
 break; }
case 1: {
// In premium mode, the about page is shown by the main activity through the flag, and this method
// returns before _menuopcion is cleared.
if (mostCurrent._general._gmodopremium) { 
mostCurrent._general._gmostraracercade = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
 }else {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_about.html");
 };
 break; }
case 2: {
if (mostCurrent._general._gmodopremium) { 
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_about.html");
 }else {
mostCurrent._webviews.LoadUrl("file:///"+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool/s_pro.html");
 };
 break; }
case 3: {
mostCurrent._general._debecambiaridioma = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
if (true) return "";
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 break; }
case 5: {
if ((mostCurrent._general._gidioma).equals("esp")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://vendor.example/es/benefits.html")));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://vendor.example/en/benefits.html")));
 };
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma.substring(0,2)+"/contact.html")));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma.substring(0,2)+"/manual.html")));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.vendor.example/"+mostCurrent._general._gidioma.substring(0,2)+"/legal.html")));
 break; }
// Second pass of the camera lock requested by _dobloqueocamara. With quitaptr true, a lock that
// still lacks admin rights is dropped instead of asked for again.
case 9: {
_dobloqueocamara(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
_menuopcion = "";
return "";
}
// Links outside the local pages open in the external browser
public static boolean  _webviews_overrideurl(String _url) throws Exception{
// Returning true tells the web view the URL was handled. Local file: URLs return false so the web
// view loads them itself. Any failure is recorded and also returns false.
boolean _res = false;
try { if (_url.startsWith("file:")==anywheresoftware.b4a.keywords.Common.True) { 
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url)));
_res = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return _res;
}

/**
 * Turns an Android menu click into a B4A event. It always returns true so Android treats the click
 * as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
}
