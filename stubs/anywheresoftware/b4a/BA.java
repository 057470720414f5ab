// Stand-in for the B4A runtime's BA (outside code that no registry serves), written from its callers in this
// project: one BA per module runs that module's subs by name and holds its context and last exception.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	/** Every BA by module class name, newest last: the process BA of a service, the activity BA of main. */
	static final HashMap<String, BA> byClass = new HashMap<String, BA>();
	/** Subs queued by CallSubDelayed for an activity that was not in the foreground, by class name. */
	static final HashMap<String, ArrayList<Runnable>> waitingForResume = new HashMap<String, ArrayList<Runnable>>();
	public static final Handler handler = new Handler(Looper.getMainLooper());

	public final Context context;
	/** The view that layouts load into (activity modules only). */
	public final ViewGroup root;
	/** The process BA this one belongs to; null for a process BA. */
	public BA processBA;
	public final String className;
	public Object service;
	public final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused = true;
	private Exception lastException;

	public BA(Context context, ViewGroup root, BA processBA, String packageName, String className) {
		this.context = context;
		this.root = root;
		this.processBA = processBA;
		this.className = className;
		if (applicationContext == null) {
			// The first BA of the process: nothing from an earlier process stays registered.
			applicationContext = context.getApplicationContext();
			byClass.clear();
			waitingForResume.clear();
		}
		byClass.put(className, this);
	}

	/** Fills htSubs with the module's subs: "_name" methods, by lower-case name without the "_". */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && !m.getName().startsWith("__"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause is ignored here, so a sub runs even while the activity is paused; B4A's BA
	 * skips events raised during a pause unless they are allowed.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub not found: " + event);
			return null;
		}
		try {
			// The sender is dropped here and subs are invoked only with params; B4A's BA keeps the
			// sender for the Sender keyword.
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Error in sub " + event, e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the event on the main thread (callbacks of the media session and audio focus). */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	public void setActivityPaused(boolean value) {
		paused = value;
		ArrayList<Runnable> list = value ? null : waitingForResume.remove(className);
		if (list != null) {
			for (Runnable r : list)
				handler.post(r);
		}
	}

	public static BA forModule(String className) {
		return byClass.get(className);
	}

	public static void waitForResume(String className, Runnable r) {
		if (!waitingForResume.containsKey(className))
			waitingForResume.put(className, new ArrayList<Runnable>());
		waitingForResume.get(className).add(r);
	}

	public boolean isActivityPaused() {
		return paused;
	}

	/** Runs the module's hook sub of that name, if it has one; true when one ran. */
	public boolean runHook(String name, Object target, Object[] args) {
		Method m = htSubs.get(name);
		if (m == null)
			return false;
		raiseEvent(target, name, args);
		return true;
	}

	/** There is no debugger shell in this runtime: modules always run their own code. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** The index of the first value equal to o, numbers compared by value; -1 if none. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (o instanceof Number && values[i] instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (o != null && o.equals(values[i]))
				return i;
		}
		return -1;
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void LogInfo(String message) {
		android.util.Log.i("B4A", message);
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	/** A sub that can pause (Sleep) and go on later: each resume runs from the current state. */
	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
