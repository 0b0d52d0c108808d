/*
 * Acts as the Android runtime for the Robolectric cases. newProcess wipes the static state of the
 * listed modules, and idle advances the main looper in 10 ms slices. start, startNext and
 * runServices launch the components the code has queued, and start records the newest activity
 * controller in last. webView, call and act reach a page's B4A JavaScript interface, install and
 * adaptiveIcon add fake packages, and fakeTop puts a scripted top on disk. Call newProcess before
 * anything else in a case, because module statics outlive a single case.
 */
package com.nordelor.antivirus.premium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

/** What Android does for the tests: a new process, starting the recorded components, the page's B4A calls. */
final class Host {
	/**
	 * Only these classes are reset; any module missing from this list keeps its statics from one
	 * case to the next.
	 */
	static final Class<?>[] MODULES = { main.class, general.class, acttemperatura.class, optimizador.class,
			antivirus.class, antspy.class, inicializador.class, temp.class, nuevaapp.class, upchecker.class,
			arranca.class, antispyscanner.class, audiobloqueador.class,
			anywheresoftware.b4a.samples.httputils2.httputils2service.class };

	/** Robolectric keeps the classes between tests: give each test a new process, as Android would. */
	static void newProcess() throws Exception {
		for (Class<?> c : MODULES)
			for (Field f : c.getDeclaredFields()) {
				// Instance fields and static finals are skipped; only mutable statics carry state
				// across cases.
				if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				switch (f.getName()) {
				// Clearing processBA and previousOne makes a module build its process state again
				// the next time it starts.
				case "processBA": case "previousOne": f.set(null, null); break;
				// general is the one module whose mostCurrent is kept.
				case "mostCurrent": if (c != general.class) f.set(null, null); break;
				// isFirst is set true, as on a fresh process.
				case "isFirst": f.set(null, true); break;
				// These flags go back to false, so the system must be initialized again, for
				// example by main or upchecker.
				case "afterFirstLayout": case "processGlobalsRun": case "_gsistemainicializado": case "_reinicioporidioma":
					f.set(null, false); break;
				}
			}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle(long ms) {
		// Rounds up to whole 10 ms steps: idle(5) runs one step, idle(100) runs ten and idle(0)
		// runs none.
		for (long t = 0; t < ms; t += 10)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** The controller of the activity started last, to pause, resume or destroy it as Android does. */
	static org.robolectric.android.controller.ActivityController<? extends Activity> last;

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() carries the activity through create, start, resume and visible; the 300 ms of
		// looper time lets posted work and page loads finish.
		org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		last = c;
		idle(300);
		return c.get();
	}

	/** Starts the activity that the code asked for last. */
	static Activity startNext() throws Exception {
		// The intent is popped from the queue; if none is queued, i is null and the next line
		// throws.
		Intent i = shadowOf(app()).getNextStartedActivity();
		return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	/** Runs the services the code started, as Android would. */
	@SuppressWarnings("unchecked")
	static void runServices() throws Exception {
		// The queue is read again after each service runs, so services started along the way also
		// run in this same loop.
		for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;)
			Robolectric.buildService((Class<android.app.Service>) Class.forName(i.getComponent().getClassName()), i)
					.create().startCommand(0, 1);
		idle(300);
	}

	static WebView webView(Activity a) {
		return find(a.getWindow().getDecorView());
	}

	private static WebView find(android.view.View v) {
		// Depth-first search that returns the first WebView in child order, or null when the tree
		// holds none.
		if (v instanceof WebView)
			return (WebView) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
				if (w != null)
					return w;
			}
		return null;
	}

	/** A page's B4A.CallSub(sub, false, args...). */
	static String call(Activity a, String sub, String... args) {
		// "B4A" is the name under which the page's interface is registered on the WebView.
		DefaultJavascriptInterface b4a = (DefaultJavascriptInterface) shadowOf(webView(a)).getJavascriptInterface("B4A");
		switch (args.length) {
		case 0: return b4a.CallSub(sub, false);
		case 1: return b4a.CallSub(sub, false, args[0]);
		// Two arguments are the most passed on; any further ones are dropped.
		default: return b4a.CallSub(sub, false, args[0], args[1]);
		}
	}

	/** A page's B4A.CallSub(sub, true, args...): runs on the UI thread. */
	static void act(Activity a, String sub, String... args) {
		DefaultJavascriptInterface b4a = (DefaultJavascriptInterface) shadowOf(webView(a)).getJavascriptInterface("B4A");
		if (args.length == 0)
			b4a.CallSub(sub, true);
		else
			b4a.CallSub(sub, true, args[0]);
		// UI-thread calls are posted rather than run at once, so the looper must idle before their
		// effects can be checked.
		idle(300);
	}

	static String url(Activity a) {
		return webView(a).getUrl();
	}

	/** Installs an app (a name without a dot is an android.permission) with a 1 MB apk and a bitmap icon, as a scan reads it. */
	static void install(String pkg, String label, int flags, String... permissions) throws Exception {
		android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
		p.packageName = pkg;
		p.requestedPermissions = new String[permissions.length];
		for (int i = 0; i < permissions.length; i++)
			p.requestedPermissions[i] = (permissions[i].contains(".") ? "" : "android.permission.") + permissions[i];
		android.content.pm.ApplicationInfo ai = p.applicationInfo = new android.content.pm.ApplicationInfo();
		ai.packageName = pkg;
		ai.flags = flags;
		ai.nonLocalizedLabel = label;
		ai.dataDir = new File(app().getFilesDir(), pkg).getPath();
		File apk = new File(app().getFilesDir(), pkg + ".apk"); // outside the cache folders that junk cleaning empties
		try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(apk, "rw")) {
			// 1 << 20 is 1048576 bytes, so anything that reads the apk's size sees a real length.
			f.setLength(1 << 20);
		}
		ai.sourceDir = ai.publicSourceDir = apk.getPath();
		shadowOf(app().getPackageManager()).installPackage(p);
		// An 8×8 ARGB_8888 bitmap, so icon loading gets a BitmapDrawable.
		shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.BitmapDrawable(
				app().getResources(), android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/** Gives an installed app an adaptive icon, as newer systems do. */
	static void adaptiveIcon(String pkg) {
		// Replaces the bitmap icon set by install with a two-colour adaptive icon.
		shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.AdaptiveIconDrawable(
				new android.graphics.drawable.ColorDrawable(0xff3366cc), new android.graphics.drawable.ColorDrawable(0xffffffff)));
	}

	/** Puts a `top` on the PATH (surefire sets it) that prints the given text. */
	static void fakeTop(String output) throws Exception {
		// The directory comes from the fakebin system property, defaulting to target/fakebin
		// relative to the working directory.
		File bin = new File(System.getProperty("fakebin", "target/fakebin"));
		bin.mkdirs();
		File out = new File(bin, "top.txt");
		Files.writeString(out.toPath(), output);
		File top = new File(bin, "top");
		// The script only cats the text file, so top prints exactly the given output on every run.
		Files.writeString(top.toPath(), "#!/bin/sh\ncat '" + out.getAbsolutePath() + "'\n");
		top.setExecutable(true);
	}
}
