/*
 * Supplies the app-specific values that LqBaseApplication.onCreate reads once and caches: the
 * launch activity class, the action string for returning from Facebook, the total leaderboard id
 * and a fixed-layout array of achievement ids drawn from string resources.
 */
package com.oblerio.inlq;

import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.LqBaseApplication;

public class LqApp extends  LqBaseApplication {

	@Override
	public Class<LqMainActivity> getMainActivityClass() {
		return LqMainActivity.class;
	}

	@Override
	public String getBackFromFacebookAction() {
		return "com.oblerio.inlq.BACK_FROM_FACEBOOK";
	}

	@Override
	public String getLeaderboardTotalId() {
		// Resolved from a string resource at call time; LqBaseApplication.onCreate calls this once
		// and keeps the result.
		return getResources().getString(R.string.leaderboard_total);
	}

	@Override
	public String[] getAchievementIds() {
		// The 56 slots form three blocks that LqBaseApplication reads by fixed offsets: per-level
		// ids start at 0, completion ids at 25 and bonus ids at 50. Any slot without a string,
		// whether assigned or not, holds null, so looking it up returns null.
		String[] achievements = new String[56];
		achievements[0] = getResources().getString(R.string.achievement_level1);
		achievements[1] = getResources().getString(R.string.achievement_level2);
		achievements[2] = getResources().getString(R.string.achievement_level3);
		achievements[3] = getResources().getString(R.string.achievement_level4);
		achievements[4] = getResources().getString(R.string.achievement_level5);
		achievements[5] = null;
		achievements[6] = null;
		achievements[7] = null;
		achievements[8] = null;
		achievements[9] = null;
		achievements[10] = null;
		achievements[11] = null;
		achievements[12] = null;
		achievements[13] = null;
		achievements[14] = null;
		achievements[15] = null;
		achievements[16] = null;
		achievements[17] = null;
		achievements[19] = null;
		achievements[20] = null;
		achievements[21] = null;
		achievements[22] = null;
		achievements[23] = null;
		achievements[24] = null;
		// getAchievementCompleteId adds 25 to the group index, so group 0 lands on this slot and
		// group 4 on slot 29.
		achievements[25] = getResources().getString(R.string.achievement_level1complete);
		achievements[26] = getResources().getString(R.string.achievement_level2complete);
		achievements[27] = getResources().getString(R.string.achievement_level3complete);
		achievements[28] = getResources().getString(R.string.achievement_level4complete);
		achievements[29] = getResources().getString(R.string.achievement_level5complete);
		achievements[30] = null;
		achievements[31] = null;
		achievements[32] = null;
		achievements[33] = null;
		achievements[34] = null;
		achievements[35] = null;
		achievements[36] = null;
		achievements[37] = null;
		achievements[39] = null;
		achievements[40] = null;
		achievements[41] = null;
		achievements[42] = null;
		achievements[43] = null;
		achievements[44] = null;
		achievements[45] = null;
		achievements[46] = null;
		achievements[47] = null;
		achievements[48] = null;
		achievements[49] = null;
		// getAchievementBonusId adds 50, so bonus index 0 reads this slot and bonus index 5 reads
		// slot 55, the last one.
		achievements[50] = getResources().getString(R.string.achievement_sepoy);
		achievements[51] = getResources().getString(R.string.achievement_ghatak);
		achievements[52] = getResources().getString(R.string.achievement_baba);
		achievements[53] = getResources().getString(R.string.achievement_rana);
		achievements[54] = getResources().getString(R.string.achievement_vizier);
		achievements[55] = getResources().getString(R.string.achievement_maharaja);
		
		return achievements;
	}
}
