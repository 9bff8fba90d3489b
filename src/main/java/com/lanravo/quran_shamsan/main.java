/*
 * Sets up the activity: a FrameLayout becomes the content view and is wrapped as _activity, so
 * that pages can add their roots to it. mostCurrent lets the static modules reach this activity.
 * Once the layout is posted, the main page is registered and shown. Back presses and permission
 * results are passed to b4xpages.
 */
package com.lanravo.quran_shamsan;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The launcher activity: it hosts the pages (b4xpages) and hands them the back key and the
 * permission results.
 */
public class main extends Activity {
public static main mostCurrent;
public BA activityBA;
public B4XViewWrapper _activity = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
FrameLayout layout = new FrameLayout(this);
setContentView(layout);
activityBA = new BA(null, this, null, "com.lanravo.quran_shamsan.main");
_activity = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), layout);
// The pages are created once the activity is laid out, so that their layouts get its size.
layout.post(new Runnable() {
public void run() {
try {
_activity_create(true);
} catch (Exception e) {
// Checked exceptions from the page code are rethrown as unchecked ones, so a failure here is not
// swallowed.
throw new RuntimeException(e);
}
}
});
}
public String  _activity_create(boolean _firsttime) throws Exception{
b4xmainpage _mainpage = null;
b4xpages._initialize(activityBA);
_mainpage = new b4xmainpage();
_mainpage._initialize(activityBA);
b4xpages._addpage(activityBA,"MainPage",(Object)(_mainpage));
b4xpages._showpage(activityBA,"MainPage");
return "";
}
@Override
public void onBackPressed() {
try {
b4xpages._backpressed(activityBA);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
try {
// One call for each requested permission, each with its own grant flag, in the order Android lists
// them.
for (int i = 0; i < permissions.length; i++) {
b4xpages._permissionresult(activityBA,permissions[i],grantResults[i]==PackageManager.PERMISSION_GRANTED);
}
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
