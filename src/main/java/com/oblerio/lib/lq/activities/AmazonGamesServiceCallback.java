/*
 * Receives the Amazon games service callbacks for a MainActivity. When the service is ready it
 * stores the client on the activity, then the leaderboards and achievements clients taken from it;
 * a not-ready status is ignored.
 */
package com.oblerio.lib.lq.activities;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;

class AmazonGamesServiceCallback implements AmazonGamesCallback {

    @Override
    public void onServiceNotReady(AmazonGamesStatus status) {
    }
    @Override
    public void onServiceReady(AmazonGamesClient amazonGamesClient) {
        activity.amazonClient = amazonGamesClient;
        // This reads back the field set on the line above, so that assignment must come first.
        activity.leaderboardsClient = activity.amazonClient.getLeaderboardsClient();
        activity.achievementsClient = activity.amazonClient.getAchievementsClient();
    }

    final MainActivity activity;
    AmazonGamesServiceCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }
}
