/*
 * Sends a tap on the hint button to the activity's flipCard, which shows or hides the hint text
 * over the logo.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class FlipClickListener implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    FlipClickListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.flipCard();
    }
}
