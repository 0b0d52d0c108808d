/*
 * While the service exists, it keeps an AudioRecord recording from the microphone and sets the
 * system microphone mute; it releases both when destroyed. _service_create opens the recorder at
 * 8000 Hz, mono, 16-bit PCM and starts it. _service_destroy stops and releases the recorder and
 * unmutes. The recorder lives in the static _grabador, shared by these two subs, and null there
 * means none is held.
 */
package com.nordelor.antivirus.premium;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.keywords.Common;

public class audiobloqueador extends Service {
	public static Class<?> getObject() {
		return audiobloqueador.class;
	}
	static audiobloqueador mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	@Override
	public void onCreate() {
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.nordelor.antivirus.premium", "com.nordelor.antivirus.premium.audiobloqueador");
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
		BA.LogInfo("** Service (audiobloqueador) Create **");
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
		BA.LogInfo("** Service (audiobloqueador) Start **");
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
	public static class audiobloqueador_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, audiobloqueador.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}
	}
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (audiobloqueador) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

// While this service runs it holds and mutes the microphone, so other apps cannot record.
public static android.media.AudioRecord _grabador = null;
public static String  _process_globals() throws Exception{
_grabador = null;
return "";
}
public static String  _service_create() throws Exception{
int _tamano = 0;
try {
// The buffer is the platform minimum for these settings but never under 16000 bytes, one second at
// 8000 two-byte samples. A minimum of 640 gives 16000, and so does a negative error code from
// getMinBufferSize.
_tamano = Math.max(android.media.AudioRecord.getMinBufferSize(8000,android.media.AudioFormat.CHANNEL_IN_MONO,android.media.AudioFormat.ENCODING_PCM_16BIT),16000);
_grabador = new android.media.AudioRecord(android.media.MediaRecorder.AudioSource.MIC,8000,android.media.AudioFormat.CHANNEL_IN_MONO,android.media.AudioFormat.ENCODING_PCM_16BIT,_tamano);
_grabador.startRecording();
 }
catch (Exception e) {
processBA.setLastException(e);
Common.Log("mic: "+e);
_service_destroy();
 };
((android.media.AudioManager) processBA.context.getSystemService(android.content.Context.AUDIO_SERVICE)).setMicrophoneMute(Common.True);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
if (_grabador != null) {
// stop is called only while recording; release follows either way.
if (_grabador.getRecordingState()==android.media.AudioRecord.RECORDSTATE_RECORDING) {
_grabador.stop();
 };
_grabador.release();
// Clearing the field marks that no recorder is held and lets a later create build a new one.
_grabador = null;
 };
((android.media.AudioManager) processBA.context.getSystemService(android.content.Context.AUDIO_SERVICE)).setMicrophoneMute(Common.False);
return "";
}
}
