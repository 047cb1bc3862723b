/*
 * Click handler that passes every click to MainActivity.openAchievements on the activity given at
 * construction.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class OpenAchievementsListener
    implements View.OnClickListener
{

    OpenAchievementsListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openAchievements();
    }

    final MainActivity activity;
}
