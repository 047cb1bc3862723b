/*
 * Click listener that opens a link stored as a string resource, started from the AboutActivity it
 * was built with.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblerio.lib.lq.R;

/**
 * Opens the creator's page from the about screen.
 */
class VisitClickListener implements View.OnClickListener {

	final AboutActivity owner;

	VisitClickListener(AboutActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// ACTION_VIEW leaves it to the system to pick the app that shows the link.
		owner.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(owner.getString(R.string.readme_creator_link))));
	}
}
