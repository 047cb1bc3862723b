// Stand-in for the Amazon ads SDK's banner size: only the automatic size the code asks for.
package com.amazon.device.ads;

public class AdSize {

	/** Lets the banner take the size of its container. */
	public static final AdSize SIZE_AUTO = new AdSize();
}
