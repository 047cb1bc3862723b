package com.oblerio.lib.lq.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Signs the player in and out of the games client and tells the listener the outcome. A
 * user-initiated sign-in lasts for the process, so a later onStart reconnects the player.
 */
public class GameHelper {

	/**
	 * Told whether the player is signed in.
	 */
	public interface GameHelperListener {
		/** Sign-in failed or is needed. */
		void onSignInRequired();

		/** Sign-in succeeded. */
		void onSignedIn();
	}

	private Activity activity;
	private GameHelperListener listener;
	private final GamesClient gamesClient = new GamesClient();
	private boolean debugLog;
	private String debugTag = "GameHelper";

	public GameHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the listener. Only the games client exists here, so clients and scopes are not read.
	 */
	public void setup(GameHelperListener listener, int clients, String... scopes) {
		this.listener = listener;
	}

	/** Reconnects a player who signed in before; otherwise reports that sign-in is required. */
	public void onStart(Activity activity) {
		this.activity = activity;
		gamesClient.connect();
		if (gamesClient.isConnected()) {
			debugLog("onStart: reconnected");
			listener.onSignedIn();
		} else {
			debugLog("onStart: sign-in required");
			listener.onSignInRequired();
		}
	}

	public void onStop() {
		gamesClient.disconnect();
	}

	/** Sign-in starts no activity here, so no result concerns the helper. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	public boolean isSignedIn() {
		return gamesClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		gamesClient.signIn();
		debugLog("signed in");
		listener.onSignedIn();
	}

	public void signOut() {
		gamesClient.signOut();
		debugLog("signed out");
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	/** Shows the text in an alert with an OK button. */
	public void showAlert(String text) {
		new AlertDialog.Builder(activity).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	public void enableDebugLog(boolean enabled, String tag) {
		debugLog = enabled;
		debugTag = tag;
	}

	private void debugLog(String message) {
		if (debugLog) {
			Log.d(debugTag, message);
		}
	}
}
