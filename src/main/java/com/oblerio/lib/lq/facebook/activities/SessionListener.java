/*
 * When FacebookEvents reports the session ready, requests the "me" object with name, picture and
 * likes through the shared async runner; messages are only logged.
 */
package com.oblerio.lib.lq.facebook.activities;

import android.os.Bundle;
import android.util.Log;

import com.oblerio.lib.lq.facebook.FacebookEvents;
import com.oblerio.lib.lq.facebook.FacebookSession;

class SessionListener implements FacebookEvents.SessionCallback {

	final FBAuthActivity activity;
	
	SessionListener(FBAuthActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReady() {
		Bundle bundle = new Bundle();
		bundle.putString("fields", "name, picture, likes");
		// Relies on FacebookSession.runner, which initFacebook assigns before registering this
		// listener.
		FacebookSession.runner.request("me", bundle, new ProfileRequestListener(this));
	}

	@Override
	public void onMessage(String message) {
		Log.i("fb session", message);
	}

}
