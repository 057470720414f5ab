/*
 * Test helper that brings main and the services back to the static state of a new process and
 * fixes the clock that DateTime reads.
 */
package app.rosario.it;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** Test helper: each test starts as a new process would (Robolectric keeps static fields between tests). */
final class Fresh {
	static void process() {
		// main's process globals start as in a new process: "" , false, 0, null.
		for (java.lang.reflect.Field f : main.class.getDeclaredFields()) {
			Class<?> t = f.getType();
			// Every static field of main whose name starts with "_" gets the default of its type;
			// arrays and objects become null, so main.initializeProcessGlobals has to run again
			// before they are used.
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("_"))
				try {
					f.set(null, t == boolean.class ? (Object) false : t == int.class ? (Object) 0 : t == float.class ? (Object) 0f : t == String.class ? "" : null);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
		}
		BA.applicationContext = null;
		// With processBA null and processGlobalsDone false, the next onCreate or service creation
		// builds the BA and runs the process globals again.
		main.processBA = null;
		main.mostCurrent = null;
		main.isFirst = true;
		main.processGlobalsDone = false;
		notify.processBA = null;
		playservice.processBA = null;
		restart.processBA = null;
		DateTime.clock = Clock.systemDefaultZone();
	}

	/** Now is the given local time from here on. */
	static void now(int year, int month, int day, int hour) {
		ZoneId zone = ZoneId.systemDefault();
		// Until it is changed again, every DateTime.getNow returns this same instant, so time
		// never moves on its own during a test.
		DateTime.clock = Clock.fixed(LocalDateTime.of(year, month, day, hour, 0).atZone(zone).toInstant(), zone);
	}
}
