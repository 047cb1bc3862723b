// Stand-in for the AdMob SDK's banner size: the one standard banner size the code asks for.
package com.google.ads;

public class AdSize {

	/** The standard banner size. */
	public static final AdSize BANNER = new AdSize();
}
