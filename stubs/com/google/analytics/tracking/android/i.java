// Stand-in for the Google Analytics SDK's obfuscated tracker access: a() is the activity tracker,
// b() the event tracker, whose events wait in the same queue until dispatch.
package com.google.analytics.tracking.android;

public class i {

	private static final i EVENTS = new i();

	/** The activity tracker, the same as EasyTracker.getInstance(). */
	public static EasyTracker a() {
		return EasyTracker.getInstance();
	}

	/** The event tracker. */
	public static i b() {
		return EVENTS;
	}

	/** Queues an event. */
	public void a(String category, String action, String label, Long value) {
		EasyTracker.getInstance().add("event " + category + "/" + action + "/" + label + "/" + value);
	}
}
