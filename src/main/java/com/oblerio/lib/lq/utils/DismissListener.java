/*
 * A dialog button handler that only closes the dialog it belongs to.
 */
package com.oblerio.lib.lq.utils;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
