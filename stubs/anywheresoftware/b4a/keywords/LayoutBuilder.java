// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import java.util.LinkedHashMap;

/** What the designer scripts (designerscripts.LS_<layout>) call; ActivityWrapper.LoadLayout runs them. */
public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float scale = 1f;

	public static class ViewWrapperAndAnchor {
		public final View view;
		public ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}
	/** The size of the activity the layout is loaded into (set by LoadLayout before the script). */
	public static void setLayoutSize(int w, int h, float deviceScale) {
		width = w;
		height = h;
		scale = deviceScale;
	}
	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}
	/** AutoScaleAll: factor 1 + rate * ((width + height) / (750 dip) - 1) on each view's position and size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// This stub scales only margins and sizes. B4A's AutoScaleAll also scales each view's text
		// size.
		double f = 1 + scaleRate * ((width + height) / ((320 + 430) * scale) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewGroup.LayoutParams lp = v.view.getLayoutParams();
			if (lp == null) continue;
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
				m.leftMargin = (int) Math.round(m.leftMargin * f);
				m.topMargin = (int) Math.round(m.topMargin * f);
			}
			if (lp.width > 0) lp.width = (int) Math.round(lp.width * f);
			if (lp.height > 0) lp.height = (int) Math.round(lp.height * f);
			v.view.setLayoutParams(lp);
		}
	}
}
