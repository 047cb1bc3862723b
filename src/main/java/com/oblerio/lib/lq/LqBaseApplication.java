/*
 * Keeps app-wide state in static fields so any screen can read fonts, parsed level groups, ad and
 * key ids, display flags and achievement ids without holding the application. onCreate must run
 * first: it records the instance and caches the LqAppConfig values. configure, called later by an
 * activity, relies on that instance to load font assets and parse level data. Getters return
 * whatever has been stored so far, so before configure they give null, zero or false.
 */
package com.oblerio.lib.lq;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;

import com.oblerio.lib.lq.activities.MainActivity;
import com.oblerio.lib.lq.data.LevelParser;
import com.oblerio.lib.lq.model.LevelGroup;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public abstract class LqBaseApplication extends Application implements LqAppConfig {

	// fields
	private static boolean adsEnabled;
	private static int layoutMode;
	private static int gridMode;
	protected static Class<?> mainActivityClass;

	private static Typeface titleFont, bodyFont, displayFont;
	private static ArrayList<LevelGroup> levelGroups;
	static String adUnitId;
	static String[] achievementIds;
    static String leaderboardTotalId;
    static String facebookReturnAction;

    public static String getFacebookReturnAction() {
        return facebookReturnAction;
    }

    static String primaryKey;
    static String secondaryKey;
    static String facebookAppId;
    static String interstitialAdId;

	
	/**
	 * Set in onCreate; loadFonts and loadLevelGroups dereference it, so they work only after the
	 * application has been created.
	 */
	private static LqBaseApplication instance;

	public static void setLayoutMode(int mode) {
		layoutMode = mode;
	}

	/**
	 * A parse or resource failure is printed and swallowed, leaving levelGroups at its earlier
	 * value, which is null if no parse has succeeded.
	 */
	public static void loadLevelGroups(XmlResourceParser parser) {
		try {
			levelGroups = LevelParser.parse(instance.getApplicationContext(),
					parser);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    public static void setInterstitialAdId(String interstitialAdId) {
        LqBaseApplication.interstitialAdId = interstitialAdId;
    }

    protected static void loadFonts(String titleFontAsset, String bodyFontAsset,
			String displayFontAsset) {
		titleFont = Typeface.createFromAsset(getInstance().getAssets(),
				titleFontAsset);
		bodyFont = Typeface.createFromAsset(getInstance().getAssets(),
				bodyFontAsset);
		displayFont = Typeface.createFromAsset(getInstance().getAssets(),
				displayFontAsset);
	}

	/**
	 * Runs the setup steps in this order; an exception thrown while loading fonts stops every
	 * later step, while a level-parse failure is swallowed and the remaining ids are still stored.
	 */
	public static void configure(String titleFontAsset, String bodyFontAsset,
			String displayFontAsset, int developmentType,
			XmlResourceParser levelData, String adUnitId, String primaryKey, String secondaryKey, String facebookAppId, String interstitialAdId) {
		loadFonts(titleFontAsset, bodyFontAsset, displayFontAsset);
		applyFlags(developmentType);
		loadLevelGroups(levelData);
		setAdUnitId(adUnitId);
		setPrimaryKey(primaryKey);
		setSecondaryKey(secondaryKey);
        setInterstitialAdId(interstitialAdId);
		setFacebookAppId(facebookAppId);
	}

	public static void setAdsEnabled(boolean value) {
		adsEnabled = value;
	}

	public static String getAchievementId(int index) {
		return achievementIds[index];
	}

	public static void setPrimaryKey(String key) {
		primaryKey = key;
	}
	/**
	 * Completion ids sit 25 slots after the level ids; groupIndex 2 reads achievementIds[27].
	 */
	public static String getAchievementCompleteId(int groupIndex) {
		return achievementIds[groupIndex + 25];
	}

	public static void setSecondaryKey(String key) {
		secondaryKey = key;
	}
	/**
	 * Bonus ids start at slot 50; bonusIndex 3 reads achievementIds[53], and an index past the
	 * array's end throws ArrayIndexOutOfBoundsException.
	 */
	public static String getAchievementBonusId(int bonusIndex) {
		return achievementIds[bonusIndex + 50];
	}

	public static void setFacebookAppId(String appId) {
		facebookAppId = appId;
	}
	public static LqBaseApplication getInstance() {
		return instance;
	}

	public static void setGridMode(int mode) {
		gridMode = mode;
	}

	public static void setAdUnitId(String id) {
		adUnitId = id;
	}

	public static Typeface getTitleFont() {
		return titleFont;
	}


	/**
	 * Three independent switches: ads are off only for type 4; layout mode is 1 only for type 1
	 * and 2 otherwise; grid mode is 2 only for type 2 and 1 otherwise. Type 2, for example, gives
	 * ads on, layout 2 and grid 2.
	 */
	private static void applyFlags(int developmentType) {
		switch (developmentType) {
		case 4:
			setAdsEnabled(false);
			break;
		default:
			setAdsEnabled(true);
			break;
		}

		switch (developmentType) {
		case 1:
			setLayoutMode(1);
			break;
		default:
			setLayoutMode(2);
			break;
		}

		switch (developmentType) {
		case 2:
			setGridMode(2);
			break;
		case 3:
			setGridMode(1);
			break;
		default:
			setGridMode(1);
			break;
		}

	}

	public static Typeface getBodyFont() {
		return bodyFont;
	}

	public static Typeface getDisplayFont() {
		return displayFont;
	}

	/**
	 * Needs a successful loadLevelGroups first; while levelGroups is still null this call throws
	 * NullPointerException.
	 */
	public static int getLevelGroupCount() {
		return levelGroups.size();
	}

	public static ArrayList<LevelGroup> getLevelGroups() {
		return levelGroups;
	}

	public static boolean isAdsEnabled() {
		return adsEnabled;
	}

	public static int getLayoutMode() {
		return layoutMode;
	}
	
	public static Class<?> getStartActivityClass() {
		return mainActivityClass;
	}

    public static String getLeaderboardId() {
        return leaderboardTotalId;
    }

	public static int getGridMode() {
		return gridMode;
	}

	public static String getAdUnitId() {
		return adUnitId;
	}

	public static String getPrimaryKey() {
		return primaryKey;
	}

	public static String getFacebookAppId() {
		return facebookAppId;
	}

    public static String getInterstitialAdId() {
        return interstitialAdId;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
        // When the subclass returns null, the library's MainActivity is used instead, so
        // getStartActivityClass never returns null after onCreate.
        Class<?> startClass = getMainActivityClass();
        if (startClass == null) {
            startClass = MainActivity.class;
        }
        mainActivityClass = startClass;
		// Each hook is called only here, and the static getters return these stored results.
		achievementIds = getAchievementIds();
        leaderboardTotalId = getLeaderboardTotalId();
        facebookReturnAction = getBackFromFacebookAction();
	}

}
