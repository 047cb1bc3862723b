/*
 * Forwards sign-in button clicks to the owning main activity's onSignInClicked handler.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
   
	final MainActivity owner;
	
	SignInClickListener(MainActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.onSignInClicked();
	}
}
