/*
 * Sends taps on the hint text to flipCard, the same toggle used by the logo image and the hint
 * button.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class HintTextClickListener implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    HintTextClickListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.flipCard();
    }
}
