/*
 * Parses the "me" response: starts loading the profile picture, stores name and id in
 * FacebookSession, then, unless liked and restoreFromPrefs are both true, rebuilds the activity's
 * follow list from the likes and sets liked when the app's own id is among them.
 */
package com.oblerio.lib.lq.facebook.activities;

import android.util.Log;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.facebook.FacebookSession;
import com.oblerio.lib.lq.facebook.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfileRequestListener extends RequestListener
{

    final SessionListener listener;

    ProfileRequestListener(SessionListener sessionlistener)
    {
        listener = sessionlistener;
    }

    @Override
    public void onComplete(String response, Object obj)
    {
        JSONObject jsonobject;
        String profileImage;
        try
        {
            jsonobject = new JSONObject(response);
            profileImage = jsonobject.getJSONObject("picture").getJSONObject("data").getString("url");
            listener.activity.new ProfileImageLoader(listener.activity.profileImage).execute(profileImage);
            FacebookSession.userName = jsonobject.getString("name");
            FacebookSession.userId = jsonobject.getString("id");
            Log.i("fb session", FacebookSession.userName);
            // Example: with restoreFromPrefs false the list is always rebuilt; with both flags
            // true the stored state is kept. This code only ever sets liked to true, never back to
            // false.
            if (!listener.activity.liked || !listener.activity.restoreFromPrefs) {
                JSONArray jsonarray = jsonobject.getJSONObject("likes").getJSONArray("data");
                listener.activity.followList.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj1 = jsonarray.getJSONObject(i);
                    String id = obj1.getString("id");
                    listener.activity.followList.add(id);
                    if (id.equals(LqBaseApplication.getFacebookAppId()))
                        listener.activity.liked = true;
                }

                // Posting through the activity's Handler runs the save and redraw on the thread
                // that created it in onCreate.
                listener.activity.handler.post(new RefreshRunnable(this));
            }
        }catch(JSONException jsonexception)
        {
            // A missing key stops parsing here: name and id already stored stay, and no refresh is
            // posted.
            jsonexception.printStackTrace();
        }
    }
}
