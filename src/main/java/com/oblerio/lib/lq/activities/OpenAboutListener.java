/*
 * Click handler for MainActivity: it opens LqAbout_ from the activity's base context, then
 * finishes the activity.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.view.View;

class OpenAboutListener
    implements View.OnClickListener
{

    OpenAboutListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), com.oblerio.lib.lq.activities.LqAbout_.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final MainActivity activity;
}
