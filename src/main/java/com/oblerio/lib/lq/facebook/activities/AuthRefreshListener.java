/*
 * Redraws the owning FBAuthActivity when FacebookEvents broadcasts a logout; login broadcasts do
 * nothing here.
 */
package com.oblerio.lib.lq.facebook.activities;

import com.oblerio.lib.lq.facebook.FacebookEvents;

class AuthRefreshListener implements FacebookEvents.AuthStateListener {

	final FBAuthActivity activity;
	
	AuthRefreshListener(FBAuthActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
		activity.refreshUi();
	}


}
