// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

/** The activity's root layout (ba.layout) and the activity itself (ba.activity). */
public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}
	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.layout);
	}
	/**
	 * Inflates res/layout/<name>.xml into the activity's layout, binds every view with an id to the activity
	 * field _<id> (its wrapper's setObject) with the id as event name, then runs designerscripts.LS_<name>.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		Activity act = ba.activity;
		// Unlike B4A, which loads the designer's .bal layout file from the assets, this stub looks
		// the name up as an Android XML layout resource and throws RuntimeException when there is
		// none.
		int id = act.getResources().getIdentifier(name, "layout", act.getPackageName());
		if (id == 0) throw new RuntimeException("Layout not found: " + name);
		View root = LayoutInflater.from(act).inflate(id, ba.layout, false);
		ba.layout.addView(root);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		bind(root, ba, views);
		float scale = act.getResources().getDisplayMetrics().density;
		Class<?> script;
		try {
			script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		int w = getWidth(), h = getHeight();
		LayoutBuilder.setLayoutSize(w, h, scale);
		Method m = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
		m.invoke(null, views, w, h, scale);
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(v));
			Field f = null;
			try {
				f = ba.activity.getClass().getDeclaredField("_" + name);
				f.setAccessible(true);
			} catch (NoSuchFieldException e) {
				// a view that the activity's code does not name
			}
			if (f != null) {
				ViewWrapper w = (ViewWrapper) f.get(ba.activity);
				if (w == null) {
					w = (ViewWrapper) f.getType().getConstructor().newInstance();
					f.set(ba.activity, w);
				}
				w.setObject(v);
				w.innerInitialize(ba, name);
			}
		}
		if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) bind(g.getChildAt(i), ba, views);
		}
	}
	public int getWidth() {
		return ba.layout.getWidth();
	}
	public int getHeight() {
		return ba.layout.getHeight();
	}
	public void AddMenuItem(String title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}
	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}
	public void Finish() {
		ba.activity.finish();
	}
}
