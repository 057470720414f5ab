// Stand-in for the B4A runtime's DateTime (outside code that no registry serves). Ticks are milliseconds since
// the epoch; dates are read in the device's time zone. Now comes from a clock that a test may set.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	public static final long TicksPerDay = 86400000L;
	/** Where now comes from. */
	public static java.time.Clock clock = java.time.Clock.systemDefaultZone();
	private static String dateFormat = "MM/dd/yyyy";

	/**
	 * Now reads this replaceable clock, so a test can fix the time; B4A reads the system time.
	 */
	public long getNow() {
		return clock.millis();
	}

	private static Calendar at(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	/** Calendar arithmetic: the same time of day, years, months and days later (or earlier). */
	public long Add(long ticks, int years, int months, int days) {
		Calendar c = at(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	public int GetYear(long ticks) {
		return at(ticks).get(Calendar.YEAR);
	}

	/** 1 to 12. */
	public int GetMonth(long ticks) {
		return at(ticks).get(Calendar.MONTH) + 1;
	}

	public int GetDayOfMonth(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_MONTH);
	}

	/** 1 = Sunday ... 7 = Saturday. */
	public int GetDayOfWeek(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_WEEK);
	}

	/** Sets the format that DateParse uses, for the whole process. */
	public void setDateFormat(String format) {
		dateFormat = format;
	}

	public long DateParse(String date) throws ParseException {
		return new SimpleDateFormat(dateFormat).parse(date).getTime();
	}
}
