// Stand-in for the Facebook Android SDK's session object: a plain local sign-in, no network.
// authorize() signs in the local account at once (see AsyncFacebookRunner for its name and id)
// and reports to the dialog listener; the session is an access token and its expiry, kept here.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

    /** How long a session from authorize() stays valid: 60 days, in milliseconds. */
    private static final long SESSION_LIFETIME = 60L * 24 * 60 * 60 * 1000;

    /** Receives the outcome of authorize(). */
    public static interface DialogListener {
        /** The login is done; values holds the new "access_token". */
        public void onComplete(Bundle values);
    }

    private String accessToken = null;
    private long accessExpires = 0;

    /**
     * The app id names the app on the real service; the local stand-in needs it for nothing.
     */
    public Facebook(String appId) {
    }

    /**
     * Signs in the local account at once, with no screen and no network, and reports to the
     * listener on the calling thread. Permissions and the request code are not needed here.
     */
    public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
        accessToken = "local-" + System.currentTimeMillis();
        accessExpires = System.currentTimeMillis() + SESSION_LIFETIME;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    /**
     * Nothing to finish: authorize() completes the login itself, so a result passed on from an
     * activity changes nothing.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    /** True while there is a token and its expiry lies in the future. */
    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < accessExpires;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    /** The expiry of the session, in milliseconds since 1970; 0 when there is none. */
    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }
}
