// Stand-in for the B4A runtime's ServiceHelper (outside code that no registry serves): a service's foreground state,
// and the start of a service from its receiver.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;
	/** How the service enters the foreground by itself; the modules set it, the system's own rules apply here. */
	public int AutomaticForegroundMode;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Creates the notification channels that NotificationWrapper posts on. */
	public static void init() {
		NotificationWrapper.createChannels(BA.applicationContext);
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	/** Leaves the foreground and removes notification id. */
	@SuppressWarnings("deprecation")
	public void StopForeground(int id) {
		service.stopForeground(true);
		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}

	public static class StarterHelper {
		/** A start that waits for the layout; while one waits, later starts wait too. */
		private static Runnable waitForLayout;

		/** Starts the service of the receiver; a foreground start unless plainStart. */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean plainStart, Class<?> baClass) {
			if (Build.VERSION.SDK_INT >= 26 && !plainStart)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}

		/** True when Service_Create can be raised now, that is when no start waits for the layout (nothing here waits for a starter service, so the flag changes nothing). */
		public static boolean startFromServiceCreate(BA ba, boolean waitForStarter) {
			return waitForLayout == null;
		}

		/** Runs the start now and returns true, unless a start waits for the layout. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (waitForLayout != null)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
			waitForLayout = null;
		}

		/** The intent that a receiver passed on as "b4a_internal_intent", else the starting intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				w.setObject((Intent) intent.<Parcelable>getParcelableExtra("b4a_internal_intent"));
			else
				w.setObject(intent);
			return w;
		}
	}
}
