package com.oblerio.lib.lq.facebook;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

/**
 * Base of the Graph request listeners: subclasses handle the response; errors are only logged.
 * Both callbacks arrive on the runner's background thread.
 */
public abstract class RequestListener implements AsyncFacebookRunner.RequestListener {

    @Override
    public abstract void onComplete(String response, Object state);

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        Log.e("fb request", e.getMessage());
    }
}
