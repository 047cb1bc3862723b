// Stand-in for the Google Analytics SDK's activity tracker: notes activity starts and stops and
// queues events, which are written to the log on dispatch; no network.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {

	private static final String TAG = "Analytics";
	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	private final List<String> queue = new ArrayList<String>();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	/** The event tracker. */
	public static Tracker getTracker() {
		return TRACKER;
	}

	/** Notes that an activity started. */
	public void activityStart(Activity activity) {
		queue.add("start " + activity.getClass().getSimpleName());
	}

	/** Notes that an activity stopped. */
	public void activityStop(Activity activity) {
		queue.add("stop " + activity.getClass().getSimpleName());
	}

	/** Notes the context that tracking starts from, outside an activity's start. */
	public void setContext(Context context) {
		queue.add("context " + context.getClass().getSimpleName());
	}

	/** Writes the queued entries to the log and empties the queue. */
	public void dispatch() {
		for (String entry : queue) {
			Log.i(TAG, entry);
		}
		queue.clear();
	}

	/** Adds an event to the queue. */
	void add(String entry) {
		queue.add(entry);
	}

	/** The entries not yet dispatched. */
	public List<String> getQueue() {
		return queue;
	}
}
