// Stand-in for the B4A runtime's RuntimePermissions object (not served by any registry): the members the project calls, on the real Android API.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public void CheckAndRequest(BA ba, final String permission) {
		final Activity activity = (Activity) ba.context;
		if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			BA.handler.post(new Runnable() {
				public void run() {
					activity.onRequestPermissionsResult(1, new String[] {permission}, new int[] {PackageManager.PERMISSION_GRANTED});
				}
			});
		} else {
			activity.requestPermissions(new String[] {permission}, 1);
		}
	}
}
