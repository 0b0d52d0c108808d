// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public Context context;
	public Activity activity;
	public Service service;
	public BA processBA;
	public BALayout layout;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	public final String packageName, className;
	private final Object instance;
	private Exception lastException;
	private Boolean activityModule;
	/** Calls waiting for an activity module's next resume, by the module's class name. */
	private static final HashMap<String, ArrayList<Runnable>> waitingForResume = new HashMap<String, ArrayList<Runnable>>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
	}
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}
	@Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface ActivityObject {}

	/** Process BA (processBA null) or activity BA (sharing processBA's subs and shared state). */
	public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
		this.context = context;
		if (context instanceof Activity) activity = (Activity) context;
		if (context instanceof Service) service = (Service) context;
		this.layout = layout;
		this.processBA = processBA;
		this.packageName = packageName;
		this.className = className;
		this.instance = null;
		if (processBA != null) {
			htSubs = processBA.htSubs;
			sharedProcessBA = processBA.sharedProcessBA;
		} else
			sharedProcessBA = new SharedProcessBA();
	}
	/** Class-module BA: the subs are instance methods of instance. */
	public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
		context = parent.context;
		activity = parent.activity;
		service = parent.service;
		layout = parent.layout;
		processBA = parent.processBA == null ? parent : parent.processBA;
		sharedProcessBA = parent.sharedProcessBA;
		packageName = parent.packageName;
		this.className = className;
		this.instance = instance;
		this.htSubs = htSubs;
		if (htSubs == null) loadHtSubs(instance.getClass());
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}
	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwIfMissing) throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && isActivityPaused() && isActivityModule()) {
			LogInfo("ignoring event: " + event + " (activity paused)");
			return null;
		}
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : instance, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(old);
		}
	}
	/** For callbacks that arrive on another thread: the sub runs on the main thread. */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}
	/** Whether the module of this BA (of a class module: the module that holds it) is an activity. */
	private boolean isActivityModule() {
		if (activityModule == null) {
			try {
				activityModule = Activity.class.isAssignableFrom(Class.forName(processBA == null ? className : processBA.className));
			} catch (ClassNotFoundException e) {
				activityModule = false;
			}
		}
		return activityModule;
	}
	/** On resume, the calls that waited for this activity module run (after its activity_resume). */
	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		ArrayList<Runnable> waiting = paused ? null : waitingForResume.remove(className);
		if (waiting != null)
			for (Runnable r : waiting)
				handler.post(r);
	}
	/** Runs r on the main thread when the activity module named className is next resumed. */
	public static void runOnResume(String className, Runnable r) {
		ArrayList<Runnable> waiting = waitingForResume.get(className);
		if (waiting == null)
			waitingForResume.put(className, waiting = new ArrayList<Runnable>());
		waiting.add(r);
	}
	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}
	public void setLastException(Exception e) {
		(processBA == null ? this : processBA).lastException = e;
	}
	public Exception getLastException() {
		return (processBA == null ? this : processBA).lastException;
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No object of this project starts an activity for a result, so nothing waits for one.
	}

	public static void LogInfo(String msg) {
		android.util.Log.i("B4A", msg);
	}
	/**
	 * This stub always returns false, while the real B4A runtime reports whether the app runs in
	 * debug shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public static String NumberToString(int n) {
		return Integer.toString(n);
	}
	public static String NumberToString(long n) {
		return Long.toString(n);
	}
	public static String NumberToString(float f) {
		if (Float.isNaN(f) || Float.isInfinite(f)) return Float.toString(f);
		return plain(new BigDecimal(Float.toString(f)));
	}
	public static String NumberToString(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
		return plain(BigDecimal.valueOf(d));
	}
	private static String plain(BigDecimal b) {
		return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
	}
	public static String ObjectToString(Object o) {
		if (o instanceof Float) return NumberToString((Float) o);
		if (o instanceof Double) return NumberToString((Double) o);
		return String.valueOf(o);
	}
	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o).trim());
	}
	public static double ObjectToNumber(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		if (o instanceof Character) return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}
	public static int switchObjectToInt(Object value, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			Object c = cases[i];
			if (value instanceof Number && c instanceof Number
					? ((Number) value).doubleValue() == ((Number) c).doubleValue()
					: value == null ? c == null : value.equals(c))
				return i;
		}
		return -1;
	}
	/** Text of a user type: its public fields as [Name=value, ...]. */
	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers())) continue;
			if (sb.length() > 1) sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> T getEnumFromString(Class<T> cls, String name) {
		return (T) Enum.valueOf((Class) cls, name);
	}
}
