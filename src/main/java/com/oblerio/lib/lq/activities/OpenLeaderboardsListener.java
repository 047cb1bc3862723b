/*
 * Click handler that passes every click to MainActivity.openLeaderboards on the activity it was
 * built with.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class OpenLeaderboardsListener
    implements View.OnClickListener
{

    OpenLeaderboardsListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openLeaderboards();
    }

    final MainActivity activity;
}
