// Stand-in for the Google Play games SDK's player: the signed-in player's display name.
package com.google.android.gms.games;

public class Player {

	private final String displayName;

	public Player(String displayName) {
		this.displayName = displayName;
	}

	/** The display name. */
	public String getDisplayName() {
		return displayName;
	}
}
