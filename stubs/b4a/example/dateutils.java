// Stand-in for the DateUtils library module (outside code that no registry serves), with the members this project
// calls: dates at the start of a day and whole days between two dates, in the device's time zone.
package b4a.example;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import anywheresoftware.b4a.BA;

public class dateutils {
	public static class _period {
		public int Days;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	/** The ticks at the start of that day. */
	public static long _setdate(BA _ba, int _years, int _months, int _days) throws Exception {
		return LocalDate.of(_years, _months, _days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** The whole days from the date of _start to the date of _end. */
	public static _period _periodbetweenindays(BA _ba, long _start, long _end) throws Exception {
		_period p = new _period();
		p.Days = (int) ChronoUnit.DAYS.between(day(_start), day(_end));
		return p;
	}

	private static LocalDate day(long ticks) {
		return Instant.ofEpochMilli(ticks).atZone(ZoneId.systemDefault()).toLocalDate();
	}
}
