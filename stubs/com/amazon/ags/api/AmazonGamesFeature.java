// Stand-in for the Amazon games SDK's feature list: the features an app asks for at initialisation.
package com.amazon.ags.api;

public enum AmazonGamesFeature {
	Achievements,
	Leaderboards
}
