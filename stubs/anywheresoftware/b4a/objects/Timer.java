// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Raises <event>_tick on its BA every interval ms (on BA.handler) while enabled. */
public class Timer implements Runnable {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;

	/** A new Initialize stops the previous ticks; the timer starts disabled. */
	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		BA.handler.removeCallbacks(this);
		if (enabled) BA.handler.postDelayed(this, interval);
	}
	public boolean getEnabled() {
		return enabled;
	}
	public void setInterval(long interval) {
		this.interval = interval;
		if (enabled) setEnabled(true);
	}
	public void run() {
		if (!enabled) return;
		BA.handler.postDelayed(this, interval);
		ba.raiseEvent(this, eventName);
	}
}
