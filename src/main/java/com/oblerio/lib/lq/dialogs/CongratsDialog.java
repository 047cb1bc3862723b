/*
 * Dialog fragment that builds a plain alert with the app name as its title, the level_coming_soon
 * message and an OK button.
 */
package com.oblerio.lib.lq.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.oblerio.lib.lq.R;

/**
 * Shown for the last level group, which has no gallery: congratulations and OK.
 */
public class CongratsDialog extends DialogFragment {

	public static CongratsDialog create(FragmentActivity activity) {
		return new CongratsDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A null listener on the positive button means OK only closes the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(R.string.level_coming_soon)
				.setPositiveButton(R.string.ok, null)
				.create();
	}
}
