/*
 * When the hint fade-out animation ends, hides the hint text with GONE so it takes no space and
 * gets no taps; flipCard attaches this listener when turning the card back.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;
import android.view.animation.Animation;

class HintFadeOutListener implements Animation.AnimationListener {

    final LogoPuzzleActivity activity;

    HintFadeOutListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.hintText.setVisibility(View.GONE);
    }
}
