package com.nordelor.antivirus.premium;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

/**
 * Background service that reschedules itself every 30 seconds. For the lite package in premium
 * mode, it records the first run time and ends the trial once checkearlitevencido reports it
 * expired.
 */
public class upchecker extends Service{
	/**
	 * Receiver for scheduled starts. It forwards the received intent under "b4a_internal_intent"
	 * so handleStart can hand the event sub the original intent.
	 */
	public static class upchecker_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, upchecker.class);
			// A null intent is not wrapped, so handleStart then passes the outer service intent
			// itself.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
   static upchecker mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
	public Common __c = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public general _general = null;
	public datos _datos = null;
	public arranca _arranca = null;
	public acttemperatura _acttemperatura = null;
	public optimizador _optimizador = null;
	public antivirus _antivirus = null;
	public inicializador _inicializador = null;
	public listado _listado = null;
	public antspy _antspy = null;
	public audiobloqueador _audiobloqueador = null;
	public nuevaapp _nuevaapp = null;
	public antispyscanner _antispyscanner = null;
	public temp _temp = null;
	public mensajes _mensajes = null;
	public alerta _alerta = null;


	public static Class<?> getObject() {
	  return upchecker.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
	    // processBA is static and built once per process. A later onCreate after a destroy reuses
	    // it and skips global initialization and sub loading.
	    if (processBA == null) {
		    processBA = new BA(this, null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.upchecker");
            try {
                // All process globals of the app are initialized through main by reflection. Any
                // failure aborts creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs so handleStart can look up "service_start" and check its parameter
            // count.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Set again on every create because onDestroy clears it.
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.upchecker", processBA, _service);
		}
        BA.LogInfo("** Service (upchecker) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	handleStart(intent);
        // Not sticky, so the system does not restart the service after the process is killed.
        // Later runs come from the StartServiceAt schedule.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (upchecker) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The event sub gets an IntentWrapper only if it declares a parameter. The wrapper
    		// stays uninitialized when the start intent is null.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Starts coming through upchecker_BR carry the original intent in the extra,
    				// so that one is unwrapped.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (upchecker) Destroy **");
		// The destroy event runs before the service reference is cleared and the process is marked
		// paused.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 30;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 34;BA.debugLine="End Sub";
return "";
}
public static String  _service_create() throws Exception{
 //BA.debugLineNum = 37;BA.debugLine="Sub Service_Create";
 //BA.debugLineNum = 42;BA.debugLine="End Sub";
return "";
}
/**
 * Schedules the next run first, 1000*30 = 30000 ms from now and waking the device, so the cycle
 * continues even when a later step returns early. This only applies to "com.nordelor.antivirus.lite"
 * with premium mode on. A stored "liteTicksInstalacion" of "-1" skips the trial check. An empty
 * value only gets the current time stored on that pass. Otherwise, an expired trial posts
 * notification 7 that opens main. It also sets gAlertaPorLiteVencido, turns gModoPremium off, sets
 * reinicioporidioma and stops four services. Finally it schedules arranca 500 ms later and exits
 * the application, so inicializarSistema is never reached on that path.
 */
public static String  _service_start() throws Exception{
// Only created on the expired-trial path.
NotificationWrapper _notificacion = null;
 //BA.debugLineNum = 44;BA.debugLine="Sub Service_Start";
 //BA.debugLineNum = 45;BA.debugLine="StartServiceAt(\"\",DateTime.Now+1000*30,True)";
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000L*30L,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 47;BA.debugLine="Log(gpaquetecodigo)";
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._general._gpaquetecodigo /*String*/ );
 //BA.debugLineNum = 48;BA.debugLine="Log(gmodopremium)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._general._gmodopremium /*boolean*/ ));
 //BA.debugLineNum = 49;BA.debugLine="If gpaquetecodigo=\"com.nordelor.antivirus.lite\" And g";
if ((mostCurrent._general._gpaquetecodigo /*String*/ ).equals("com.nordelor.antivirus.lite") && mostCurrent._general._gmodopremium /*boolean*/ ) { 
 //BA.debugLineNum = 51;BA.debugLine="If gpreference.GetString(\"liteTicksInstalacion\")";
if (mostCurrent._general._gpreference /*preferenceactivity.PreferenceManager*/ .GetString("liteTicksInstalacion").equals("-1") == false) { 
 //BA.debugLineNum = 52;BA.debugLine="If gpreference.GetString(\"liteTicksInstalacion\")";
if (mostCurrent._general._gpreference /*preferenceactivity.PreferenceManager*/ .GetString("liteTicksInstalacion").equals("")) { 
 //BA.debugLineNum = 53;BA.debugLine="gpreference.SetString(\"liteTicksInstalacion\",Nu";
mostCurrent._general._gpreference /*preferenceactivity.PreferenceManager*/ .SetString("liteTicksInstalacion",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 }else {
 //BA.debugLineNum = 56;BA.debugLine="If checkearliteVencido Then";
if (mostCurrent._general._checkearlitevencido(processBA)) { 
 //BA.debugLineNum = 58;BA.debugLine="Dim notificacion As Notification";
_notificacion = new NotificationWrapper();
 //BA.debugLineNum = 59;BA.debugLine="notificacion.Initialize";
_notificacion.Initialize();
 //BA.debugLineNum = 60;BA.debugLine="notificacion.Insistent=False";
_notificacion.setInsistent(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 61;BA.debugLine="notificacion.AutoCancel=True";
_notificacion.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 62;BA.debugLine="notificacion.Icon=\"pro\"";
_notificacion.setIcon("pro");
 //BA.debugLineNum = 63;BA.debugLine="notificacion.Light=True";
_notificacion.setLight(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 64;BA.debugLine="notificacion.Sound=True";
_notificacion.setSound(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 65;BA.debugLine="notificacion.OnGoingEvent=True";
_notificacion.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 66;BA.debugLine="notificacion.Number=1 '#";
_notificacion.setNumber((int) (1));
 //BA.debugLineNum = 67;BA.debugLine="If general.gIdioma=\"esp\" Then";
if ((mostCurrent._general._gidioma /*String*/ ).equals("esp")) { 
 //BA.debugLineNum = 68;BA.debugLine="notificacion.SetInfo2(processBA,\"Período de p";
_notificacion.SetInfo2(processBA,"Período de prueba finalizado","Para continuar disfrutando del servicio debe desbloquearlo","lite_venc",(Object)(mostCurrent._main.getObject()));
 }else {
 //BA.debugLineNum = 70;BA.debugLine="notificacion.SetInfo2(processBA,\"Trial period";
_notificacion.SetInfo2(processBA,"Trial period has finished","To continue enjoying the service you must unblock it","lite_venc",(Object)(mostCurrent._main.getObject()));
 };
 //BA.debugLineNum = 73;BA.debugLine="notificacion.Notify(7) '#add la notificacion";
_notificacion.Notify((int) (7));
 //BA.debugLineNum = 76;BA.debugLine="gpreference.SetBoolean(\"gAlertaPorLiteVencido\",";
mostCurrent._general._gpreference /*preferenceactivity.PreferenceManager*/ .SetBoolean("gAlertaPorLiteVencido",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 77;BA.debugLine="gpreference.SetBoolean(\"gModoPremium\",False)";
mostCurrent._general._gpreference /*preferenceactivity.PreferenceManager*/ .SetBoolean("gModoPremium",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 78;BA.debugLine="general.reinicioPorIdioma=True 'Por si el usuar";
mostCurrent._general._reinicioporidioma /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 80;BA.debugLine="StopService(processBA,antispyscanner)";
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._antispyscanner.getObject()));
 //BA.debugLineNum = 81;BA.debugLine="StopService(processBA,temp)";
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._temp.getObject()));
 //BA.debugLineNum = 83;BA.debugLine="StopService(processBA,audiobloqueador) 'Para qu";
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._audiobloqueador.getObject()));
 //BA.debugLineNum = 84;BA.debugLine="StopService(processBA,nuevaapp) 'Para que no en";
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._nuevaapp.getObject()));
 //BA.debugLineNum = 86;BA.debugLine="StartServiceAt(processBA,arranca,DateTime.Now+5";
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._arranca.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+500L,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 88;BA.debugLine="ExitApplication";
anywheresoftware.b4a.keywords.Common.ExitApplication();
 //BA.debugLineNum = 90;BA.debugLine="Return";
if (true) return "";
 };
 };
 };
 };
 //BA.debugLineNum = 96;BA.debugLine="If sistemaInicializado=False Then";
if (mostCurrent._general._gsistemainicializado /*boolean*/ ==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 97;BA.debugLine="general.inicializarSistema(processBA,False) 'Se";
mostCurrent._general._inicializarsistema /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 99;BA.debugLine="End Sub";
return "";
}
}
