// Stand-in for the B4A runtime's keywords (not served by any registry): the members the project
// calls, on the real Android API. Written from the callers.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final B4AApplication Application = new B4AApplication();
	public static final Colors Colors = new Colors();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final File File = new File();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final Regex Regex = new Regex();
	private static ProgressDialog progressDialog;

	/** The waiting sub resumes when the event is raised on ba (by that sender, where one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.addWaiter(ba, event, rs, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(ba, rs, null);
			}
		}, ms);
	}

	/** Delivers "complete" to the sub waiting for rs; posted, so a WaitFor set after the call gets it. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				Object[] w = BA.takeWaiter(null, "complete", rs);
				if (w != null)
					BA.resumeSub((BA) w[0], (BA.ResumableSub) w[2], new Object[] {value});
			}
		});
	}

	/**
	 * Returns nothing and raises msgbox_result with no sender. In B4A, Msgbox2Async returns the
	 * dialog object, which is then passed to Wait For as the sender filter.
	 */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Drawable icon, final BA ba, boolean cancelable) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent2(null, false, "msgbox_result", false, which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setCancelable(cancelable).setIcon(icon);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent2(null, false, "msgbox_result", false, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		b.show();
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/** Calls the sub of that name on another class instance; "" when it isn't initialized. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return CallSubNew2(ba, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object... args) {
		BA target = ((B4AClass) component).getBA();
		return target == null ? "" : target.raiseEvent2(ba.target, false, sub, false, args);
	}

	/** Like CallSubNew2, after the current event ends; safe from any thread. */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		CallSubDelayed2(ba, component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				CallSubNew2(ba, component, sub, args);
			}
		});
	}

	/**
	 * Only the running activity is finished, and only when BA.activity is set; B4A's
	 * ExitApplication ends the whole process at once.
	 */
	public static void ExitApplication() {
		if (BA.activity != null)
			BA.activity.finish();
	}

	/** The object that raised the event that runs now. */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		nf.setMinimumFractionDigits(minimumFractions);
		nf.setGroupingUsed(groupingUsed);
		return nf.format(number);
	}

	/** A smart string's value: "" as it is, "i.f" as a number with i integer digits and f fractions. */
	public static String SmartStringFormatter(String format, Object value) {
		if (format.length() == 0)
			return BA.ObjectToString(value);
		// Only "" and "i.f" are handled here, while B4A also takes date, time, datetime and xml. A
		// format such as "date" splits into a single part, so p[1] throws.
		String[] p = format.split("\\.");
		int fractions = Integer.parseInt(p[1]);
		return NumberFormat2(((Number) value).doubleValue(), Integer.parseInt(p[0]), fractions, fractions, false);
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
