// Stand-in for the Google Analytics SDK's event tracker: events wait in EasyTracker's queue until
// dispatch.
package com.google.analytics.tracking.android;

public class Tracker {

	/** Queues an event. */
	public void sendEvent(String category, String action, String label, Long value) {
		EasyTracker.getInstance().add("event " + category + "/" + action + "/" + label + "/" + value);
	}
}
