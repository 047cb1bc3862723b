/*
 * Click handler for MainActivity: it starts LqSettings_ from the activity's base context, then
 * finishes the current activity.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener
    implements View.OnClickListener
{

    OpenSettingsListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), com.oblerio.lib.lq.activities.LqSettings_.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final MainActivity activity;
}
