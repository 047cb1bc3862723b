/*
 * Click handler for the sounds caption. It calls toggleSounds on LqSettings_, whose programmatic
 * checkbox click then saves the setting.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class SoundsLabelClickListener
    implements View.OnClickListener
{

    SoundsLabelClickListener(LqSettings_ settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSounds();
    }

    final LqSettings_ activity;
}
