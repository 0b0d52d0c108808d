/*
 * A stateless service whose only job is to start upchecker on every start it receives. Its
 * receiver arranca_BR turns any registered broadcast into a start of this service and carries the
 * broadcast along. The wrapper code creates the shared processBA once per process and forwards the
 * lifecycle to the subs below.
 */
package com.nordelor.antivirus.premium;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class arranca extends Service {
	public static Class<?> getObject() {
		return arranca.class;
	}
	static arranca mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	@Override
	public void onCreate() {
		mostCurrent = this;
		// Only the first create in the process builds processBA and runs every module's process
		// globals through main.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.arranca");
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
		BA.LogInfo("** Service (arranca) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// Not sticky, so a killed process does not bring this service back on its own.
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (arranca) Start **");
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
	public static class arranca_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// The broadcast travels as an extra so that handleStart can give the original intent
			// to _service_start.
			android.content.Intent in = new android.content.Intent(context, arranca.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (arranca) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

// Started at boot (arranca_BR on BOOT_COMPLETED) and by upchecker's restart: starts upchecker.
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Every start of this service starts upchecker again; the starting intent is not examined.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(upchecker.getObject()));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
