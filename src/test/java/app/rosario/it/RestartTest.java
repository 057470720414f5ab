/*
 * Checks that the restart service reopens main in the language that was written to Language.ini
 * while main was paused. Main first opens in Italian and is paused, then the file is switched to
 * English. Starting restart must post its foreground notification and wait 400 ms on the main
 * looper. It then starts main, stops itself and sets main._linguariavvio. Handing that intent to
 * the paused activity and resuming it must clear the flag and reload the language, title and
 * WebView page in English.
 */
package app.rosario.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {
	private Application app;

	@Before
	public void setUp() {
		Fresh.process();
		Fresh.now(2025, 5, 13, 10);
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Replaces Language.ini in the app's files directory; the test changes the language only by
	 * rewriting this file.
	 */
	private void language(String code) throws Exception {
		Files.write(new File(app.getFilesDir(), "Language.ini").toPath(), code.getBytes());
	}

	@Test
	public void restartReopensMainWithTheReloadedLanguage() throws Exception {
		language("it");
		ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
		assertEquals("Il Santo Rosario", main._titolo);
		// Pausing main before the file changes means the English text can only come from the
		// restart, not from the first start.
		activity.pause();
		language("en");

		ServiceController<restart> service = Robolectric.buildService(restart.class).create().startCommand(0, 1);
		assertEquals(12345, shadowOf(service.get()).getLastForegroundNotificationId());
		// The notification stays Italian even though the file now says "en".
		assertEquals("Riavvio in corso...", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentText());
		// Nothing is started at 399 ms and main starts one millisecond later, so the delay is
		// exactly 400 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
		assertTrue(shadowOf(app).getNextStartedActivity() == null);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		assertEquals(restart.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(main._linguariavvio);

		// newIntent gives the restart intent to the same activity instance, which is why the flag
		// set by restart is seen there on resume.
		activity.newIntent(started).resume();
		assertFalse(main._linguariavvio);
		assertEquals("en", main._lingua);
		assertEquals("The Holy Rosary", main._titolo);
		// The page is passed as the assertion message, so a failure prints what was actually
		// loaded.
		String page = shadowOf(activity.get()._webview1).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("Our Lady of Fatima"));
	}
}
