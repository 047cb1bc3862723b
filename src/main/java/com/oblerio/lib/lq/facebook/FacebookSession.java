/*
 * Static holder for the process's Facebook client, its async runner, the signed-in user's name and
 * id, and a profile cache, all public and assigned by other classes. saveLiked stores the like
 * flag under the "facebook-liked" key that FBAuthActivity reads back.
 */
package com.oblerio.lib.lq.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.AndroidHttpClient;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import java.util.Hashtable;

public class FacebookSession {

	public static Facebook facebook = null;
	public static AsyncFacebookRunner runner = null;
	
	public static String userId = null;
	public static String userName = null;
	public static  String accessToken = null;
	public static AndroidHttpClient httpClient = null;
	
	public static Hashtable<String, String> profileCache = new Hashtable<String, String>();

    public static void saveLiked(Context context, boolean liked)
    {
        SharedPreferences preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("facebook-liked", liked);
        // commit writes synchronously and blocks the calling thread until it finishes.
        editor.commit();
    }

}
