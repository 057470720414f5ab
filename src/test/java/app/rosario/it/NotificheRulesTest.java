/*
 * Runs notifichelogic's check for a chosen day and reads the resulting page text from
 * main.testonotifica. Each test starts from a new process with the process globals allocated and
 * Italian as the language. The cases cover the Easter calculation, rows keyed to one day or to a
 * range, weekly series counted from a start day, clock changes, and a language without a
 * notification file.
 */
package app.rosario.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;

/** The rules that notifichelogic builds the day's entries from, read in the page text that main shows. */
@RunWith(RobolectricTestRunner.class)
public class NotificheRulesTest {
	private BA ba;

	@Before
	public void setUp() {
		Fresh.process();
		// A BA that has no activity, as a service would have.
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "app.rosario.it", "app.rosario.it.notify");
		// Allocates the arrays and objects that Fresh set to null.
		main.initializeProcessGlobals();
		main._lingua = "it";
	}

	/** The page text of that day, as main refreshes it. */
	private String day(int y, int m, int d) throws Exception {
		// The hour is fixed at 10 only so that each day lands on a definite instant.
		Fresh.now(y, m, d, 10);
		// The same arguments that main's _activity_resume passes.
		notifichelogic._eseguicontrollonotifiche(ba, false, true);
		return main._testonotifica;
	}

	@Test
	public void easterByGaussWithBothExceptions() throws Exception {
		// Each row is a year with its known Easter month and day; the set includes years that hit
		// both exceptions of the method.
		int[][] known = { { 2024, 3, 31 }, { 2025, 4, 20 }, { 2019, 4, 21 }, { 1981, 4, 19 }, { 1954, 4, 18 }, { 2049, 4, 18 }, { 2076, 4, 19 } };
		for (int[] e : known) {
			long ticks = notifichelogic._calcoladatapasqua(ba, e[0]);
			// Only the local date of the returned ticks is compared, in the default time zone.
			assertEquals(LocalDate.of(e[0], e[1], e[2]), Instant.ofEpochMilli(ticks).atZone(ZoneId.systemDefault()).toLocalDate());
		}
	}

	@Test
	public void fileKeysCoverOneDayARangeAndARangeAcrossMonthsAndBadRowsAreSkipped() throws Exception {
		// A one-day key, a range inside one month, and a range across two months, each checked on
		// a day inside and on the day after its end.
		assertTrue(day(2025, 5, 13).contains("madonna_di_fatima.htm"));
		assertTrue(day(2025, 5, 9).contains("supplica_alla_madonna_di_pompei.htm"));
		assertFalse(day(2025, 5, 10).contains("supplica_alla_madonna_di_pompei.htm"));
		assertTrue(day(2025, 5, 28).contains("novena_a_sant_antonio.htm"));
		assertTrue(day(2025, 6, 3).contains("novena_a_sant_antonio.htm"));
		assertFalse(day(2025, 6, 4).contains("novena_a_sant_antonio.htm"));
		// rows with a bad day and with five key parts, ahead of the loaded ones: skipped, and the rest still count
		notifichelogic._notifichelist.getObject().add(0, new String[] { "Mag_x", "t", "bad day", "bad_day.htm", "0" });
		notifichelogic._notifichelist.getObject().add(1, new String[] { "Mag_1_2_3_4", "t", "five parts", "five_parts.htm", "0" });
		String page = day(2025, 5, 13);
		assertFalse(page.contains("bad_day.htm") || page.contains("five_parts.htm"));
		assertTrue(page.contains("madonna_di_fatima.htm"));
	}

	@Test
	public void santaRitaThursdaysSanGiuseppeSundaysSantAnnaTuesdaysAndAdvent() throws Exception {
		// Each weekly series is checked on its first day, on its last day and one week later, when
		// it no longer appears.
		assertTrue(day(2025, 2, 6).contains("1° dei 15 giovedì di Santa Rita"));
		assertTrue(day(2025, 5, 15).contains("15° dei 15 giovedì di Santa Rita"));
		assertFalse(day(2025, 5, 22).contains("Santa Rita"));
		assertTrue(day(2025, 2, 16).contains("3ª domenica in onore di San Giuseppe"));
		assertTrue(day(2025, 3, 16).contains("7ª domenica in onore di San Giuseppe"));
		assertFalse(day(2025, 3, 23).contains("San Giuseppe"));
		assertTrue(day(2025, 5, 27).contains("1° Martedì (27/5/2025)"));
		assertTrue(day(2025, 7, 22).contains("9° Martedì (22/7/2025)"));
		assertFalse(day(2025, 7, 29).contains("Martedì"));
		// Advent is counted from the Sunday after Christ the King.
		assertTrue(day(2024, 11, 24).contains("Cristo Re"));
		assertTrue(day(2024, 12, 1).contains("1ª Domenica di Avvento"));
		assertTrue(day(2025, 12, 21).contains("4ª Domenica di Avvento"));
	}

	@Test
	public void weeksAndNovenaEndsCountCalendarDaysWhereTheClockChanges() throws Exception {
		// The default zone is shared by every test in the JVM, so it is restored in finally.
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		try {
			// Dividing elapsed milliseconds by a day would fall one hour short across the change
			// and count one day fewer.
			java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York")); // summer time from 9 March 2025
			assertTrue(day(2025, 3, 16).contains("7ª domenica in onore di San Giuseppe"));
			java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Australia/Sydney")); // winter time from 7 April 2024
			// The range text must give the novena's last day correctly after the clock has
			// changed.
			assertTrue(day(2024, 5, 24).contains("24/5 - 1/6/2024"));
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}

	@Test
	public void aLanguageWithoutANotificationFileGetsNothingFromAFile() throws Exception {
		// German has no notification file, so the page text stays "".
		main._lingua = "de";
		assertEquals("", day(2025, 5, 13));
		// the Italian rows loaded before are not kept for "de"
		notifichelogic._caricanotifiche(ba, "it");
		notifichelogic._verificanotifiche(ba, "de");
		assertEquals(0, notifichelogic._notifichelist.getSize());
		assertEquals(0, notifichelogic._notifichetrovate.getSize());
	}
}
