// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Pattern;

/** The B4A keywords: everything is static, since the modules' __c field is never assigned. */
public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Density is fixed at 1 here unless something assigns it, unlike B4A, where it holds the
	 * device's display scale.
	 */
	public static float Density = 1f;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final Bit Bit = new Bit();
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
	private static final Random random = new Random();
	/** Times a CallSubDelayed2 to a service waits (100 ms each) for the service to be created. */
	private static final int SERVICE_START_TRIES = 100;

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}
	public static boolean Not(boolean b) {
		return !b;
	}
	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	public static long Round(double d) {
		return Math.round(d);
	}
	public static double Round2(double d, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(d * f) / f;
	}
	public static double Floor(double d) {
		return Math.floor(d);
	}
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}
	public static char Chr(int code) {
		return (char) code;
	}
	public static String NumberFormat(double d, int minInts, int maxFracs) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minInts);
		nf.setMaximumFractionDigits(maxFracs);
		return nf.format(d);
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}
	public static void ToastMessageShow(String text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		try {
			CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) throw new java.io.IOException("Not a bitmap: " + fileName);
			bw.setObject(b);
			return bw;
		} finally {
			in.close();
		}
	}
	public static class LayoutValues {
		public int Width, Height;
		public float Scale;
	}
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	// ---- components ----
	private static Intent intentFor(Context ctx, Object component) {
		return component instanceof Intent ? (Intent) component : new Intent(ctx, (Class<?>) component);
	}
	public static void StartActivity(BA ba, Object activity) {
		Context ctx = ba.context;
		Intent i = intentFor(ctx, activity);
		if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}
	public static void StartService(BA ba, Object service) {
		ba.context.startService(intentFor(ba.context, service));
	}
	public static void StopService(BA ba, Object service) {
		ba.context.stopService(intentFor(ba.context, service));
	}
	/** Schedules the service's <name>_BR receiver; "" means the service of ba. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean wakeUp) throws ClassNotFoundException {
		Class<?> cls = "".equals(service) ? (ba.service != null ? ba.service.getClass() : Class.forName(ba.className)) : (Class<?>) service;
		Context ctx = BA.applicationContext;
		Intent i = new Intent(ctx, Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR"));
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).set(wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	/** Runs sub of the module (its static processBA) later on the main thread; a service module is started first,
	 * an activity module that is paused or not running gets the call when it is next resumed. */
	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object arg) {
		final Class<?> cls = (Class<?>) component;
		BA.handler.post(new Runnable() {
			int tries;
			public void run() {
				BA target;
				try {
					target = (BA) cls.getField("processBA").get(null);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				boolean isService = Service.class.isAssignableFrom(cls);
				if (target != null && (isService ? target.service != null : !target.isActivityPaused())) {
					target.raiseEvent(null, sub, arg);
					return;
				}
				// This branch never starts an activity that is not running, so the call waits
				// until that activity resumes. In B4A, CallSubDelayed to an activity that is not
				// in the foreground starts it or brings it to the front first.
				if (!isService) {
					BA.runOnResume(cls.getName(), this);
					return;
				}
				if (tries == 0 && isService)
					BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
				if (++tries < SERVICE_START_TRIES)
					BA.handler.postDelayed(this, 100);
				else
					BA.LogInfo("CallSubDelayed2: " + cls.getName() + " is not running, " + sub + " dropped.");
			}
		});
	}

	// ---- modal dialogs ----
	private static class Answer implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
		int result = DialogResponse.CANCEL;
		boolean done, isList;
		public void onClick(DialogInterface d, int which) {
			if (!done) result = which;
			done = true;
			if (isList) d.dismiss();
		}
		public void onDismiss(DialogInterface d) {
			done = true;
		}
	}
	private static Activity activityOf(BA ba) {
		if (ba.activity != null) return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}
	/** Shows the dialog and runs the main looper's messages until it is answered (a button, an item, or dismissed). */
	private static int showModal(AlertDialog.Builder b, Answer a) {
		AlertDialog d = b.create();
		d.setOnDismissListener(a);
		Msgbox.visible = d;
		d.show();
		while (!a.done) {
			if (ROBOLECTRIC) {
				// Nothing advances the paused clock here: the answer must already be queued.
				DoEvents();
				if (!a.done) throw new IllegalStateException("Modal dialog not answered: post the click before the call.");
			} else
				dispatch(nextMessage());
		}
		if (Msgbox.visible == d) Msgbox.visible = null;
		return a.result;
	}
	public static void Msgbox(String message, String title, BA ba) {
		Answer a = new Answer();
		showModal(new AlertDialog.Builder(activityOf(ba)).setMessage(message).setTitle(title).setPositiveButton("OK", a), a);
	}
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		Answer a = new Answer();
		Activity act = activityOf(ba);
		AlertDialog.Builder b = new AlertDialog.Builder(act).setMessage(message).setTitle(title);
		if (positive.length() > 0) b.setPositiveButton(positive, a);
		if (cancel.length() > 0) b.setNeutralButton(cancel, a);
		if (negative.length() > 0) b.setNegativeButton(negative, a);
		if (icon != null) b.setIcon(new BitmapDrawable(act.getResources(), icon));
		return showModal(b, a);
	}
	/** Returns the chosen index, or DialogResponse.CANCEL. */
	public static int InputList(List items, String title, int checkedItem, BA ba) {
		Answer a = new Answer();
		a.isList = true;
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.Get(i));
		return showModal(new AlertDialog.Builder(activityOf(ba)).setTitle(title).setSingleChoiceItems(texts, checkedItem, a), a);
	}

	// ---- message loop ----
	/** Under Robolectric the main looper is paused; its own idle runs what is due (a device blocks in next()). */
	private static final boolean ROBOLECTRIC = "robolectric".equals(Build.FINGERPRINT);
	private static Method next;
	private static Message nextMessage() {
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			return (Message) next.invoke(Looper.myQueue());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
	private static void dispatch(Message m) {
		if (m != null) m.getTarget().dispatchMessage(m);
	}
	/** Runs the main looper's messages that are due now, without waiting for later ones. */
	public static void DoEvents() {
		if (ROBOLECTRIC) {
			try {
				Class.forName("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper").invoke(null);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			return;
		}
		final boolean[] reached = {false};
		BA.handler.post(new Runnable() {
			public void run() {
				reached[0] = true;
			}
		});
		while (!reached[0]) dispatch(nextMessage());
	}

	// ---- helper objects reached through the static fields ----
	public static class DateTime {
		private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", BA.cul);
		public static long getNow() {
			return System.currentTimeMillis();
		}
		public static long Add(long ticks, int years, int months, int days) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			c.add(Calendar.YEAR, years);
			c.add(Calendar.MONTH, months);
			c.add(Calendar.DAY_OF_MONTH, days);
			return c.getTimeInMillis();
		}
		/** 1 = Sunday .. 7 = Saturday. */
		public static int GetDayOfWeek(long ticks) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(Calendar.DAY_OF_WEEK);
		}
		public static void setDateFormat(String pattern) {
			dateFormat = new SimpleDateFormat(pattern, BA.cul);
		}
		public static String Date(long ticks) {
			return dateFormat.format(new java.util.Date(ticks));
		}
	}
	public static class Regex {
		/** Pattern.split: trailing empty strings are dropped. */
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}
	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}
	}
}
