package com.oblerio.lib.lq.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.oblerio.lib.lq.R;

/**
 * Asks to confirm resetting the results; the answer goes to the OnConfirmListener.
 */
public class ConfirmDialogFragment extends DialogFragment {

	public interface OnConfirmListener {
		void onConfirm(boolean result);
	}

	OnConfirmListener listener;

	public static ConfirmDialogFragment newInstance(Activity activity, OnConfirmListener listener) {
		ConfirmDialogFragment dialog = new ConfirmDialogFragment();
		dialog.listener = listener;
		return dialog;
	}

	/**
	 * A dialog restored after recreation has lost its listener; it closes, so the user asks again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (listener == null)
			dismiss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onConfirm(which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.main_reset_data)
				.setMessage(R.string.settings_wipe_app_data)
				.setPositiveButton(R.string.ok, answer)
				.setNegativeButton(R.string.cancel, answer)
				.create();
	}
}
