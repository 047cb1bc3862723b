/*
 * Forwards sign-out button clicks to the owning main activity's onSignOutClicked handler.
 */
package com.oblerio.lib.lq.activities;

import android.view.View;

class SignOutClickListener implements View.OnClickListener {
   
	final MainActivity owner;
	
	SignOutClickListener(MainActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.onSignOutClicked();
	}

}
