/*
 * Calls playservice's naming subs directly with main's globals set by hand: the mysteries of each
 * weekday and the order of the sets, voice names per language, prefixes chosen by which files
 * exist, and Latin. setUp creates the service and puts three audio files into main.per, whose
 * existence decides how the names resolve.
 */
package app.rosario.it;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How playservice names what it plays: the mysteries of the day, voices, language prefixes, Latin. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceRulesTest {
	@Before
	public void setUp() throws Exception {
		Fresh.process();
		// Creating the service allocates the process globals that the subs below read.
		Robolectric.buildService(playservice.class).create();
		main._per = RuntimeEnvironment.getApplication().getFilesDir().getPath();
		for (String name : new String[] {"en_pater", "ave", "lat_litanie"})
			new File(main._per, name).createNewFile();
	}

	/** Applies _aggiornamistero from the first set of the cycle on, for as many sets as the cycle names. */
	private static void cycle(String lingua, boolean luce, String sets) throws Exception {
		// "Gioia Luce Dolore" checks that Gioia leads to Luce and Luce to Dolore.
		String[] s = sets.split(" ");
		for (int i = 1; i < s.length; i++)
			assertEquals(sets, s[i], playservice._aggiornamistero(lingua, s[i - 1], luce));
	}

	@Test
	public void eachWeekdayHasItsMysteriesAndEachLanguageItsOrder() throws Exception {
		// Index 0 is Sunday, day 1 of DateTime's week; first holds the _g that each day's set
		// starts from.
		String[] byDay = {"Gloria", "Gioia", "Dolore", "Gloria", "Luce", "Dolore", "Gioia"}; // from Sunday
		int[] first = {16, 1, 6, 16, 11, 6, 1};
		for (int day = 1; day <= 7; day++) {
			assertEquals(byDay[day - 1], playservice._scelta_misteri("" + day));
			assertEquals(first[day - 1], main._g);
		}
		cycle("it", true, "Gioia Luce Dolore Gloria Gioia");
		cycle("it", false, "Gioia Dolore Gloria Gioia");
		// In Vietnamese the luminous mysteries come before the joyful ones.
		cycle("vi", true, "Luce Gioia Dolore Gloria Luce");
		cycle("vi", false, "Gioia Dolore Gloria Gioia");
	}

	private static String voice(String lingua, int voce, String entry) throws Exception {
		main._lingua = lingua;
		main._vocescelta = voce;
		main._tipocorona = "Rosario";
		main._audio2[0] = entry;
		main._conta = 0;
		main._brano = entry;
		// configuravoci must run first, since impostavocescelta reads the voice names it sets for
		// the crown.
		playservice._configuravoci();
		playservice._impostavocescelta();
		return main._brano;
	}

	@Test
	public void voicesNameThePrayersInItalianEnglishAndGermanOnly() throws Exception {
		// Italian voice 2 adds "_donna", a name that already carries a suffix is left as it is,
		// and French has no voices.
		assertEquals("ave_donna", voice("it", 2, "ave"));
		assertEquals("ave_fede", voice("it", 2, "ave_fede"));
		assertEquals("segno_croce_donna_no_music", voice("it", 2, "segno_croce"));
		assertEquals("pater_no_assemblea", voice("it", 5, "pater"));
		assertEquals("ave_uomo", voice("en", 1, "ave"));
		assertEquals("segno_croce_no_music_uomo", voice("en", 1, "segno_croce"));
		assertEquals("credo_donna", voice("de", 1, "credo"));
		assertEquals("gloria_bambini", voice("de", 2, "gloria"));
		assertEquals("pater", voice("fr", 1, "pater"));
	}

	private static String resolve(String lingua, int voce, String entry) throws Exception {
		main._lingua = lingua;
		main._vocescelta = voce;
		// The same prefix rule that _leggidatilingua applies.
		main._prefisso = main._latino ? "lat_" : lingua.equals("it") ? "" : lingua + "_";
		main._tipocorona = "RosarioCompleto";
		main._misteri = "Dolore";
		main._brano = entry;
		playservice._esegueilbrano();
		return main._brano;
	}

	@Test
	public void namesTakeTheLanguagePrefixWhenThatFileExistsElseTheBareNameElseSilence() throws Exception {
		// en_pater exists, ave exists only without a prefix, and gloria has no file, so it becomes
		// the language's silence.
		assertEquals("en_pater", resolve("en", 0, "pater"));
		assertEquals("ave", resolve("en", 0, "ave"));
		assertEquals("en_silenzio", resolve("en", 0, "gloria"));
		// Only en_pater exists, so Italian pater falls back to silence.
		assertEquals("silenzio", resolve("it", 0, "pater"));
		// mystery numbers: prefix, the voice's marker, the set
		assertEquals("dolore3", resolve("it", 0, "3"));
		// A mystery number takes the prefix, the voice's marker and the set, whether or not that
		// file exists.
		assertEquals("en_uomo_dolore3", resolve("en", 1, "3"));
		assertEquals("de_donna_dolore3", resolve("de", 1, "3"));
	}

	@Test
	public void latinHasItsPrefixAndLitaniesAndNoVoices() throws Exception {
		main._latino = true;
		// _leggidatilingua gives Latin its prefix whatever the language is.
		main._leggidatilingua();
		assertEquals("lat_", main._prefisso);
		assertEquals("ave", voice("it", 2, "ave"));
		assertEquals("lat_dolore3", resolve("it", 1, "3"));
		assertEquals("lat_litanie", resolve("it", 0, "litanie"));
		// The prefix comes from Latin, not from the "en" language.
		assertEquals("lat_silenzio", resolve("en", 0, "pater"));
	}
}
