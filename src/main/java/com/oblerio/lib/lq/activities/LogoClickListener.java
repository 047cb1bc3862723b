/*
 * Sends taps on the logo image to flipCard, so the card can be turned to show or hide its hint
 * text.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class LogoClickListener implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    LogoClickListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.flipCard();
    }
}
