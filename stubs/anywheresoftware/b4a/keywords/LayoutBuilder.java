// Stand-in for the B4A runtime's LayoutBuilder (not served by any registry): the designer scripts'
// API. Views are placed by their layout margins and sizes in the layout's FrameLayout.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales every view by the screen's size against the designer's 320 x 480 dip screen: by
	 * 1 + rate * (diagonal / 577 - 1), so rate 0 keeps the designed size.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double diagonal = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
		double f = 1 + scaleRate * (diagonal / Math.hypot(320, 480) - 1);
		// Only position and size are scaled here; B4A's AutoScaleAll also scales the text size of
		// text views.
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * f));
			v.vw.setTop((int) (v.vw.getTop() * f));
			v.vw.setWidth((int) (v.vw.getWidth() * f));
			v.vw.setHeight((int) (v.vw.getHeight() * f));
		}
	}

	public static class ViewWrapperAndAnchor {
		public final B4XViewWrapper vw;

		public ViewWrapperAndAnchor(B4XViewWrapper vw) {
			this.vw = vw;
		}
	}
}
