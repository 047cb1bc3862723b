/*
 * Moves to the next logo in the level. If the hint is showing, it restores the logo side without
 * animation, saves the time of an unsolved logo, then loads the next position.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    NextClickListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.frontFaceShown) {
            activity.logoImage.setVisibility(View.VISIBLE);
            activity.hintText.setVisibility(View.GONE);
            activity.logoImage.requestFocus();
            activity.frontFaceShown = true;
        }
        // This must run before loadPuzzle, which reads the stored times and creates a new timer
        // for an unsolved logo.
        activity.saveProgress();
        // wraps around to the first logo after the 24th
        final int nextPosition = activity.galleryPosition == 23
                ? 0 : activity.galleryPosition + 1;
        activity.loadPuzzle(nextPosition);
    }
}
