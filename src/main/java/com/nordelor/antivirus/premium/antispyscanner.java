/*
 * Listens for newly installed packages through PhoneEvents. When a new app shows camera, audio or
 * spy traits, it stores the app in general, sets the alert flag and posts a notification that
 * opens main. The PhoneEvents object is created in _process_globals and starts listening in
 * _service_create under the prefix newApp, so each added package reaches _newapp_packageadded;
 * _service_destroy stops it. The surrounding service wrapper builds processBA on the first create
 * and unwraps relayed broadcasts on each start.
 */
package com.nordelor.antivirus.premium;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.PhoneEvents;

public class antispyscanner extends Service {
	public static Class<?> getObject() {
		return antispyscanner.class;
	}
	static antispyscanner mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	@Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.antispyscanner");
			try {
				Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Service (antispyscanner) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (antispyscanner) Start **");
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		if (intent != null) {
			if (intent.hasExtra("b4a_internal_intent"))
				iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
			else
				iw.setObject(intent);
		}
		processBA.raiseEvent(null, "service_start", iw);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	public static class antispyscanner_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, antispyscanner.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (antispyscanner) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

/**
 * Created once per process. Initialize with the prefix "newApp" ties package-added events to
 * _newapp_packageadded.
 */
public static PhoneEvents _newapp = null;
public static String  _process_globals() throws Exception{
_newapp = new PhoneEvents();
return "";
}
public static String  _service_create() throws Exception{
_newapp.Initialize(processBA,"newApp");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
// Stops the listener, so no package events arrive once the service is gone.
_newapp.StopListening();
return "";
}
// A new app with camera, audio or spy traits raises the anti-spy alert, shown by antspy through main.
public static String  _newapp_packageadded(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
String _paquete = "";
String[] _pers = null;
com.nordelor.antivirus.premium.iapp _app = null;
anywheresoftware.b4a.objects.NotificationWrapper _notify = null;
// The package arrives as "package:<name>" and the prefix is stripped, e.g. "package:x.y" becomes
// "x.y".
_paquete = _packagename.replace("package:","");
// skip this suite's own packages
if (_paquete.contains("cool.") || (_paquete).equals(general._gpaquetecodigo)) {
return "";
 };
try {
// the risk list cached by the tools, when no tool has parsed it in this process
if (general._listadocsv.IsInitialized()==Common.False || general._listadocsv.getSize()==0) {
general._parsearcsvantivirus(processBA,Common.File.ReadString(Common.File.getDirInternal()+"/cool","default.txt"));
 };
_pers = general._getpermissions(processBA,_paquete);
_app = new com.nordelor.antivirus.premium.iapp();
_app._initialize(processBA);
_app._sapp = _paquete;
// Package name, permissions and label are all set on the iapp before _calcular runs.
for (int _i = 0; _i < _pers.length; _i++) {
_app._permisos.Add((Object)(_pers[_i]));
 }
_app._nombre = general._getpackagelabel(processBA,_paquete);
_app._calcular();
if (_app._tienecamara || _app._tieneaudio || _app._esspy) {
// The app and the flag are stored in general before _guardarnotificaciones runs and before the
// notification is built.
general._appnueva = _app;
general._galertarantispyscanner = Common.True;
general._guardarnotificaciones(processBA);
_notify = new anywheresoftware.b4a.objects.NotificationWrapper();
_notify.Initialize();
_notify.setInsistent(Common.False);
_notify.setAutoCancel(Common.True);
// The pro icon replaces the spy icon when premium mode is on.
_notify.setIcon("spy");
if (general._gmodopremium) {
_notify.setIcon("pro");
 };
_notify.setLight(Common.True);
_notify.setSound(Common.True);
_notify.setNumber((int) (1));
if ((general._gidioma).equals("esp")) {
// The tag antispy_app reaches main as Notification_Tag, where _mostrarpantalla routes it to
// antspy.
_notify.SetInfo2(processBA,"Aplicación espía detectada","Toque aquí para ver detalles","antispy_app",(Object)(main.getObject()));
 }else {
_notify.SetInfo2(processBA,"Spy application detected","Touch here to view details","antispy_app",(Object)(main.getObject()));
 };
// Notification id 5 is fixed, so a later detection replaces this notification instead of adding
// another.
_notify.Notify((int) (5));
 };
 }
catch (Exception e) {
// Any failure is recorded and logged, and the event still returns normally.
processBA.setLastException(e);
Common.Log("antispyscanner: "+e);
 };
return "";
}
}
