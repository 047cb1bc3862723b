/*
 * Runs the main menu: it binds the buttons, sets fonts and the version label, and routes clicks to
 * listener classes that call back into this activity. Layout mode 1 uses the Google Play games
 * client inherited from BaseGameActivity. In that mode it toggles the sign-in and sign-out buttons
 * on sign-in events and uploads progress held in pendingAchievements once signed in. Any other
 * layout mode sends leaderboard and achievement requests to the Amazon clients, and mode 2
 * initializes the Amazon games client on every resume.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.model.PendingAchievements;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Player;

import java.util.EnumSet;

/*******************************************************************************
 * Main menu: start, settings, about, leaderboards and achievements, with
 * sign-in through Google Play games or Amazon GameCircle.
 ******************************************************************************/
public class MainActivity extends BaseGameActivity implements LevelNames {

	public Button startButton;
	public Button settingsButton;
	public Button leaderboardButton;
	public Button achievementsButton;
	public Button aboutButton;
	public Button facebookButton;
	public Button signOutButton;
	public SignInButton signInButton;
	public TextView versionLabel;
	public PackageInfo packageInfo;
	
	LeaderboardsClient leaderboardsClient;
	AchievementsClient achievementsClient;
	AmazonGamesClient amazonClient;
	/**
	 * Features requested when the Amazon games client is initialized in onResume.
	 */
	EnumSet<AmazonGamesFeature> amazonFeatures = EnumSet.of(AmazonGamesFeature.Achievements, AmazonGamesFeature.Leaderboards);
	PendingAchievements pendingAchievements = new PendingAchievements();
	/**
	 * Starts true so the sign-in button shows until a sign-in succeeds; updateSignInButtons reads
	 * it.
	 */
	boolean signInShown = true;
	
	AmazonGamesCallback amazonCallback = new AmazonGamesServiceCallback(this);
	
	/**
	 * Distinct request codes for the leaderboards and achievements screens started for result.
	 */
	final int LEADERBOARD_REQUEST_CODE = 5000;
	final int ACHIEVEMENTS_REQUEST_CODE = 5001;
	
	private void findViews() {
		startButton = (Button) findViewById(R.id.btn_start);
		settingsButton = (Button) findViewById(R.id.btn_settings);
		leaderboardButton = (Button) findViewById(R.id.btn_leaderboard);
		achievementsButton = (Button) findViewById(R.id.btn_achievements);
		aboutButton = (Button) findViewById(R.id.btn_about);
		facebookButton = (Button) findViewById(R.id.btn_facebook);
		signOutButton = (Button) findViewById(R.id.btn_sign_out);
		signInButton = (SignInButton) findViewById(R.id.btn_sign_in);
		versionLabel = (TextView) findViewById(R.id.lbl_version);
	}
	
	private void setListeners() {
	
		// Runs after findViews, because each call dereferences a bound button field.
		signInButton.setOnClickListener(new SignInClickListener(this));
		signOutButton.setOnClickListener(new SignOutClickListener(this));
      leaderboardButton.setOnClickListener(new OpenLeaderboardsListener(this));
      achievementsButton.setOnClickListener(new OpenAchievementsListener(this));
      
	}
	
	// Set the current sign-in button visibility to match the flag.
    public void setSignInShown(boolean signInShown) {
        this.signInShown = signInShown;
        updateSignInButtons();
    }
    
	public void setupUi() {
		
		leaderboardButton.setTypeface(LqBaseApplication.getBodyFont());
		achievementsButton.setTypeface(LqBaseApplication.getBodyFont());

		versionLabel.setTypeface(LqBaseApplication.getTitleFont());
		// setupUi reads versionName straight from the result, so it relies on the package lookup
		// succeeding.
		packageInfo = getPackageInfoSafe();
		versionLabel.setText(getApplicationContext().getResources()
				.getString(R.string.main_version) + " " + packageInfo.versionName);

		aboutButton.setTypeface(LqBaseApplication.getBodyFont());
		aboutButton.setOnClickListener(new OpenAboutListener(this));
		
		settingsButton.setTypeface(LqBaseApplication.getBodyFont());
		settingsButton.setOnClickListener(new OpenSettingsListener(this));
		
		startButton.setTypeface(LqBaseApplication.getBodyFont());
		startButton.setOnClickListener(new OpenLevelsListener(this));
		facebookButton.setOnClickListener(new OpenFbAuthListener(this));

	}
	
