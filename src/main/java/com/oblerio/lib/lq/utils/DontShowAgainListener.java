/*
 * A dialog button handler that stores the "dontshowagain" flag through the given editor and then
 * closes the dialog; RateAppHelper reads this flag to stop asking.
 */
package com.oblerio.lib.lq.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DontShowAgainListener implements DialogInterface.OnClickListener {

	final SharedPreferences.Editor editor;

	DontShowAgainListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Committing here also saves any other edits still pending on the shared editor.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}

}
