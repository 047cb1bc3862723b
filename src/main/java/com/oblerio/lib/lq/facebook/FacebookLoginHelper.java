package com.oblerio.lib.lq.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook session (access token and its expiry) in the preferences file
 * "facebook-session", so a login survives closing the app.
 */
public class FacebookLoginHelper {

    private static final String PREFS = "facebook-session";
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "access_expires";

    /**
     * Copies the saved token and expiry into the Facebook object; with nothing saved the token is
     * null and the session is not valid.
     */
    public static void restoreSession(Facebook facebook, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        facebook.setAccessToken(preferences.getString(TOKEN, null));
        facebook.setAccessExpires(preferences.getLong(EXPIRES, 0));
    }

    public static void saveSession(Facebook facebook, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, facebook.getAccessToken());
        editor.putLong(EXPIRES, facebook.getAccessExpires());
        editor.commit();
    }

    public static void clearSession(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
