/*
 * Hooks a concrete application provides; LqBaseApplication.onCreate calls all four once and caches
 * each result.
 */
package com.oblerio.lib.lq;

public interface LqAppConfig {
	
	public Class<?> getMainActivityClass();

	public String getBackFromFacebookAction();
	
	public String getLeaderboardTotalId();
	
	public String[] getAchievementIds();

}
