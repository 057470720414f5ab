// Stand-in for the B4A runtime's Common keywords (outside code that no registry serves), written from the calls that
// this project makes: services are started, stopped and scheduled through Android's own APIs, subs are called by name.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Density is fixed at 1 in this stub; in B4A it is the screen's scale, so sizes converted with
	 * it come out unscaled here.
	 */
	public static float Density = 1f;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();

	public static class Colors {
		public static final int Red = 0xFFFF0000;
		public static final int Magenta = 0xFFFF00FF;
		public static final int Blue = 0xFF0000FF;
		public static final int DarkGray = 0xFF444444;
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	/**
	 * The id and color are ignored; B4A uses the color when it shows the line in its logs.
	 */
	public static void LogImpl(String id, String message, int color) {
		android.util.Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static java.util.List<Object> ArrayToList(Object[] array) {
		return Arrays.asList(array);
	}

	/** A map of the keys and values that alternate in the array. */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	/** The exception that the module last caught. */
	public static Exception LastException(BA ba) {
		return (ba.processBA == null ? ba : ba.processBA).getLastException();
	}

	private static Context context(BA ba) {
		return ba.context;
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = new Intent(context(ba), (Class<?>) activity);
		if (!(context(ba) instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context(ba).startActivity(i);
	}

	/** Starts the service; it is created if needed and its Service_Start runs. */
	public static void StartService(BA ba, Object service) {
		Intent i = new Intent(context(ba), (Class<?>) service);
		if (Build.VERSION.SDK_INT >= 26)
			context(ba).startForegroundService(i);
		else
			context(ba).startService(i);
	}

	public static void StopService(BA ba, Object service) {
		context(ba).stopService(new Intent(context(ba), (Class<?>) service));
	}

	/** The alarm's intent: a broadcast to the service's receiver (its nested "name_BR" class), which starts it. */
	private static PendingIntent alarmIntent(BA ba, Object service) {
		Class<?> cls = (Class<?>) service;
		try {
			Class<?> receiver = Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR");
			return PendingIntent.getBroadcast(context(ba), 1, new Intent(context(ba), receiver),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the service at the given ticks; wakeUp lets the alarm wake the device. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean wakeUp) {
		AlarmManager am = (AlarmManager) context(ba).getSystemService(Context.ALARM_SERVICE);
		int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
		PendingIntent pi = alarmIntent(ba, service);
		if (Build.VERSION.SDK_INT >= 31 && !am.canScheduleExactAlarms())
			am.setAndAllowWhileIdle(type, time, pi);
		else
			am.setExactAndAllowWhileIdle(type, time, pi);
	}

	public static void CancelScheduledService(BA ba, Object service) {
		((AlarmManager) context(ba).getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(ba, service));
	}

	private static Object callSub(Object component, String sub) {
		try {
			Method m = ((Class<?>) component).getMethod("_" + sub.toLowerCase());
			return m.invoke(null);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Error in sub " + sub, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls the module's sub now. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	/**
	 * Calls the module's sub on the main thread once the current code has returned. An activity that is not in the
	 * foreground runs it when it resumes (and is started if it never was); a service that is not running is started
	 * first.
	 */
	public static void CallSubDelayed(BA ba, final Object component, final String sub) {
		Class<?> cls = (Class<?>) component;
		Runnable call = new Runnable() {
			public void run() {
				callSub(component, sub);
			}
		};
		BA target = BA.forModule(cls.getName());
		if (Activity.class.isAssignableFrom(cls) && (target == null || target.isActivityPaused())) {
			if (target == null)
				StartActivity(ba, cls);
			BA.waitForResume(cls.getName(), call);
			return;
		}
		if (Service.class.isAssignableFrom(cls) && (target == null || target.service == null))
			StartService(ba, cls);
		BA.handler.post(call);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Resumes the sub after ms milliseconds. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					sub.resume(ba, new Object[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, ms);
	}
}
