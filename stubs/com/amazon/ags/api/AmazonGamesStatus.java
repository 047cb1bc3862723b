// Stand-in for the Amazon games SDK's status, given when the service is not ready (never, here).
package com.amazon.ags.api;

public enum AmazonGamesStatus {
	NOT_READY
}
