/*
 * Moves to the previous logo in the level. If the hint is showing, it restores the logo side
 * without animation, saves the time of an unsolved logo, then loads the earlier position.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    PreviousClickListener(final LogoPuzzleActivity activity) {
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
        // This runs before loadPuzzle so the elapsed time is stored before a new timer replaces
        // the current one.
        activity.saveProgress();
        // wraps around to the last of the 24 logos
        final int previousPosition = activity.galleryPosition == 0 ? 23 :
                activity.galleryPosition - 1;
        activity.loadPuzzle(previousPosition);
    }
}
