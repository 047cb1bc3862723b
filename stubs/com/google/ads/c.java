// Stand-in for the AdMob SDK's banner size under its obfuscated name; the same type as AdSize.
package com.google.ads;

public class c extends AdSize {

	/** The standard banner size. */
	public static final c a = new c();
}
