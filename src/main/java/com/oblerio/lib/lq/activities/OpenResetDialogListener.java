package com.oblerio.lib.lq.activities;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.oblerio.lib.lq.dialogs.ConfirmDialogFragment;

/**
 * Reset-button listener that shows the confirm dialog. A positive answer reaches
 * SettingsActivity.ResetConfirmListener.
 */
class OpenResetDialogListener
    implements View.OnClickListener
{

    OpenResetDialogListener(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public void onClick(View view) {
        // ResetConfirmListener is an inner class, so it is created on the activity instance. The
        // "dialog" tag names the fragment in the manager.
        DialogFragment dialogfragment = ConfirmDialogFragment.newInstance(activity, activity.new ResetConfirmListener());
        dialogfragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    final SettingsActivity activity;
}
