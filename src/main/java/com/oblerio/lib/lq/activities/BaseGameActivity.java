package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.os.Bundle;

import com.oblerio.lib.lq.games.GameHelper;
import com.oblerio.lib.lq.games.GameHelper.GameHelperListener;
import com.google.android.gms.games.GamesClient;

/**
 * Base activity that forwards lifecycle events, activity results and sign-in calls to a
 * GameHelper.
 */
public abstract class BaseGameActivity extends OrientationActivity implements GameHelperListener{
	// The game helper object. This class is mainly a wrapper around this object.
    protected GameHelper gamesHelper;

    private String[] scopes;
    protected int requestedClients = 1;
    
    protected String debugTag = "BaseGameActivity";
    protected boolean debugLogging = false;

    /**
     * Constructs a BaseGameActivity with the default clients.
     */
    protected BaseGameActivity() {
    	// This helper is replaced in onCreate, so only the instance created there is used
    	// afterwards.
    	gamesHelper = new GameHelper(this);
    }

    /**
     * Constructs a BaseGameActivity with the requested clients.
     * @param requestedClients The requested clients.
     */
    protected BaseGameActivity(int requestedClients) {
    	// This constructor creates no helper, so gamesHelper is null until onCreate, and any
    	// helper call before then throws.
    	setClientsAndScopes(requestedClients);
    }

    /**
     * Returns the games client object used by this activity to make calls to the
     * Google Play Games API.
     */
    protected GamesClient getGamesClient() {
    	return gamesHelper.getGamesClient();
    }

    /**
     * Sets the requested clients and scopes.
     * @param requestedClients The requested clients.
     * @param scopes The scopes for GAPIs.
     */
    protected void setClientsAndScopes(final int requestedClients, final String... scopes) {
        // Must be called before onCreate, where setup reads both values. With no scopes given, the
        // varargs array is empty.
        this.requestedClients = requestedClients;
        this.scopes = scopes;
    }

    protected void showMessage(final String text) {
    	gamesHelper.showAlert(text);
    }

    protected boolean isSignedIn() {
    	return gamesHelper.isSignedIn();
    }

    protected void beginSignIn() {
    	gamesHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
    	gamesHelper.signOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Every result is forwarded to the helper, whatever its request code.
        gamesHelper.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Created after super.onCreate, replacing any instance from the constructor. Debug logging
        // is switched on before setup, so setup is logged as well.
        gamesHelper = new GameHelper(this);
        if (debugLogging) {
        	gamesHelper.enableDebugLog(debugLogging, debugTag);
        }
        gamesHelper.setup(this, requestedClients, scopes);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is started and stopped together with the activity's onStart and onStop.
        gamesHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gamesHelper.onStop();
    }
}
