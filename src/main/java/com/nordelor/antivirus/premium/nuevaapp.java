/*
 * Watches for newly installed packages and tells the user whether each one is rated dangerous or
 * secure. Once the service is created, _service_create sets up a PhoneEvents listener, and each
 * package-added event starts an HTTP download of a list from general's URL. The job is tagged with
 * the package name. When the download completes, _jobdone caches and parses the list, or parses
 * the cached copy if the download failed. It then builds an iapp from the package's requested
 * permissions and posts one of two notifications based on the iapp's score. State is shared
 * through static fields and mostCurrent._general, so the handlers depend on the service instance
 * being alive.
 */
package com.nordelor.antivirus.premium;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class nuevaapp extends Service {

/* Esta clase escuchara cuando se instale una nueva app
 * arrojando un evento para conocer el packageName pero
 * ademas debera verificar que app es nueva para guardar
 * los permisos que pide.
 */
    public static PhoneEvents _newapp = null;
    /**
     * Set when a download starts and overwritten from the job tag when it ends, so the tag, not
     * this field, decides which package a result belongs to when downloads overlap.
     */
    public static String _lastpackage = "";

public static Class<?> getObject() {
		return nuevaapp.class;

	}
	/**
	 * Assigned in onCreate and cleared in onDestroy; every handler reaches general and main
	 * through it.
	 */
	static nuevaapp mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	@Override
	public void onCreate() {
		mostCurrent = this;
        // processBA is created once per process, so a later re-creation of the service reuses it
        // and skips process-global initialization and sub loading.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.nuevaapp");
			try {
				// Runs main.initializeProcessGlobals by reflection; any failure is rethrown
				// unchecked, which aborts service creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(getClass());
			anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        // A fresh helper and the service binding are attached to the shared processBA on every
        // creation, not only the first.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
		
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.nuevaapp", processBA, _service);
        BA.LogInfo("** Service (nuevaapp) Create **");
		processBA.raiseEvent(null, "service_create");
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	 @Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
        // Not sticky: if the process is killed, the service only comes back when another start
        // intent arrives.
        return android.app.Service.START_NOT_STICKY;
	}
	/**
	 * If service_start declares a parameter, it receives a wrapper around the original broadcast
	 * that nuevaapp_BR nested under b4a_internal_intent, or around the start intent itself. A null
	 * intent yields an empty wrapper. A service_start without parameters is raised with no
	 * arguments, and nothing is raised if the sub does not exist.
	 */
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (nuevaapp) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
				if (intent != null) {
					if (intent.hasExtra("b4a_internal_intent")) {
						iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
					}
					else iw.setObject(intent);
				}
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	/**
	 * Turns any broadcast into a service start and keeps the original intent as an extra so
	 * handleStart can unwrap it.
	 */
	public static class nuevaapp_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, nuevaapp.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    @Override 
	public void onDestroy() {
        BA.LogInfo("** Service (nuevaapp) Destroy **");
		// service_destroy is raised before the service and mostCurrent are cleared, so the sub
		// still sees them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		nuevaapp.mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public httputils2service _httputils2service = null;
public com.nordelor.antivirus.premium.main _main = null;
public com.nordelor.antivirus.premium.general _general = null;
public com.nordelor.antivirus.premium.datos _datos = null;
public com.nordelor.antivirus.premium.arranca _arranca = null;
public com.nordelor.antivirus.premium.acttemperatura _acttemperatura = null;
public com.nordelor.antivirus.premium.optimizador _optimizador = null;
public com.nordelor.antivirus.premium.antivirus _antivirus = null;
public com.nordelor.antivirus.premium.inicializador _inicializador = null;
public com.nordelor.antivirus.premium.listado _listado = null;
public com.nordelor.antivirus.premium.antspy _antspy = null;
public com.nordelor.antivirus.premium.audiobloqueador _audiobloqueador = null;
public com.nordelor.antivirus.premium.antispyscanner _antispyscanner = null;
public com.nordelor.antivirus.premium.temp _temp = null;
public com.nordelor.antivirus.premium.mensajes _mensajes = null;
public com.nordelor.antivirus.premium.upchecker _upchecker = null;
public com.nordelor.antivirus.premium.alerta _alerta = null;
public static String _process_globals() throws Exception{
// The listener is only constructed here; it starts delivering events once _service_create
// initializes it.
_newapp = new PhoneEvents();
_lastpackage = "";
return "";
}
public static String  _service_create() throws Exception{
// The "newApp" prefix is what routes package-added events to _newapp_packageadded.
_newapp.Initialize(processBA,"newApp");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _newapp_packageadded(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
// skip this app's own packages
if (_packagename.contains("cool.")==anywheresoftware.b4a.keywords.Common.False) { 
// For example, "package:com.example.app" becomes "com.example.app" before analysis.
_analizarnuevoapp(_packagename.replace("package:",""));
 };
return "";
}
public static String  _analizarnuevoapp(String _packagename) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// Completion is delivered to _jobdone in this class, and the package name travels in the job tag
// because several downloads may be in flight.
_job._initialize(processBA,"Job1",nuevaapp.getObject());
_job._tag = _packagename;
_job._download((mostCurrent._general._urllistado));
_lastpackage = _packagename;
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _s = "";
String[] _pers = null;
com.nordelor.antivirus.premium.iapp _app = null;
int _i = 0;
anywheresoftware.b4a.objects.NotificationWrapper _notify = null;
// When this general flag is true, the job is only released: nothing is parsed, notified or saved.
if (mostCurrent._general._galertarantispyscanner==anywheresoftware.b4a.keywords.Common.False) { 
if (_job._success) { 
// Job1 and Job2 take the same path; any other job name skips parsing but still goes on to the
// notification.
switch (BA.switchObjectToInt(_job._jobname,"Job1","Job2")) {
case 0:
case 1: {
_s = _job._getstring();
// A body of 40 characters or fewer is neither cached nor parsed, so the previous default.txt stays
// in place; a 30-character reply, for example, changes nothing.
if (_s.length()>40) { 
// cache the downloaded list for offline use
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt",_s);
mostCurrent._general._parsearcsvantivirus(nuevaapp.processBA,_s);
 };
 break; }
}
;
 }else {
// download failed: use the cached list
_s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/cool","default.txt");
mostCurrent._general._parsearcsvantivirus(nuevaapp.processBA,_s);
 };
_job._release();
// The package is read back from the job's own tag rather than trusting whatever the last started
// download wrote.
_lastpackage = BA.ObjectToString(_job._tag);
_pers = nuevaapp._getpermissions(_lastpackage);
_app = new com.nordelor.antivirus.premium.iapp();
_app._initialize(processBA);
_app._sapp /*String*/  = _lastpackage;
_app._nombre /*String*/  = mostCurrent._general._pm /*anywheresoftware.b4a.phone.PackageManagerWrapper*/ .GetApplicationLabel(_lastpackage);
{
final int step9 = 1;
// With an empty permission array the limit is -1, so the loop adds nothing.
final int limit9 = (int) (_pers.length-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_app._permisos /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(_pers[_i]));
 }
};
_app._calcular /*int*/ ();
// A _valor above 12 picks the dangerous text, and 12 or less picks the secure text. Both branches
// store the app in general._appnueva and build the same notification apart from its wording.
if (_app._valor /*int*/ >12) { 
mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/  = _app;
_notify = new anywheresoftware.b4a.objects.NotificationWrapper();
_notify.Initialize();
_notify.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_notify.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notify.setIcon("ant");
// Premium mode replaces the default icon.
if (mostCurrent._general._gmodopremium) { 
_notify.setIcon("pro");
 };
_notify.setLight(anywheresoftware.b4a.keywords.Common.True);
_notify.setSound(anywheresoftware.b4a.keywords.Common.True);
_notify.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notify.setNumber((int) (1));
if (mostCurrent._general._gidioma /*String*/ .equals("esp")==anywheresoftware.b4a.keywords.Common.True) { 
_notify.SetInfo(nuevaapp.processBA,"Aplicación peligrosa detectada","Toque aquí para ver detalles",(Object)(mostCurrent._main.getObject()));
 }else {
_notify.SetInfo(nuevaapp.processBA,"Danger application detected","Touch here to view details",(Object)(mostCurrent._main.getObject()));
 };
// Every notification uses id 1, so a newer install replaces the previous alert rather than
// stacking.
_notify.Notify((int) (1));
 }else {
mostCurrent._general._appnueva /*com.nordelor.antivirus.premium.iapp*/  = _app;
_notify = new anywheresoftware.b4a.objects.NotificationWrapper();
_notify.Initialize();
_notify.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_notify.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notify.setIcon("ant");
if (mostCurrent._general._gmodopremium) { 
_notify.setIcon("pro");
 };
_notify.setLight(anywheresoftware.b4a.keywords.Common.True);
_notify.setSound(anywheresoftware.b4a.keywords.Common.True);
_notify.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notify.setNumber((int) (1));
if (mostCurrent._general._gidioma /*String*/ .equals("esp")==anywheresoftware.b4a.keywords.Common.True) { 
_notify.SetInfo(nuevaapp.processBA,"Aplicación Segura detectada","Toque aquí para ver detalles",(Object)(mostCurrent._main.getObject()));
 }else {
_notify.SetInfo(nuevaapp.processBA,"Secure application detected","Touch here to view details",(Object)(mostCurrent._main.getObject()));
 };
_notify.Notify((int) (1));
 }
;
// Runs after either branch, so both dangerous and secure results are flagged and persisted.
mostCurrent._general._galertarantivirus /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._general._guardarnotificaciones(nuevaapp.processBA);
 }else {
_job._release();
 };
return "";
}
/**
 * Calls PackageManager.getPackageInfo with GET_PERMISSIONS through reflection and returns the
 * requestedPermissions array. It never returns null; a package with no permissions gives an empty
 * array.
 */
public static String[]  _getpermissions(String _package) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
String[] _p = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = (Object)(_rf.GetContext(processBA));
_rf.Target = _rf.RunMethod("getPackageManager");
_rf.Target = _rf.RunMethod4("getPackageInfo",new Object[]{(Object)(_package),(Object)(android.content.pm.PackageManager.GET_PERMISSIONS)},new String[]{"java.lang.String","java.lang.int"});
// This placeholder empty array is overwritten by the field read on the next statement.
_p = new String[(int) (0)];
java.util.Arrays.fill(_p,"");
_p = (String[])(_rf.GetField("requestedPermissions"));
// packages without permissions report null
if (_p== null) { 
_p = new String[(int) (0)];
java.util.Arrays.fill(_p,"");};
return _p;
}
}
