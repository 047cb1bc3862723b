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

	private final List<String> queue = new ArrayList<String>();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		a(activity);
	}

	public void activityStop(Activity activity) {
		b(activity);
	}

	/** Notes that an activity started. */
	public void a(Context context) {
		queue.add("start " + context.getClass().getSimpleName());
	}

	/** Notes that an activity stopped. */
	public void b(Context context) {
		queue.add("stop " + context.getClass().getSimpleName());
	}

	/** Dispatch: writes the queued entries to the log and empties the queue. */
	public void d() {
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
