// Stand-in for the Amazon ads SDK's banner view: no ad network is reachable, so every load is
// reported as failed, later, on the main looper.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	/** Reports the failed load to the listener set by the time it runs. */
	private final Runnable failure = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onAdFailedToLoad(AdLayout.this);
			}
		}
	};

	public AdLayout(Activity activity, AdSize adSize) {
		super(activity);
	}

	public void setListener(AdListener adListener) {
		listener = adListener;
	}

	/** Starts a load; its failure is posted to the main looper. */
	public void loadAd(AdTargetingOptions options) {
		handler.post(failure);
	}

	/** Releases the banner: a pending report is dropped. */
	public void destroy() {
		handler.removeCallbacks(failure);
		listener = null;
	}
}
