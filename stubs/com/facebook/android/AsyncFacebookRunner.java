// Stand-in for the Facebook Android SDK's asynchronous Graph request runner: plain local code,
// no network. Each call answers on a new background thread, as the real runner does.
// The local account: name from the system property "facebook.local.name" (default
// "Local Player"), id from "facebook.local.id" (default "1000000001"); its profile picture is a
// small PNG written once per process into java.io.tmpdir; its likes are kept in memory.
// Requests: GET "me" answers the profile as JSON (id, name, picture.data.url, likes.data[].id);
// POST / DELETE "<page id>/likes" likes / unlikes that page and answers "true"; logout() ends
// the session. Without a valid session, or for any other request, the listener gets a
// FacebookError.
package com.facebook.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AsyncFacebookRunner {

    /** Receives the answer of a request, on the runner's background thread. */
    public static interface RequestListener {
        public void onComplete(String response, Object state);

        public void onFacebookError(FacebookError e, Object state);
    }

    /** Page ids the local account likes; shared by every runner of the process. */
    private static final Set<String> likes = Collections.synchronizedSet(new LinkedHashSet<String>());

    /** The profile picture file, once written. */
    private static File picture = null;

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    /** A GET request. */
    public void request(String graphPath, Bundle parameters, RequestListener listener) {
        request(graphPath, parameters, "GET", listener);
    }

    /** Answers on a background thread; the parameters are not needed by the local answers. */
    public void request(final String graphPath, Bundle parameters, final String httpMethod, final RequestListener listener) {
        new Thread(() -> {
            String response;
            try {
                response = answer(graphPath, httpMethod);
            } catch (FacebookError e) {
                listener.onFacebookError(e, null);
                return;
            }
            listener.onComplete(response, null);
        }).start();
    }

    /** Ends the session on a background thread and answers "true". */
    public void logout(final RequestListener listener) {
        new Thread(() -> {
            facebook.setAccessToken(null);
            facebook.setAccessExpires(0);
            listener.onComplete("true", null);
        }).start();
    }

    private String answer(String graphPath, String httpMethod) throws FacebookError {
        if (!facebook.isSessionValid())
            throw new FacebookError("No valid session");
        if (graphPath.equals("me") && httpMethod.equals("GET"))
            return profile();
        if (graphPath.endsWith("/likes")) {
            String pageId = graphPath.substring(0, graphPath.length() - "/likes".length());
            if (httpMethod.equals("POST")) {
                likes.add(pageId);
                return "true";
            }
            if (httpMethod.equals("DELETE")) {
                likes.remove(pageId);
                return "true";
            }
        }
        throw new FacebookError("Unknown request: " + httpMethod + " " + graphPath);
    }

    private static String profile() throws FacebookError {
        try {
            JSONArray likeList = new JSONArray();
            synchronized (likes) {
                for (String id : likes)
                    likeList.put(new JSONObject().put("id", id));
            }
            JSONObject me = new JSONObject();
            me.put("id", System.getProperty("facebook.local.id", "1000000001"));
            me.put("name", System.getProperty("facebook.local.name", "Local Player"));
            me.put("picture", new JSONObject().put("data",
                    new JSONObject().put("url", pictureFile().toURI().toString())));
            me.put("likes", new JSONObject().put("data", likeList));
            return me.toString();
        } catch (JSONException | IOException e) {
            throw new FacebookError(e.getMessage());
        }
    }

    /** Writes the profile picture, a plain blue square, into the temp dir the first time. */
    private static synchronized File pictureFile() throws IOException {
        if (picture == null) {
            File file = new File(System.getProperty("java.io.tmpdir"), "facebook-local-picture.png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(59, 89, 152));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picture = file;
        }
        return picture;
    }
}
