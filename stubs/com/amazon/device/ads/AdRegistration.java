// Stand-in for the Amazon ads SDK's registration: keeps the app key in memory; no network.
package com.amazon.device.ads;

public class AdRegistration {

	private static String appKey;

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static String getAppKey() {
		return appKey;
	}
}
