// Stand-in for the Amazon games SDK's client: initialises at once, locally, and keeps what its
// achievements and leaderboards clients are sent in memory; no network.
package com.amazon.ags.api;

import android.app.Activity;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {

	private static AmazonGamesClient instance;

	private final AchievementsClient achievementsClient = new AchievementsClient();
	private final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();

	/** Creates a client and reports it ready to the callback. */
	public static void initialize(Activity activity, AmazonGamesCallback callback,
			EnumSet<AmazonGamesFeature> features) {
		instance = new AmazonGamesClient();
		callback.onServiceReady(instance);
	}

	public static boolean isInitialized() {
		return instance != null;
	}

	/** Releases the client; isInitialized is false until the next initialize. */
	public static void release() {
		instance = null;
	}

	public AchievementsClient getAchievementsClient() {
		return achievementsClient;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboardsClient;
	}
}
