// Stand-in for the Amazon games SDK's pop-up settings: only the switch that turns pop-ups off.
package com.amazon.ags.html5.overlay;

public enum PopUpPrefs {
	INSTANCE;

	private boolean enabled = true;

	public void disable() {
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
