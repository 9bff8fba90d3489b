// Stand-in for the B4A runtime's BA class (the B4A runtime is not served by any registry): the
// project's classes call only these members. Written from its callers, on the real Android API.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	/** The application's context, for the keywords that take no BA. */
	public static Context applicationContext;
	/** The activity that hosts the pages; ExitApplication closes it. */
	public static Activity activity;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
	private static final Common common = new Common();

	public final Context context;
	public final Object target;
	public final String className;
	public HashMap<String, Method> htSubs;
	private Exception lastException;

	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.target = target;
		this.htSubs = htSubs;
		this.className = className;
		if (parent != null) {
			context = parent.context;
		} else {
			context = (Context) target;
			applicationContext = context.getApplicationContext();
			if (target instanceof Activity)
				activity = (Activity) target;
		}
		try {
			target.getClass().getField("__c").set(target, common);
		} catch (Exception e) {
			// a class without the keywords field
		}
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	/**
	 * Raises an event: a resumable sub waiting for it (WaitFor) gets it first; else the sub of that
	 * name runs, through callSub and then the sub table.
	 */
	public Object raiseEvent2(Object sender, boolean convertArgs, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase();
		Object[] w = takeWaiter(this, event, sender);
		if (w != null) {
			resumeSub((BA) w[0], (ResumableSub) w[2], params);
			return null;
		}
		try {
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			senderHolder.set(sender);
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(target, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public static void addWaiter(BA ba, String event, ResumableSub rs, Object sender) {
		synchronized (waiters) {
			for (int i = waiters.size() - 1; i >= 0; i--) {
				if (waiters.get(i)[2] == rs)
					waiters.remove(i);
			}
			waiters.add(new Object[] {ba, event.toLowerCase(), rs, unwrap(sender)});
		}
	}

	/** The waiter for that event and sender: of this ba, or of any ba where ba is null. */
	public static Object[] takeWaiter(BA ba, String event, Object sender) {
		synchronized (waiters) {
			for (int i = 0; i < waiters.size(); i++) {
				Object[] w = waiters.get(i);
				if ((ba == null || w[0] == ba) && w[1].equals(event) && (w[3] == null || w[3] == unwrap(sender))) {
					waiters.remove(i);
					return w;
				}
			}
		}
		return null;
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	public static void resumeSub(BA ba, ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
		Log.w("B4A", e);
	}

	public Exception getLastException() {
		return lastException;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
