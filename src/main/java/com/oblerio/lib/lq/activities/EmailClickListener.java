/*
 * Opens an email composer for the contact address with a localized subject and lets the user pick
 * a mail app from a chooser.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.view.View;

import com.oblerio.lib.lq.R;

class EmailClickListener implements View.OnClickListener {
	
	final AboutActivity owner;
	
	EmailClickListener(AboutActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
		String emailSubject = owner.getResources().getString(
				R.string.about_contact_subject);
		i.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		// The message/rfc822 type limits the chooser to apps that handle email messages.
		i.setType("message/rfc822");
		owner.startActivity(Intent.createChooser(i, owner.getResources().getString(
				R.string.choose_an_email_client)));
	}

}
