/*
 * Handles a submitted answer. The typed text is checked against every accepted answer for the
 * current logo, which leads either to the solve sequence or to an error shown on the input field.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.utils.NameUtils;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

class GuessClickListener implements View.OnClickListener {

    final LogoPuzzleActivity activity;

    GuessClickListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(final View v) {
        // Normalizes and strips whitespace, as checkGuess expects. A wrong guess plays sound 0
        // when sounds are enabled and shows an error on the input. Every attempt, right or
        // wrong, is logged twice to analytics.
        final String guess = NameUtils.stripWhitespace(
                NameUtils.normalize(activity.answerInput.getText().toString()));
        // The answers are looked up from the level group using level and galleryPosition; the same
        // lookup is repeated below to build the analytics label.
        final ArrayList<String> answers = LqBaseApplication.getLevelGroups().get(activity.level)
                .getItem(activity.galleryPosition).getAnswers();
        if (activity.checkGuess(guess, answers)) {
            activity.onPuzzleSolved();
        } else {
            if (activity.soundEnabled) {
                activity.soundEffects.play(0);
            }
            final String error = activity.getResources().getString(R.string.guesser_wrong_guess);
            activity.answerInput.setError(error);
        }
        // The first entry of the answer list names the logo in the event label, so each logo needs
        // at least one answer.
        final String item = LqBaseApplication.getLevelGroups().get(activity.level)
                .getItem(activity.galleryPosition).getAnswers().get(0);
        EasyTracker.getTracker().sendEvent("Logo", "Try_by_name", item, 1L);
        // The number label has the form level/position; for example, level 2 at position 5 gives
        // "2/5".
        EasyTracker.getTracker().sendEvent("Logo", "Try_by_number",
                Integer.toString(activity.level) + "/" + Integer.toString(activity.galleryPosition),
                1L);
    }
}
