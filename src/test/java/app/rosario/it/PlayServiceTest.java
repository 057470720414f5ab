/*
 * Opens main with tiny audio files in main.per, taps its control and lets playservice play them on
 * Robolectric's media player, each file lasting one second of looper time. The tests walk whole
 * crowns, follow the rollover of the full rosary, the Divine Mercy crown, the media keys, audio
 * focus, playback speed and task removal. The service is built once and reused for every later
 * start, and a proxy in place of the media session's binder records the last metadata.
 */
package app.rosario.it;

import static android.view.KeyEvent.KEYCODE_MEDIA_NEXT;
import static android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
import static android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.session.MediaSession;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/** playservice recites the crown that main's control starts, from tiny audio files in main.per (1 s each). */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
	/**
	 * File names of Italian voice 0, written as one-byte files by open.
	 */
	private static final String SEGNO = "segno_croce_cami_marce_no_music", PATER = "pater_cami_marce", AVE = "ave_cami_marce",
			GLORIA = "gloria_cami_marce";
	/** Italian voice 0 with every file of the rosary, those of the prayers the options switch off too. */
	private static final String[] ROSARY = {SEGNO, "atto_di_dolore", "o_dio_cami_marce", "credo_cami_marce", PATER, AVE, GLORIA,
			"lodato_sempre_sia_cami_marce", "litanie", "gioia1", "gioia2", "gioia3", "gioia4", "gioia5", "silenzio"};
	private final Application app = RuntimeEnvironment.getApplication();
	private final File per = new File(app.getFilesDir(), "audio");
	private main activity;
	private ServiceController<playservice> controller;
	private playservice service;
	private MediaMetadata metadata;

	@Before
	public void setUp() {
		Fresh.process();
		Fresh.now(2026, 3, 2, 10); // a Monday: the joyful mysteries
		// Every source reports a duration of 1000 ms with no delay, so a file ends once the looper
		// has run one second past its start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		per.mkdirs();
	}

	private static void write(File dir, String name, String text) throws Exception {
		Files.writeString(new File(dir, name).toPath(), text);
	}

	/** Opens main in that language, with those audio files in main.per. */
	private void open(String lingua, String... audio) throws Exception {
		// Language.ini is written before main is built, because activity_create reads it.
		write(app.getFilesDir(), "Language.ini", lingua);
		for (String name : audio)
			write(per, name, "x");
		activity = Robolectric.buildActivity(main.class).setup().get();
		main._per = per.getPath();
	}

	/** Taps RosarioAudio and runs the playservice start that the tap asks for. */
	private void tap() throws Exception {
		// Cleared so the next started service is the one this tap asks for.
		shadowOf(app).clearStartedServices();
		activity._rosarioaudio.performClick();
		runStart();
	}

	private void runStart() throws Exception {
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(playservice.class.getName(), start.getComponent().getClassName());
		// The service is built once and later starts reuse it, as the system keeps a running
		// service.
		if (controller == null) {
			controller = Robolectric.buildService(playservice.class, start).create();
			service = controller.get();
			// The session's link to the system keeps the last metadata here.
			Class<?> binder = Class.forName("android.media.session.ISession");
			Field link = MediaSession.class.getDeclaredField("mBinder");
			link.setAccessible(true);
			// The proxy stores the argument of setMetadata and returns null for every other call
			// on the session's binder.
			link.set(field(service, "mSession"), Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[] {binder}, (p, m, a) -> {
				if (m.getName().equals("setMetadata"))
					metadata = (MediaMetadata) a[0];
				return null;
			}));
		}
		// The intent is replaced on each start, so startCommand sees this tap's intent; idle(0)
		// runs what the start posted.
		controller.withIntent(start).startCommand(0, 1);
		idle(0);
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets files end one after the other until the condition holds; the names loaded, one a file. */
	private static List<String> walk(BooleanSupplier until) {
		List<String> played = new ArrayList<>();
		// At most 300 steps; 1001 ms is just past one file, so each step ends one file and loads
		// the next.
		for (int n = 0; n < 300 && !until.getAsBoolean(); n++) {
			idle(1001);
			// A name is recorded only while main.ra is true, so the silence before the crown ends
			// is the last one kept.
			if (main._ra)
				played.add(playservice._branocorrente);
		}
		return played;
	}

	/** A key pressed on the headset: the media session's callback gets it. */
	private void press(int keyCode) throws Exception {
		// The app's callback sits behind two wrappers, reached through mSession, mCallback and
		// mCallback.
		MediaSession.Callback callback = (MediaSession.Callback) field(field(field(service, "mSession"), "mCallback"), "mCallback");
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		assertTrue(callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key)));
		idle(0);
	}

	@Test
	public void tapPlaysTheFirstEntryInTheForegroundWithItsSessionMetadataAndTapAgainPauses() throws Exception {
		open("it", ROSARY);
		tap();
		assertEquals(SEGNO, playservice._branocorrente);
		assertTrue(playservice._mp.IsPlaying());
		// The foreground notification is posted with id 77.
		assertEquals(77, shadowOf(service).getLastForegroundNotificationId());
		assertEquals("Segno della Croce", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
		assertEquals("Il Santo Rosario", metadata.getString(MediaMetadata.METADATA_KEY_ALBUM));
		assertEquals("Pause", activity._rosarioaudio.getText().toString());
		tap();
		assertFalse(playservice._mp.IsPlaying());
		assertTrue(shadowOf(service).isForegroundStopped());
		assertEquals("Play", activity._rosarioaudio.getText().toString());
	}

	@Test
	public void completionsWalkTheCrownSkippingWhatTheOptionsSwitchOffAndEndInKBack() throws Exception {
		open("it", ROSARY);
		tap();
		List<String> played = walk(() -> !main._ra);
		// Options off: Spirito Santo, O Dio and Gloria, Credo, the opening Pater and Ave, the readings, the prayers
		// after each decade and those after the last; "fine" has no file of its own and plays silence.
		List<String> expected = new ArrayList<>(List.of("atto_di_dolore"));
		for (int m = 1; m <= 5; m++) {
			expected.addAll(List.of("gioia" + m, PATER));
			expected.addAll(Collections.nCopies(10, AVE));
			expected.add(GLORIA);
		}
		expected.add("silenzio");
		assertEquals(expected, played);
		// _k_back has run: conta is 0, the service is stopped, and the control offers Play again.
		assertEquals(0, main._conta);
		assertEquals(playservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Play", activity._rosarioaudio.getText().toString());
	}

	@Test
	public void theFullRosaryRollsOverToTheNextMysteriesSavesThemAndTheNextStartsFromTheDays() throws Exception {
		open("it", ROSARY);
		write(per, "dolore1", "x");
		write(per, "gloria1", "x");
		main._tipocorona = "RosarioCompleto";
		tap();
		walk(() -> main._misteri.equals("Dolore"));
		// past the last decade of the joyful mysteries: silence, then the sorrowful ones from their first
		assertEquals(10, main._conta);
		assertEquals("Dolore", new String(Files.readAllBytes(new File(app.getFilesDir(), "ContinuaRA.ini").toPath())).trim());
		// One more second ends the silence, and the sorrowful set starts from its first mystery.
		idle(1001);
		assertEquals("dolore1", playservice._branocorrente);
		assertTrue(main._ra);
		assertTrue(walk(() -> !main._ra).contains("gloria1"));
		// the crown has ended: a new tap starts again from the day's mysteries
		tap();
		walk(() -> playservice._branocorrente.matches("[a-z]+\\d"));
		assertEquals("gioia1", playservice._branocorrente);
	}

	@Test
	public void theDivineMercyCrownPlaysTheNamesOfTheVoiceSetInVoceDMTmp() throws Exception {
		// VoceDMTmp.txt holds the voice number that the Divine Mercy crown uses; 2 selects the
		// ragazza files.
		write(app.getFilesDir(), "VoceDMTmp.txt", "2");
		open("it", "segno_croce_no_music_ragazza", "pater_ragazza", "ave_ragazza", "credo_ragazza", "eterno_padre_ragazza",
				"per_la_sua_ragazza", "santo_dio_ragazza");
		main._tipocorona = "DivMis";
		main._leggidatilingua();
		tap();
		assertEquals("segno_croce_no_music_ragazza", playservice._branocorrente);
		List<String> played = walk(() -> !main._ra);
		// The first name is played by the tap itself before the walk starts, so only the 61 names
		// that follow are recorded.
		assertEquals(61, played.size());
		// The LinkedHashSet keeps each distinct name once, in the order it was first played.
		assertEquals(List.of("pater_ragazza", "ave_ragazza", "credo_ragazza", "eterno_padre_ragazza", "per_la_sua_ragazza",
				"santo_dio_ragazza"), new ArrayList<>(new LinkedHashSet<>(played)));
	}

	@Test
	public void mediaButtonsToggleSkipForwardAndGoBackToThePreviousEntryFromItsStart() throws Exception {
		open("it", ROSARY);
		tap();
		press(KEYCODE_MEDIA_PLAY_PAUSE);
		assertFalse(main._ra);
		assertFalse(playservice._mp.IsPlaying());
		press(KEYCODE_MEDIA_PLAY_PAUSE);
		assertTrue(main._ra);
		assertTrue(playservice._mp.IsPlaying());
		press(KEYCODE_MEDIA_NEXT);
		// The options skip the entries between the sign of the cross and atto_di_dolore.
		assertEquals("atto_di_dolore", playservice._branocorrente);
		press(KEYCODE_MEDIA_NEXT);
		press(KEYCODE_MEDIA_NEXT);
		press(KEYCODE_MEDIA_NEXT);
		// Three skips from atto_di_dolore pass gioia1 and PATER and reach AVE.
		assertEquals(AVE, playservice._branocorrente);
		// Half a file in, PREVIOUS goes back to the previous entry and starts it from position 0.
		idle(500);
		press(KEYCODE_MEDIA_PREVIOUS);
		assertEquals(PATER, playservice._branocorrente);
		assertEquals(0, playservice._mp.getPosition());
		assertTrue(playservice._mp.IsPlaying());
	}

	@Test
	public void aCallPausesUntilFocusComesBackAndFocusLostForGoodPausesTheCrown() throws Exception {
		open("it", ROSARY);
		tap();
		AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(AudioManager.class))
				.getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		idle(0);
		assertFalse(playservice._mp.IsPlaying());
		// A transient loss pauses the player but leaves main.ra true, so focus coming back resumes
		// it.
		assertTrue(main._ra);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		idle(0);
		assertTrue(playservice._mp.IsPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		idle(0);
		// A lasting loss clears main.ra as well.
		assertFalse(main._ra);
		assertFalse(playservice._mp.IsPlaying());
	}

	@Test
	public void theHeadsetResumesTheEntryByItsLanguagesFileName() throws Exception {
		// English with only the prefixed file of the first entry.
		open("en", "en_segno_croce_no_music");
		tap();
		assertEquals("en_segno_croce_no_music", playservice._branocorrente);
		press(KEYCODE_MEDIA_PLAY_PAUSE);
		shadowOf(app).clearStartedServices();
		press(KEYCODE_MEDIA_PLAY_PAUSE);
		assertTrue(playservice._mp.IsPlaying());
		// Resuming plays the loaded English file again without asking for another service start.
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void theCrownTakesTheMysteriesOfTheDayItStartsOn() throws Exception {
		open("it", ROSARY);
		write(per, "dolore1", "x");
		// The clock moves after main is opened but before the tap, so the tap's day decides the
		// mysteries.
		Fresh.now(2026, 3, 3, 10); // the next day, a Tuesday: the sorrowful mysteries
		tap();
		walk(() -> playservice._branocorrente.matches("[a-z]+\\d"));
		assertEquals("dolore1", playservice._branocorrente);
	}

	/** Keeps the playback params that the player gets. */
	@Implements(MediaPlayer.class)
	public static class ShadowSpeed extends ShadowMediaPlayer {
		PlaybackParams params;

		@Implementation
		protected void setPlaybackParams(PlaybackParams params) {
			this.params = params;
		}
	}

	@Test
	@Config(shadows = ShadowSpeed.class)
	public void thePlayerRunsAtMainsSpeed() throws Exception {
		open("it", ROSARY);
		main._playbackspeed = 1.5f;
		tap();
		// playservice._mp wraps the MediaPlayer in its field mp, whose shadow keeps the params.
		ShadowSpeed player = Shadow.extract(field(playservice._mp, "mp"));
		assertEquals(1.5f, player.params.getSpeed(), 0f);
	}

	@Test
	public void withoutAudioFocusTheTapOnlyLoadsTheEntry() throws Exception {
		open("it", ROSARY);
		// The next focus request is refused.
		shadowOf((AudioManager) app.getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		tap();
		assertEquals(SEGNO, playservice._branocorrente);
		assertFalse(playservice._mp.IsPlaying());
	}

	@Test
	public void removingTheTaskStopsTheService() throws Exception {
		open("it", ROSARY);
		tap();
		// Removing the task stops the foreground notice and the service.
		service.onTaskRemoved(new Intent());
		assertTrue(shadowOf(service).isForegroundStopped());
		assertEquals(playservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