	/**
	 * Looks up this app's own package info; on NameNotFoundException the error is only logged and
	 * null is returned.
	 */
	protected PackageInfo getPackageInfoSafe() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}
		
	protected void openLevels() {
		Intent intent = new Intent(getBaseContext(),
				Levels_.class);
		
		// Called with a fresh default Configuration before starting the levels screen, as onCreate
		// also does.
		onConfigurationChanged(new Configuration());
		startActivity(intent);
		finish();
	}
	
	// Pushes the locally stored achievement and score to the games client once signed in.
	void syncProgress() {
	
		// When signed out nothing is uploaded; the pending state is only attached to this
		// activity.
		if (!isSignedIn()) {
			pendingAchievements.attach(this);
		}
		else {
			// Each uploaded item is cleared right after its call, so a later sync does not send it
			// twice.
			if(pendingAchievements.isLevelAchievement(0)) {
				getGamesClient().unlockAchievement(getString(R.string.achievement_level1));
				pendingAchievements.setLevelAchievement(false, 0);
			}
			
			// A pending score of -1 means there is none. For example, 1200 is submitted to the
			// total leaderboard and then reset to -1, so the next sync skips it.
			if(pendingAchievements.getPendingScore() >=0) {
				getGamesClient().submitScore(getString(R.string.leaderboard_total), pendingAchievements.getPendingScore());
				pendingAchievements.setPendingScore(-1);
			}
			
			pendingAchievements.attach(this);
			
		}

	}
	
	// Show the appropriate sign-in buttons based on the signInShown flag.
    void updateSignInButtons() {
        // The sign-in button goes INVISIBLE and keeps its space, while the sign-out button goes
        // GONE; with the flag false the pair swaps.
        signInButton.setVisibility(signInShown ? View.VISIBLE : View.INVISIBLE);
        signOutButton.setVisibility(signInShown ? View.GONE : View.VISIBLE);
    }

    // Click the sign in button.
    public void onSignInClicked() {
		beginSignIn();
    }

    // Click the sign out button.
    public void onSignOutClicked() {
    	signOut();
        // Same effect as setSignInShown(true): the sign-in button comes back after signing out.
        signInShown = true;
		updateSignInButtons();
    }
  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);

		onConfigurationChanged(new Configuration());
		// setContentView must run before findViews, whose lookups return null without the inflated
		// layout, and findViews must run before setListeners and setupUi.
		setContentView(R.layout.activity_main);
		findViews();
		setListeners();
		setupUi();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// In layout mode 2 the Amazon client is initialized on every resume, the sign-in button is
		// hidden, and the root view is redrawn.
		if (LqBaseApplication.getLayoutMode() == 2) {
			AmazonGamesClient.initialize(this, amazonCallback, amazonFeatures);
				signInButton.setVisibility(View.INVISIBLE);
			findViewById(R.id.base).invalidate();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	public void openLeaderboards() {
		// Layout mode 1 opens the Google Play leaderboards screen only when signed in and shows a
		// message otherwise; other modes need leaderboardsClient to be set before this call.
		if (LqBaseApplication.getLayoutMode() == 1) {
            if (isSignedIn()) {
            	startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), LEADERBOARD_REQUEST_CODE);
            }
            else {
                showMessage(getString(R.string.main_leaderboards_not_available));
            }
		}
		else {
			leaderboardsClient.showLeaderboardsOverlay();
		}
	}
	public void openAchievements() {
		// Follows the same mode and sign-in rules as openLeaderboards and reuses its not-available
		// message.
		if (LqBaseApplication.getLayoutMode() == 1) {
            if (isSignedIn()) {
            	startActivityForResult(getGamesClient().getAchievementsIntent(), ACHIEVEMENTS_REQUEST_CODE);
            }
            else {
                showMessage(getString(R.string.main_leaderboards_not_available));
            }
		}
		else {
			achievementsClient.showAchievementsOverlay();
		}
	}
	
	@Override
	public void onSignInRequired() {
		// Only layout mode 1 reacts to sign-in events.
		if (LqBaseApplication.getLayoutMode() == 1) {
			setSignInShown(true);
		}
	}

	@Override
	public void onSignedIn() {
		if (LqBaseApplication.getLayoutMode() == 1) {
			setSignInShown(false);
	        Player currentPlayer = getGamesClient().getCurrentPlayer();
	        // A null current player is only logged.
	        if (currentPlayer == null) {
	            Log.w("TAG",
	                  "mGamesClient.getCurrentPlayer() is NULL!");
	        }
	        else {
	            currentPlayer.getDisplayName();
	        }
	        
	        
			// Progress is uploaded, with a toast, only when pending items remain.
			if (!pendingAchievements.isClear()) {
				syncProgress();
				Toast.makeText(this, getString(R.string.your_progress_will_be_uploaded), Toast.LENGTH_LONG).show();
			}
		}
	}
}
