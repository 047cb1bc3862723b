/*
 * Click handler for the sounds checkbox on LqSettings_. It saves the checkbox state, which has
 * already toggled by the time the listener runs.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class SoundsCheckClickListener
    implements View.OnClickListener
{

    SoundsCheckClickListener(LqSettings_ settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSoundsSetting();
    }

    final LqSettings_ activity;
}
