/*
 * Screen for signing in to Facebook and toggling a like of the app. onCreate wires the views and
 * like button, optionally restores liked from preferences, draws once, then builds the shared
 * Facebook client; the session listener fetches the profile when the session is ready and posts
 * back a redraw, while the auth listener redraws on logout. Results arrive in onActivityResult:
 * request code 0 completes authorization and 1 carries the like screen's answer. refreshUi derives
 * every view's state from whether the shared session is valid.
 */
package com.oblerio.lib.lq.facebook.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.facebook.FacebookAuthButton;
import com.oblerio.lib.lq.facebook.FacebookEvents;
import com.oblerio.lib.lq.facebook.FacebookLoginHelper;
import com.oblerio.lib.lq.facebook.FacebookSession;
import com.oblerio.lib.lq.facebook.Scopes;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class FBAuthActivity extends Activity {

	/**
	 * Whether the user likes the app; read by LikeButtonListener and set by the profile response
	 * and by the like screen's result.
	 */
	boolean liked = false;

 	private FacebookAuthButton authButton;
 	private TextView userNameText;
 	private Button likeButton;

 	ImageView profileImage;
 	Handler handler;
 	/**
 	 * Ids of liked pages, rebuilt from the profile response and edited when the like screen
 	 * returns.
 	 */
 	ArrayList<String> followList;

    /**
     * When true, onCreate reads liked from preferences, and a profile response arriving with liked
     * already true leaves the follow list as it is.
     */
    boolean restoreFromPrefs = false;

	/** Registered with FacebookEvents in initFacebook and removed again in onDestroy. */
	private final SessionListener sessionListener = new SessionListener(this);
	private final AuthRefreshListener authRefreshListener = new AuthRefreshListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fb_auth);
		
		userNameText = (TextView) findViewById(R.id.user_name);
		authButton = (FacebookAuthButton) findViewById(R.id.btn_auth);
		likeButton = (Button) findViewById(R.id.btn_like);
		profileImage	= (ImageView )findViewById(R.id.iv);
		
		handler = new Handler();
		
		followList = new ArrayList<String>();
		
		likeButton.setOnClickListener(new LikeButtonListener(this));

        if(restoreFromPrefs)
        {
            SharedPreferences preferences = getSharedPreferences("preference", Context.MODE_PRIVATE);
            liked = preferences.getBoolean("facebook-liked", false);
        }

		// Drawn before initFacebook runs; refreshUi treats a null client as logged out.
		refreshUi();
		initFacebook();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removing both listeners keeps the static lists from holding and calling this activity
		// after it is destroyed.
		FacebookEvents.removeCallback(sessionListener);
		FacebookEvents.removeStateListener(authRefreshListener);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		refreshUi();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Goes to the action the application configures for returning from Facebook and finishes
		// this screen.
		Intent intent = new Intent(LqBaseApplication.getFacebookReturnAction());
		startActivity( intent );
		finish();
	}
	
	/*
	Initialize the Facebook auth
	 */
	private void initFacebook() {
		// Each call replaces the shared client and runner, so a new activity instance restores the
		// saved session into a fresh client.
		FacebookSession.facebook =  new Facebook(LqBaseApplication.getFacebookAppId());
		FacebookSession.runner = new AsyncFacebookRunner(FacebookSession.facebook);
		FacebookLoginHelper.restoreSession(FacebookSession.facebook, this);
		FacebookEvents.addCallback(sessionListener);
		FacebookEvents.addStateListener(authRefreshListener);
		// Request code 0 here is the one onActivityResult forwards to authorizeCallback.
		authButton.init(this, 0, FacebookSession.facebook, Scopes.Publish.permissions);
	}


	final void refreshUi()
	{
		// A missing client counts as an invalid session; every branch below keys off this flag.
		boolean validSession = FacebookSession.facebook != null? FacebookSession.facebook.isSessionValid(): false;
		authButton.setBackgroundResource(validSession?R.drawable.facebook_logout:R.drawable.facebook_login);
        ViewGroup.LayoutParams layoutParams = authButton.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
		// 162 dp wide when logged in, 425 dp otherwise.
		layoutParams.width = (int)(validSession? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 162, metrics): TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 425, metrics));
		userNameText.setText(validSession?getString(R.string.display_username_prefix) + FacebookSession.userName: ""); //username
		// INVISIBLE rather than GONE, so the hidden button still keeps its space.
		likeButton.setVisibility(validSession?View.VISIBLE:View.INVISIBLE);
		// Empty while logged out; otherwise the text is chosen by liked.
		likeButton.setText(validSession? (liked?getString(R.string.unliked):getString(R.string.liked)): "");
		StringBuilder list = new StringBuilder();
		list.append(getString(R.string.display_followlist));
		if(validSession)
		{ //followlist
			for(String follow : followList)
				list.append(follow).append("\n");
		}
		// Only the logged-out case resets the picture; when logged in, ProfileImageLoader supplies
		// it.
		if(!validSession)
		{
			profileImage.setImageResource(R.drawable.facebook_profile_picture_unknown);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 switch(requestCode)
		 {
		 case 0: //facebook auth
			// Hands the result to the Facebook client so it can complete the login that the auth
			// button started.
			FacebookSession.facebook.authorizeCallback(requestCode, resultCode, data);
			break;
		 case 1: //facebook like
			if(resultCode == RESULT_OK)
			{
				boolean like = data.getExtras().getBoolean("like");
				// A returned flag equal to liked changes nothing, so the list edit and redraw are
				// skipped.
				if(liked != like)
				{
					liked = like;
					if(!like)
					{
						for(String follow : followList)
						{
							if(follow.equals(LqBaseApplication.getFacebookAppId()))
							{
								followList.remove(follow);
								// Breaking right after remove is required: continuing a for-each
								// over the ArrayList after removing from it would throw
								// ConcurrentModificationException.
								break;
							}
						}

					} else
					{
						// Liking appends the app's own id, the same id the profile response looks
						// for.
						followList.add(LqBaseApplication.getFacebookAppId());
					}
					refreshUi();
				}
			}
			 break;
		 }		
	}

	/**
	 * Downloads an image URL on a background thread and sets it on the given view in onPostExecute
	 * on the main thread; any failure yields a null bitmap, which is set as is.
	 */
	class ProfileImageLoader extends AsyncTask<String, Void, Bitmap>
	{

		ImageView imageView;
		
		public ProfileImageLoader(ImageView imageview) {
			imageView = imageview;
		}
		
		protected Bitmap loadBitmap(String... params)
		{
			String uri = params[0];
			Bitmap bitmap = null;
			try {
				URL url = new URL(uri);
				InputStream in = url.openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					// Closing in finally releases the stream even when decoding throws.
					in.close();
				}
			}
			catch(Exception e)
			{
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			
			return bitmap;
		}

		protected void showBitmap(Bitmap bitmap)
		{
			imageView.setImageBitmap(bitmap);
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			showBitmap(result);
		}
		
		
	}

}
