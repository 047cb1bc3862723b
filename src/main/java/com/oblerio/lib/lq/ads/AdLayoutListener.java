package com.oblerio.lib.lq.ads;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;

/**
 * Listens to an Amazon banner: when it fails to load, the container shows the AdMob banner
 * instead.
 */
public class AdLayoutListener implements AdListener {

	private final AdContainer container;

	public AdLayoutListener(AdContainer container) {
		this.container = container;
	}

	@Override
	public void onAdLoaded(AdLayout adLayout) {
	}

	@Override
	public void onAdFailedToLoad(AdLayout adLayout) {
		container.showAdMob();
	}
}
