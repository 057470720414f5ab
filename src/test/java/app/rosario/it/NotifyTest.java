/*
 * Drives the notify service on a fixed Good Friday in Italian: as an hourly run, as an alarm
 * firing, and as the boot broadcast reaching its receiver. The checks cover the notifications
 * posted, the day.ini written, the single alarm that notify keeps scheduled, and how main opens
 * the page that a tapped notification carries. Every test starts from a new process with
 * Language.ini set to "it".
 */
package app.rosario.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The notify service as its receiver, its alarms and main join it, on Good Friday 2025 in Italian. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
	private Application app;
	private NotificationManager nm;
	private ShadowAlarmManager alarms;
	private long now;

	@Before
	public void setUp() throws Exception {
		Fresh.process();
		Fresh.now(2025, 4, 18, 10);
		now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The app is reported as exempt from battery optimizations in every test.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		write("Language.ini", "it");
	}

	private void write(String name, String text) throws Exception {
		java.nio.file.Files.write(new java.io.File(app.getFilesDir(), name).toPath(), text.getBytes("UTF-8"));
	}

	/** Starts notify with the intent and lets it end, as the system destroys a service that stopped itself. */
	private void start(Intent intent) {
		// create, startCommand and destroy run in the order the system uses for one start of a
		// service that stops itself.
		Robolectric.buildService(notify.class, intent).create().startCommand(0, 1).destroy();
	}

	/** The broadcast goes through the app to the manifest's notify_BR, which starts notify. */
	private void receive(Runnable send) {
		send.run();
		// Lets the main looper deliver the broadcast to the receiver before the started service is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		// The receiver must have started notify and no other service.
		assertEquals(notify.class.getName(), started.getComponent().getClassName());
		start(started);
	}

	private void boot() {
		receive(() -> app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)));
	}

	private void alarmFires() {
		receive(() -> {
			try {
				// Fires the PendingIntent of the single scheduled alarm, as AlarmManager would.
				onlyAlarm().operation.send();
			} catch (PendingIntent.CanceledException e) {
				throw new AssertionError(e);
			}
		});
	}

	private ScheduledAlarm onlyAlarm() {
		List<ScheduledAlarm> l = alarms.getScheduledAlarms();
		// Exactly one alarm must be left, so each run replaces the previous alarm instead of
		// adding one.
		assertEquals(1, l.size());
		return l.get(0);
	}

	private List<String> texts() {
		List<String> t = new ArrayList<>();
		for (Notification n : shadowOf(nm).getAllNotifications())
			t.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		return t;
	}

	private void hourlyRun() {
		start(new Intent(app, notify.class));
	}

	@Test
	public void hourlyRunPostsTheDaysNotificationsWritesDayIniAndSetsOneAlarmAnHourAhead() throws Exception {
		hourlyRun();
		List<String> t = texts();
		// Fridays of Lent (3), the Divine Mercy novena (1) and Good Friday (5); the foreground notice is gone
		assertEquals(9, t.size());
		assertTrue(t.contains("Ti adoro o Croce Santa"));
		assertTrue(t.contains("Novena alla Divina Misericordia"));
		// day.ini holds the last checked day as year, month and day digits.
		assertEquals("20250418", java.nio.file.Files.readString(new java.io.File(app.getFilesDir(), "day.ini").toPath()));
		// 3600000 ms is one hour after the fixed now.
		assertEquals(now + 3600000L, onlyAlarm().getTriggerAtMs());
	}

	@Test
	public void theNextHourOnTheSameDayPostsNothingNew() {
		hourlyRun();
		// Clears the first run's notifications, so only new posts count.
		nm.cancelAll();
		Fresh.now(2025, 4, 18, 11);
		alarmFires();
		assertEquals(0, shadowOf(nm).size());
		// The alarm set at 11 again lies one hour ahead, two hours after the first run.
		assertEquals(now + 2 * 3600000L, onlyAlarm().getTriggerAtMs());
	}

	@Test
	public void theSameDayOfALaterMonthIsCheckedAgain() throws Exception {
		// English is used because it has nothing between the two days, so a post on the second run
		// can only come from the later check.
		write("Language.ini", "en");
		Fresh.now(2022, 12, 24, 10); // the Christmas novena's last day
		hourlyRun();
		nm.cancelAll();
		Fresh.now(2023, 2, 24, 10); // the first Friday of Lent, with nothing in English between
		hourlyRun();
		// The check compares the whole date, not only the day of the month, so the same day number
		// in a later month still posts.
		assertTrue(shadowOf(nm).size() > 0);
	}

	@Test
	public void bootPostsNothingAndSetsOneAlarmAMinuteAhead() {
		boot();
		assertEquals(0, shadowOf(nm).size());
		// 60000 ms is one minute after the boot.
		assertEquals(now + 60000L, onlyAlarm().getTriggerAtMs());
	}

	@Test
	public void notificationsSwitchedOffEndTheChainAndPostNothing() throws Exception {
		// The options file holds alternating name and value lines; Notifiche false switches the
		// notifications off.
		write("it_Opzioni_Rosario.ini", "Musica\ntrue\nNotifiche\nfalse\n");
		boot();
		alarmFires();
		assertEquals(0, shadowOf(nm).size());
		// No alarm is left, so the hourly chain has stopped.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	/** Opens main as a tap on the posted notification with that text does. */
	private String urlShownFor(String text) {
		// texts() keeps the manager's order, so its index picks the matching notification.
		Notification n = shadowOf(nm).getAllNotifications().get(texts().indexOf(text));
		// main is built with the intent saved in the notification's contentIntent, so
		// activity_resume finds its Notification_Tag.
		main m = Robolectric.buildActivity(main.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		return shadowOf(m._webview1).getLastLoadedUrl();
	}

	@Test
	public void mainOpenedFromANotificationShowsItsPageElseTodaysList() {
		hourlyRun();
		assertEquals("file:///android_asset/ti_adoro_o_croce_santa.htm", urlShownFor("Ti adoro o Croce Santa"));
		// A tag that starts with "http" is loaded without the asset base.
		assertEquals("https://audio.example/preghiere_audio_via_crucis.htm", urlShownFor("Via Crucis audio (on line)"));
		// Opened without a tag, main shows today's list, with each entry linked to its asset page.
		main m = Robolectric.buildActivity(main.class).setup().get();
		String page = shadowOf(m._webview1).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<a href=\"file:///android_asset/ti_adoro_o_croce_santa.htm\">Ti adoro o Croce Santa</a>"));
	}
}
