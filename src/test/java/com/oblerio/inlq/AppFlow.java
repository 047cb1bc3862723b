package com.oblerio.inlq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.amazon.ags.api.AmazonGamesClient;
import com.google.android.gms.games.GamesClient;
import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.LqBaseApplication;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: launch from the launcher, then follow each screen that the app
 * starts. Each launch begins signed out of the games services, as a new install is.
 */
public final class AppFlow {

	private AppFlow() {
	}

	public static LqMainActivity launch() {
		new GamesClient().signOut();
		AmazonGamesClient.release();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LqMainActivity main = Robolectric.buildActivity(LqMainActivity.class, intent).setup().get();
		idle();
		return main;
	}

	/**
	 * Starts the screen that from started last, checking that it is the expected one.
	 */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, next).setup().get();
		settle();
		return activity;
	}

	/**
	 * Configures the library as an app of that development type would, with LqMainActivity's
	 * fonts, level data and ids.
	 */
	public static void configure(Context context, int developmentType) {
		LqBaseApplication.configure("TapeFont.otf", "TypoLatinserif-Bold.ttf", "Bevan.ttf", developmentType,
				context.getResources().getXml(R.xml.data), "YOUR_AD_UNIT_ID", "YOUR_PRIMARY_KEY", "ADD CORRECT ID",
				"YOUR_FACEBOOK_APP_ID", "YOUR_INTERSTITIAL_AD_ID");
	}

	/** The resource a drawable was made from; 0 for none. */
	public static int resId(Drawable drawable) {
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets the app's loader threads finish and runs what they posted to the main thread.
	 */
	public static void settle() {
		for (int i = 0; i < 10; i++) {
			idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}
}
