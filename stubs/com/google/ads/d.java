// Stand-in for the AdMob SDK's banner view under its obfuscated name; the same banner as AdView.
package com.google.ads;

import android.app.Activity;

public class d extends AdView {

	public d(Activity activity, c adSize, String adUnitId) {
		super(activity, adSize, adUnitId);
	}

	/** Loads the banner, as loadAd does. */
	public void a(AdRequest adRequest) {
		loadAd(adRequest);
	}
}
