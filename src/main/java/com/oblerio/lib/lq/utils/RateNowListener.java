package com.oblerio.lib.lq.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate Now": opens the app's page in the store it came from, then stops further prompts.
 */
final class RateNowListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;
	final int store;
	final Context context;
	final String googlePlayUrl;

	RateNowListener(SharedPreferences.Editor editor, int store, Context context, String googlePlayUrl) {
		this.editor = editor;
		this.store = store;
		this.context = context;
		this.googlePlayUrl = googlePlayUrl;
	}

	/**
	 * A given googlePlayUrl wins; otherwise the page follows the store: 1 Google, 2 Amazon, 13 Nook.
	 */
	public void onClick(DialogInterface dialog, int which) {
		String url;
		if (googlePlayUrl != null && googlePlayUrl.length() > 0) {
			url = googlePlayUrl;
		} else if (store == 2) {
			url = "amzn://apps/android?p=" + RateAppHelper.packageName;
		} else if (store == 13) {
			url = "https://www.barnesandnoble.com/s/" + RateAppHelper.packageName;
		} else {
			url = "market://details?id=" + RateAppHelper.packageName;
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		editor.putBoolean("dontshowagain", true);
		editor.commit();
		dialog.dismiss();
	}
}
