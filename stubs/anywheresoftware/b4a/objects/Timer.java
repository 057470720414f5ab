// Stand-in for the B4A runtime's Timer (outside code that no registry serves): raises eventName_Tick every interval
// milliseconds on the main thread while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, eventName + "_tick");
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
		this.interval = interval;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public void setEnabled(boolean value) {
		if (value == enabled)
			return;
		enabled = value;
		BA.handler.removeCallbacks(tick);
		if (value)
			BA.handler.postDelayed(tick, interval);
	}
}
