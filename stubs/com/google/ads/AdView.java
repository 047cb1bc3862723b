// Stand-in for the AdMob SDK's banner view: a loaded banner shows as a grey placeholder with the
// word "Ad"; no network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setGravity(Gravity.CENTER);
	}

	/** Shows the placeholder banner. */
	public void loadAd(AdRequest adRequest) {
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	/** Destroys the banner: the placeholder is cleared. */
	public void destroy() {
		setBackground(null);
		setText(null);
	}
}
