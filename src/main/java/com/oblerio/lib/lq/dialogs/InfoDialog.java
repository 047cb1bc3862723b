package com.oblerio.lib.lq.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.oblerio.lib.lq.R;

/**
 * Intro of the puzzle screen in two steps: the first points at the hint button, Next moves on to
 * the second, which points at the logo; OK finishes. Skip or Back dismisses it early.
 */
public class InfoDialog extends DialogFragment {

	/**
	 * Shows and hides the arrows that the intro points with.
	 */
	public interface IntroListener {
		void showFirstHint();
		void showSecondHint();
		void hideFirstHint();
		void hideHints();
	}

	IntroListener listener;
	boolean secondStep;

	public static InfoDialog newInstance(IntroListener listener) {
		return new InfoDialog();
	}

	/**
	 * The host is the listener, so a dialog that is restored after recreation has it too.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (IntroListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		listener.showFirstHint();
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.guesser_hints)
				.setMessage(R.string.guesser_hint_press_hint_button)
				.setPositiveButton(R.string.next, null)
				.setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.hideHints();
					}
				})
				.create();
	}

	/**
	 * The positive button is wired here, once the dialog shows, so that Next keeps it open.
	 */
	@Override
	public void onStart() {
		super.onStart();
		final AlertDialog dialog = (AlertDialog) getDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (secondStep) {
					listener.hideFirstHint();
					dismiss();
				} else {
					secondStep = true;
					listener.showSecondHint();
					dialog.setMessage(getString(R.string.guesser_hint_hit_the_logo));
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.ok);
				}
			}
		});
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		listener.hideHints();
	}
}
