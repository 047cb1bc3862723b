/*
 * When the answer field gains focus, asks the window to keep the soft keyboard visible and sets
 * keyboardVisible to true; losing focus changes nothing.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;
import android.view.WindowManager;

class InputFocusListener implements View.OnFocusChangeListener {

    final LogoPuzzleActivity activity;

    InputFocusListener(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            activity.keyboardVisible = true;
        }
    }
}
