/*
 * Click handler for MainActivity: it starts FBAuthActivity from the activity's base context, then
 * finishes MainActivity so it is closed.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.view.View;

import com.oblerio.lib.lq.facebook.activities.FBAuthActivity;

class OpenFbAuthListener
    implements View.OnClickListener
{

    OpenFbAuthListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), FBAuthActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final MainActivity activity;
}
