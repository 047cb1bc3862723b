package com.oblerio.device;

public class DeviceInfo {
	
	/**
	 * Obtain device API level
	 * @return the API level
	 */
	public static int getApiLevel() {
		//In Android 1.5, android.os.Build.VERSION.SDK_INT (API 4) was not available yet
		if (android.os.Build.VERSION.RELEASE.startsWith("1.5")) {
			// Android 1.5 is API level 3. Any release string starting with "1.5" returns 3 without
			// touching SDK_INT.
			return 3;
		}else{
			return SdkIntHolder.getSdkInt();
		}
	}
	
	//Holding the device API level in an inner class keeps SDK_INT from being resolved on devices where API < 4
	private static class SdkIntHolder {
		private static int getSdkInt() {
			return android.os.Build.VERSION.SDK_INT;
		}
	}

}
