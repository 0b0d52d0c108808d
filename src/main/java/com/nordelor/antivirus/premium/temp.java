/*
 * Keeps the device temperature state in general up to date while the service runs. Each start
 * command initializes battery events under the "PE1" prefix and starts the temperature sensor
 * under the "sensor" prefix. Battery events convert the reported temperature to degrees and pass
 * it, with the charge level, to general._controlartemperatura, then save notifications. Sensor
 * events store their first reading in general._temperaturatelefono. service_destroy stops both
 * listeners.
 */
package com.nordelor.antivirus.premium;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class temp extends Service {
	// Watches battery changes to keep track of the device temperature.

	public static PhoneEvents _pe = null;
	public static Phone.PhoneSensors _sensor = null;
	public static Class<?> getObject() {
		return temp.class;
	}

	/**
	 * Set in onCreate and cleared in onDestroy; both event handlers reach general through it.
	 */
	static temp mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;

	@Override
	public void onCreate() {
		mostCurrent = this;
		// The shared processBA and its process globals are set up only the first time the service
		// is created in a process.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.nordelor.antivirus.premium",
					"com.nordelor.antivirus.premium.temp");
			try {
				Class<?> c = Class.forName(BA.applicationContext
						.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				// Any failure while running main's process-global initialization aborts service
				// creation.
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(getClass());
			anywheresoftware.b4a.objects.ServiceHelper.init();
		}
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
		processBA.setActivityPaused(false);

		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true,
					"com.nordelor.antivirus.premium.temp", processBA, _service);
		}
		BA.LogInfo("** Service (temp) Create **");
		processBA.raiseEvent(null, "service_create");

	}

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}

	@Override
	public int onStartCommand(android.content.Intent intent, int flags,
			int startId) {
		handleStart(intent);
		// Not sticky: the battery and sensor listeners stay off after the process is killed until
		// another start intent arrives.
		return android.app.Service.START_NOT_STICKY;
	}

	/**
	 * Unwraps the broadcast that temp_BR nested under b4a_internal_intent, or uses the start
	 * intent itself. A null intent gives service_start an empty wrapper, and a missing
	 * service_start sub means nothing is raised.
	 */
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (temp) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs
				.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
				if (intent != null) {
					if (intent.hasExtra("b4a_internal_intent")) {
						iw.setObject((android.content.Intent) intent
								.getParcelableExtra("b4a_internal_intent"));
					} else {
						iw.setObject(intent);
					}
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
	 * Restarts the service for any broadcast it receives and carries the original intent along as
	 * an extra.
	 */
	public static class temp_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context,
					temp.class);
			if (intent != null) {
				in.putExtra("b4a_internal_intent", intent);
			}
			context.startService(in);
		}

	}

	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (temp) Destroy **");
		// service_destroy runs before mostCurrent is cleared, so listeners are stopped while the
		// service reference is still valid.
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		temp.mostCurrent = null;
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
	public com.nordelor.antivirus.premium.nuevaapp _nuevaapp = null;
	public com.nordelor.antivirus.premium.antispyscanner _antispyscanner = null;
	public com.nordelor.antivirus.premium.mensajes _mensajes = null;
	public com.nordelor.antivirus.premium.upchecker _upchecker = null;
	public com.nordelor.antivirus.premium.alerta _alerta = null;

	public static String _process_globals() throws Exception {
		// Both objects are only constructed here; they produce no events until _service_start
		// initializes them.
		_pe = new PhoneEvents();
		_sensor = new Phone.PhoneSensors();
		return "";
	}

	public static String _pe1_batterychanged(int _level, int _scale,
			boolean _plugged, anywheresoftware.b4a.objects.IntentWrapper _intent1)
			throws Exception {
		float _tempe = 0f;
		// the battery reports tenths of a degree Celsius
		_tempe = (float) (Double.parseDouble(BA.ObjectToString(_intent1
				.GetExtra("temperature"))) / 10.0);
		// For example, an extra of "312" gives 31.2 degrees, which is passed along with the charge
		// level before notifications are saved.
		mostCurrent._general._controlartemperatura(processBA, _tempe, _level);
		mostCurrent._general._guardarnotificaciones(processBA);
		return "";
	}

	public static String _sensor_sensorchanged(float[] _values) throws Exception {
		// Only the first sensor value is kept, and each change overwrites the previous reading.
		mostCurrent._general._temperaturatelefono = _values[0];
		return "";
	}

	public static String _service_create() throws Exception {
		return "";
	}

	public static String _service_start(
			anywheresoftware.b4a.objects.IntentWrapper _startingintent)
			throws Exception {
		// Runs on every start command, so repeated starts re-initialize both listeners; the "PE1"
		// prefix is what routes battery events to _pe1_batterychanged.
		_pe.Initialize(processBA, "PE1");
		_sensor.Initialize(_sensor.TYPE_TEMPERATURE);
		_sensor.StartListening(processBA, "sensor");
		return "";
	}

	public static String _service_destroy() throws Exception {
		// Stops both listeners so no battery or sensor event reaches a handler after the service
		// is gone.
		_pe.StopListening();
		_sensor.StopListening(processBA);
		return "";
	}
}
