/*
 * Runs as an Android service whose BA runtime is built once per process, on the first onCreate,
 * and forwards the create, start and destroy lifecycle to the _service_create, _service_start and
 * _service_destroy subs through raiseEvent. _submitjob hands an httpjob's request to a new
 * background thread. That thread streams the response body into the cache folder stored by
 * _service_create, then posts the outcome to BA.handler, where the job's _complete runs.
 * _tempfolder stays empty until the service has been created.
 */
package anywheresoftware.b4a.samples.httputils2;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class httputils2service extends Service {
	public static Class<?> getObject() {
		return httputils2service.class;
	}
	static httputils2service mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	@Override
	public void onCreate() {
		mostCurrent = this;
		// processBA is static, so only the first instance in the process builds the runtime, runs
		// main's process globals by reflection and loads the subs. Later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this, null, null, "anywheresoftware.b4a.samples.httputils2", "anywheresoftware.b4a.samples.httputils2.httputils2service");
			try {
				// Any failure to find or run main.initializeProcessGlobals stops creation with a
				// RuntimeException.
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
		BA.LogInfo("** Service (httputils2service) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// START_NOT_STICKY means the platform does not recreate the service for this start if the
		// process is killed.
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (httputils2service) Start **");
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		// A start relayed by httputils2service_BR carries the original broadcast in the
		// b4a_internal_intent extra, and that inner intent is what _service_start receives. A null
		// intent gives an empty wrapper.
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
	/**
	 * Turns any broadcast it is registered for into a start of this service, wrapping the
	 * broadcast so handleStart can unwrap it.
	 */
	public static class httputils2service_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, httputils2service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (httputils2service) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so the sub still
		// runs with the service attached.
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public static String _tempfolder = "";
/**
 * Grows by one per submitted job. Its value names both the output file and the id passed to
 * _complete, e.g. the third job writes _tempfolder/3 and completes with 3.
 */
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
_tempfolder = processBA.context.getCacheDir().getPath();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
// The request runs on a background thread; the body goes to _tempfolder/<taskid> and the job
// completes on the main thread.
public static String  _submitjob(final httpjob _job) throws Exception{
// The id and the folder are copied into finals before the thread starts, so the worker keeps this
// job's values even if more jobs are submitted meanwhile.
_taskcounter = _taskcounter + 1;
final int _taskid = _taskcounter;
final String _folder = _tempfolder;
new Thread(new Runnable() {
	public void run() {
		boolean _ok = false;
		String _error = "";
		try {
			anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _res = _job._req.Execute();
			java.io.InputStream _in = _res.GetInputStream();
			java.io.OutputStream _out = new java.io.FileOutputStream(new java.io.File(_folder, String.valueOf(_taskid)));
			try {
				byte[] _buf = new byte[8192];
				// Copies in 8192-byte chunks until read returns 0 or -1. The finally closes both
				// streams even when a read or write throws.
				for (int _n; (_n = _in.read(_buf)) > 0; ) _out.write(_buf, 0, _n);
			} finally {
				_out.close();
				_in.close();
			}
			// Only 2xx counts as success. For example, 404 gives _ok false and "HTTP status 404",
			// yet the body has already been saved to the file.
			_ok = _res.getStatusCode() >= 200 && _res.getStatusCode() < 300;
			if (!_ok) _error = "HTTP status " + _res.getStatusCode();
		} catch (Exception e) {
			// Any exception, from Execute or from opening the file included, leaves _ok false and
			// stores the exception's text.
			_error = String.valueOf(e);
		}
		final boolean _success = _ok;
		final String _errormessage = _error;
		// The results are posted to BA.handler, the handler main uses for its UI callbacks, so
		// _job's fields are written and _complete is called there and not on this worker.
		BA.handler.post(new Runnable() {
			public void run() {
				_job._success = _success;
				_job._errormessage = _errormessage;
				try {
					_job._complete(_taskid);
				} catch (Exception e) {
					// A failure in _complete is rethrown unchecked on the handler's thread.
					throw new RuntimeException(e);
				}
			}
		});
	}
}).start();
return "";
}
}
