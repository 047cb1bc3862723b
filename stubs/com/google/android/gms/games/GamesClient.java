// Stand-in for the Google Play games SDK's games client: sign-in succeeds locally and lasts for
// the process; unlocked achievements and submitted scores are kept in memory; no network.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {

	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.stub.LEADERBOARDS";
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.stub.ACHIEVEMENTS";

	/** True once a user signed in, until a sign-out; shared by every client of the process. */
	private static boolean userSignedIn;

	private boolean connected;
	private final Player player = new Player("Player");
	private final Set<String> unlocked = new HashSet<String>();
	private final Map<String, Long> scores = new HashMap<String, Long>();

	/** A user-initiated sign-in: succeeds and connects. */
	public void signIn() {
		userSignedIn = true;
		connected = true;
	}

	/** Connects when a user signed in before. */
	public void connect() {
		connected = userSignedIn;
	}

	public void disconnect() {
		connected = false;
	}

	public void signOut() {
		userSignedIn = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Unlocks an achievement. */
	public void unlockAchievement(String achievementId) {
		unlocked.add(achievementId);
	}

	/** Submits a score; the last one per leaderboard is kept. */
	public void submitScore(String leaderboardId, long score) {
		scores.put(leaderboardId, score);
	}

	/** The current player, null when not connected. */
	public Player getCurrentPlayer() {
		return connected ? player : null;
	}

	/** The leaderboards screen. */
	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS);
	}

	/** The achievements screen. */
	public Intent getAchievementsIntent() {
		return new Intent(ACTION_ACHIEVEMENTS);
	}

	public Set<String> getUnlockedAchievements() {
		return unlocked;
	}

	public Map<String, Long> getScores() {
		return scores;
	}
}
