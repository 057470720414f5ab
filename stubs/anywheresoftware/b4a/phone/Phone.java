// Stand-in for the B4A runtime's Phone (outside code that no registry serves).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Wake locks: a partial one keeps the CPU running, KeepAlive keeps the screen on too. */
	public static class PhoneWakeState {
		private PowerManager.WakeLock partial, keepAlive;

		private static PowerManager power(BA ba) {
			return (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
		}

		public void PartialLock(BA ba) {
			if (partial == null)
				partial = power(ba).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
			partial.acquire();
		}

		public void ReleasePartialLock() {
			partial.release();
		}

		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
			keepAlive = power(ba).newWakeLock(level, "b4a:keepalive");
			keepAlive.acquire();
		}

		public void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}
	}
}
