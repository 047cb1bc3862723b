// Stand-in for the Facebook Android SDK's error type: the error that a request reports to its
// listener. Plain local code, no network.
package com.facebook.android;

/**
 * An error reported to a request listener (no valid session, a request the stand-in does not
 * know, a failed write of the local profile picture).
 */
public class FacebookError extends Exception {

    public FacebookError(String message) {
        super(message);
    }
}
