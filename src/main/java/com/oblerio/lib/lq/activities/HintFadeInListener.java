/*
 * When the hint fade-in animation ends, passes 0xB2 to the hint text's onSetAlpha. flipCard passed
 * 0 before starting the fade and attaches this listener.
 */
package com.oblerio.lib.lq.activities;

import android.view.animation.Animation;

class HintFadeInListener implements Animation.AnimationListener {

    final LogoPuzzleActivity activity;

    HintFadeInListener(final LogoPuzzleActivity activity) {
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
        activity.hintText.onSetAlpha(0xB2);
    }
}
