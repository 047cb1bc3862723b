/*
 * Click handler that passes every click to MainActivity.openLevels on the activity it was built
 * with.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class OpenLevelsListener
    implements View.OnClickListener
{

    OpenLevelsListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openLevels();
    }

    final MainActivity activity;
}
