/*
 * Tests the main menu: the start button, the games sign-in buttons, leaderboards and achievements
 * that need a sign-in, the rate prompt's timing and buttons, and the Amazon games mode used by
 * development type 2. Most tests start from AppFlow.launch, which signs out first; relaunch skips
 * that step, so the sign-in kept within the process can be seen. The rate prompt tests move the
 * main looper on by three days to meet the prompt's wait.
 */
package com.oblerio.inlq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.google.android.gms.games.GamesClient;
import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.activities.Levels_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsTheMenuAndStartOpensTheLevels() {
		LqMainActivity main = AppFlow.launch();
		assertEquals("Version 1.0", main.versionLabel.getText().toString());
		assertEquals(View.VISIBLE, main.signInButton.getVisibility());
		assertEquals(View.GONE, main.signOutButton.getVisibility());
		main.startButton.performClick();
		Levels_ levels = AppFlow.follow(main, Levels_.class);
		ListView list = (ListView) levels.findViewById(R.id.list_Levels);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void signInSwapsToSignOutAndLastsUntilSignOut() {
		LqMainActivity main = AppFlow.launch();
		main.signInButton.performClick();
		assertSignedIn(main, true);
		main.signOutButton.performClick();
		assertSignedIn(main, false);

		// A sign-in lasts for the process: the next menu reconnects, and a sign-out there lasts too.
		main.signInButton.performClick();
		LqMainActivity again = relaunch();
		assertSignedIn(again, true);
		again.signOutButton.performClick();
		// The sign-out done on the second menu also holds for the next launch.
		assertSignedIn(relaunch(), false);
	}

	@Test
	public void leaderboardsAndAchievementsNeedSignIn() {
		LqMainActivity main = AppFlow.launch();
		main.leaderboardButton.performClick();
		assertEquals(main.getString(R.string.main_leaderboards_not_available), alertMessage());
		// Reset so the second check reads the dialog from the achievements click, not the one left
		// over from leaderboards.
		ShadowAlertDialog.reset();
		main.achievementsButton.performClick();
		assertEquals(main.getString(R.string.main_leaderboards_not_available), alertMessage());

		main.signInButton.performClick();
		main.leaderboardButton.performClick();
		// Once signed in, both buttons start games-client screens for a result instead of showing
		// the alert.
		assertEquals(GamesClient.ACTION_LEADERBOARDS, startedForResult(main).intent.getAction());
		main.achievementsButton.performClick();
		assertEquals(GamesClient.ACTION_ACHIEVEMENTS, startedForResult(main).intent.getAction());
	}

	// The rate helper reads System.currentTimeMillis; instrumented, it follows the looper's clock.
	@Test
	@Config(instrumentedPackages = "com.oblerio.lib.lq.utils")
	public void ratePromptWaitsForFiveLaunchesAndThreeDaysAndNoThanksStopsIt() {
		// Launch 1 at day 0 shows nothing. Three days pass, launches 2 to 4 still show nothing,
		// and only the fifth launch prompts.
		assertNull(launchForPrompt());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3));
		for (int launch = 2; launch <= 4; launch++) {
			assertNull("launch " + launch, launchForPrompt());
		}
		AlertDialog prompt = launchForPrompt();
		assertEquals("Rate Logo Guess", shadowOf(prompt).getTitle().toString());
		// The negative button closes the prompt, and no later launch prompts.
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prompt.isShowing());
		assertNull(launchForPrompt());
	}

	// The rate helper reads System.currentTimeMillis; instrumented, it follows the looper's clock.
	@Test
	@Config(instrumentedPackages = "com.oblerio.lib.lq.utils")
	public void ratePromptLaterAsksAgainAndRateNowOpensTheStore() {
		// Five launches with no time passing show nothing, so the sixth launch, after three days,
		// is the first to prompt.
		for (int launch = 1; launch <= 5; launch++) {
			assertNull("launch " + launch, launchForPrompt());
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3));
		AlertDialog prompt = launchForPrompt();
		// The neutral button closes the prompt, and the very next launch asks again.
		click(prompt, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(prompt.isShowing());

		prompt = launchForPrompt();
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertFalse(prompt.isShowing());
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// With no Play URL and a store other than 2 or 13, the page is the market details URL for
		// the package. After that, no launch prompts.
		assertEquals("market://details?id=com.oblerio.inlq", store.getDataString());
		assertNull(launchForPrompt());
	}

	@Test
	public void amazonGamesOnTheMenuInMode2() {
		LqMainActivity launched = AppFlow.launch();
		assertFalse(AmazonGamesClient.isInitialized());

		// An app of development type 2: configured after LqMainActivity's own type 1, before resume.
		ActivityController<LqMainActivity> menu =
				Robolectric.buildActivity(LqMainActivity.class, launched.getIntent()).setup();
		AppFlow.configure(launched, 2);
		// Pausing and resuming let the running menu pick up type 2, which starts the Amazon games
		// client and hides sign-in.
		LqMainActivity main = menu.pause().resume().get();
		assertTrue(AmazonGamesClient.isInitialized());
		assertEquals(View.INVISIBLE, main.signInButton.getVisibility());

		main.leaderboardButton.performClick();
		main.achievementsButton.performClick();
		// In this mode both buttons show overlays of the Amazon clients, which are read from the
		// activity's private fields, and no activity is started for a result.
		LeaderboardsClient leaderboards = ReflectionHelpers.getField(main, "leaderboardsClient");
		AchievementsClient achievements = ReflectionHelpers.getField(main, "achievementsClient");
		assertTrue(leaderboards.isOverlayShown());
		assertTrue(achievements.isOverlayShown());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	private static void assertSignedIn(LqMainActivity main, boolean signedIn) {
		assertEquals(signedIn ? View.INVISIBLE : View.VISIBLE, main.signInButton.getVisibility());
		assertEquals(signedIn ? View.VISIBLE : View.GONE, main.signOutButton.getVisibility());
	}

	/** Opens the menu again without AppFlow's sign-out, as the same process would. */
	private static LqMainActivity relaunch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(LqMainActivity.class, intent).setup().get();
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static IntentForResult startedForResult(LqMainActivity main) {
		return shadowOf(main).getNextStartedActivityForResult();
	}

	/** Launches the app and returns the rate prompt that the launch shows, or null. */
	private static AlertDialog launchForPrompt() {
		// Reset first, so a null means this launch showed no dialog rather than none being kept
		// from before.
		ShadowAlertDialog.reset();
		AppFlow.launch();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// idle runs the dismissal and whatever else the click posted.
		AppFlow.idle();
	}
}
