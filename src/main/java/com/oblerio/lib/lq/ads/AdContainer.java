package com.oblerio.lib.lq.ads;

/**
 * A screen that holds a banner and can show the AdMob banner in it.
 */
public interface AdContainer {

	/** Puts the AdMob banner in the screen's ad container, in place of any earlier banner. */
	void showAdMob();
}
