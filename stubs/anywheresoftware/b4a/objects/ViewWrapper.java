// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A view bound by ActivityWrapper.LoadLayout. Left/Top are the margins in its (FrameLayout-like) parent. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Wires the view's events: they raise <eventName>_<event> on ba. */
	public void innerInitialize(BA ba, String eventName) {
		// Only stores ba and the lowercased name; unlike B4A's view wrapper, which attaches click
		// and long-click listeners here when those subs exist, no listener is attached.
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}
	private ViewGroup.MarginLayoutParams params() {
		return (ViewGroup.MarginLayoutParams) getObject().getLayoutParams();
	}
	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.leftMargin = left;
		getObject().setLayoutParams(lp);
	}
	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.topMargin = top;
		getObject().setLayoutParams(lp);
	}
	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}
	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}
}
