// Stand-in for the Amazon games SDK's leaderboards client: keeps the last score per leaderboard and
// whether its overlay was shown, in memory.
package com.amazon.ags.api.leaderboards;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

	private final Map<String, Long> scores = new HashMap<String, Long>();
	private boolean overlayShown;

	public void submitScore(String leaderboardId, long score) {
		scores.put(leaderboardId, score);
	}

	public void showLeaderboardsOverlay() {
		overlayShown = true;
	}

	/** The last score submitted per leaderboard name. */
	public Map<String, Long> getScores() {
		return scores;
	}

	public boolean isOverlayShown() {
		return overlayShown;
	}
}
