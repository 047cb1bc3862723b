package com.oblerio.lib.lq.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

/**
 * The login / logout button of the Facebook screen (btn_auth in activity_fb_auth). A click logs
 * in when the session is not valid and logs out when it is. It shows no text of its own: the
 * owning activity switches its background between the facebook_login and facebook_logout
 * drawables, which carry the word.
 */
public class FacebookAuthButton extends Button {

    private Activity activity;
    private int requestCode;
    private Facebook facebook;
    private String[] permissions;

    public FacebookAuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the first click; a login result coming back to the activity under
     * requestCode belongs to facebook.authorizeCallback. A restored session that is still valid
     * is announced as ready, as a login is, so the screen requests its profile.
     */
    public void init(Activity activity, int requestCode, Facebook facebook, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.facebook = facebook;
        this.permissions = permissions;
        setOnClickListener(new ClickListener());
        if (facebook.isSessionValid())
            FacebookEvents.notifyReady();
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (facebook.isSessionValid())
                new AsyncFacebookRunner(facebook).logout(new AuthCallback());
            else
                facebook.authorize(activity, permissions, requestCode, new LoginListener());
        }
    }

    /**
     * Saves the new session, then announces the login and the ready session (on which the
     * screen requests the profile).
     */
    private class LoginListener implements Facebook.DialogListener {

        @Override
        public void onComplete(Bundle values) {
            FacebookLoginHelper.saveSession(facebook, getContext());
            FacebookEvents.notifyLogin();
            FacebookEvents.notifyReady();
        }
    }

    /**
     * Listener of the logout: clears the saved session and announces the logout on the main
     * thread.
     */
    class AuthCallback extends RequestListener {

        @Override
        public void onComplete(String response, Object state) {
            FacebookLoginHelper.clearSession(getContext());
            new Handler(Looper.getMainLooper()).post(new LogoutRunnable(this));
        }
    }
}
