/*
 * Android service that, on each start, prepares the _libnuestra helper held by the general module:
 * it gives it the package manager and context, resets its strings and counters, calls memoria and
 * scanCache, then logs nito. The nested receiver turns any broadcast into a start of this service
 * and passes the broadcast intent along as an extra. onCreate builds the process-wide BA once and
 * loads its event table; each start looks up service_start in that table and raises it, and
 * onDestroy raises service_destroy and marks the BA paused.
 */
package com.nordelor.antivirus.premium;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class inicializador extends android.app.Service{
	/**
	 * Forwards every broadcast as a service start; a null intent still starts it, just without the
	 * extra.
	 */
	public static class inicializador_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			android.content.Intent in = new android.content.Intent(context, inicializador.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; service_start reads the general module through it,
     * so a start must happen while an instance exists.
     */
    static inicializador mostCurrent;
	/**
	 * Created once per process, so a recreated service reuses it and its event table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return inicializador.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
        // Only the first creation in a process calls main's initializeProcessGlobals by
        // reflection; any failure there is rethrown unchecked and stops creation.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.inicializador");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Runs on every creation, so processBA.service points at the current instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nordelor.antivirus.premium.inicializador", processBA, _service);
		}
        BA.LogInfo("** Service (inicializador) Create **");
        processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// START_NOT_STICKY means the system does not restart the service by itself after the
		// process is killed.
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (inicializador) Start **");
        // Nothing is raised when the table has no service_start; a handler that takes a parameter
        // gets the intent wrapped, or an empty wrapper when the intent is null.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // Intents forwarded by inicializador_BR carry the original one as an extra
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
    
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (inicializador) Destroy **");
		// The destroy event is raised before the references are cleared, so its handler still sees
		// this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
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
public com.nordelor.antivirus.premium.listado _listado = null;
public com.nordelor.antivirus.premium.antspy _antspy = null;
public com.nordelor.antivirus.premium.audiobloqueador _audiobloqueador = null;
public com.nordelor.antivirus.premium.nuevaapp _nuevaapp = null;
public com.nordelor.antivirus.premium.antispyscanner _antispyscanner = null;
public com.nordelor.antivirus.premium.temp _temp = null;
public com.nordelor.antivirus.premium.mensajes _mensajes = null;
public com.nordelor.antivirus.premium.upchecker _upchecker = null;
public com.nordelor.antivirus.premium.alerta _alerta = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Targeting the context lets getPackageManager be called on it by name in the next step.
_r.Target = (Object)(_r.GetContext(processBA));
mostCurrent._general._libnuestra.packageManager = (android.content.pm.PackageManager)(_r.RunMethod("getPackageManager"));
// CacheManagerF runs after the package manager is assigned and before the context is.
mostCurrent._general._libnuestra.CacheManagerF();
mostCurrent._general._libnuestra.conta = (android.content.Context)(_r.GetContext(processBA));
// The strings and counters start empty and at 0 before memoria and scanCache run, so each start
// begins from the same values.
mostCurrent._general._libnuestra.gabo = "";
mostCurrent._general._libnuestra.nito = "";
mostCurrent._general._libnuestra.mgetTotalPrivateDirty = (long) (0);
mostCurrent._general._libnuestra.mgetTotalPss = (long) (0);
mostCurrent._general._libnuestra.mgetTotalSharedDirty = (long) (0);
mostCurrent._general._libnuestra.pram = "";
mostCurrent._general._libnuestra.TOTAL = (long) (0);
mostCurrent._general._libnuestra.memoria();
mostCurrent._general._libnuestra.scanCache();
// Logs a fixed label, then whatever nito holds after the scan.
anywheresoftware.b4a.keywords.Common.Log("niti inicial");
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._general._libnuestra.nito);
return "";
}
}
