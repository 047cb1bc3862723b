package com.oblerio.lib.lq.activities;

import android.view.View;

/**
 * Tapping the hint text flips the card back.
 */
class FlipClickListener3 implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    FlipClickListener3(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.flipCard();
    }
}
