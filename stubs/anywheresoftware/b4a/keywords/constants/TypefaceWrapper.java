// Stand-in for the B4A runtime's Typeface keyword (not served by any registry): the members the project calls, on the real Android API.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class TypefaceWrapper {
	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface LoadFromAssets(String fileName) {
		synchronized (cache) {
			Typeface tf = cache.get(fileName);
			if (tf == null) {
				tf = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
				cache.put(fileName, tf);
			}
			return tf;
		}
	}
}
