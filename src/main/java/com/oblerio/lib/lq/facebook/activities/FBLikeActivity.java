package com.oblerio.lib.lq.facebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.FacebookError;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.facebook.FacebookSession;
import com.oblerio.lib.lq.facebook.RequestListener;

/**
 * Likes the app's page when the extra "like" (the current state) is false and unlikes it when
 * true. On success it saves the new liked flag and returns RESULT_OK with "like" set to the new
 * state; on an error it returns RESULT_CANCELED. It has no layout and finishes either way.
 */
public class FBLikeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean like = !getIntent().getBooleanExtra("like", false);
		FacebookSession.runner.request(LqBaseApplication.getFacebookAppId() + "/likes", new Bundle(),
				like ? "POST" : "DELETE", new LikeRequestListener(like));
	}

	/**
	 * Answers arrive on the runner's thread; the result is set and the activity finished on the
	 * UI thread.
	 */
	private class LikeRequestListener extends RequestListener {

		final boolean like;

		LikeRequestListener(boolean like) {
			this.like = like;
		}

		@Override
		public void onComplete(String response, Object state) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FacebookSession.saveLiked(FBLikeActivity.this, like);
					Intent data = new Intent();
					data.putExtra("like", like);
					setResult(RESULT_OK, data);
					finish();
				}
			});
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			super.onFacebookError(e, state);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
		}
	}
}
