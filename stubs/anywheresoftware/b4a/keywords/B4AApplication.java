// Stand-in for the B4A runtime's Application keyword (not served by any registry): this app's
// package facts from the real PackageManager.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	private static PackageInfo info() throws Exception {
		return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
	}

	public static Drawable getIcon() {
		return BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager());
	}

	public static String getVersionName() throws Exception {
		return info().versionName;
	}

	public static int getVersionCode() throws Exception {
		return info().versionCode;
	}

	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}

	public static String getLabelName() {
		return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
	}
}
