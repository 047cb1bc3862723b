/*
 * Ends the solve sequence. After the tick animation finishes, it clears that animation and calls
 * finishReveal, which grants achievements, queues the score and starts the game service sync.
 */
package com.oblerio.lib.lq.activities;

import android.view.animation.Animation;

class RevealAnimationListener implements Animation.AnimationListener {

    final LogoPuzzleActivity activity;

    RevealAnimationListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.tickImage.clearAnimation();
        activity.finishReveal();
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

}
