package com.oblerio.lib.lq.activities;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.html5.overlay.PopUpPrefs;

class GameServiceCallback implements AmazonGamesCallback {

    final LogoPuzzleActivity activity;

    GameServiceCallback(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }


    /**
     * A not-ready status is ignored, so the activity's gamesClient keeps whatever value it already
     * had.
     */
    @Override
    public void onServiceNotReady(AmazonGamesStatus amazonGamesStatus) {
    }

    @Override
    public void onServiceReady(AmazonGamesClient amazonGamesClient) {
        activity.gamesClient = amazonGamesClient;
        PopUpPrefs.INSTANCE.disable();
    }
}
