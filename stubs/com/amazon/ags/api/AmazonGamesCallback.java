// Stand-in for the Amazon games SDK's callback: told when the games service is ready or not.
package com.amazon.ags.api;

public interface AmazonGamesCallback {

	void onServiceReady(AmazonGamesClient client);

	void onServiceNotReady(AmazonGamesStatus status);
}
