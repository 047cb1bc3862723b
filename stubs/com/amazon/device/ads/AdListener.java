// Stand-in for the Amazon ads SDK's banner listener: told whether a banner loaded.
package com.amazon.device.ads;

public interface AdListener {

	/** The banner loaded and shows. */
	void onAdLoaded(AdLayout adLayout);

	/** The banner could not be loaded. */
	void onAdFailedToLoad(AdLayout adLayout);
}
