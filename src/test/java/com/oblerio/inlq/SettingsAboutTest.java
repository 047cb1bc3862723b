/*
 * Checks the settings screen, the about screen and the ad container the app's screens share,
 * starting from a launch and the main menu. Tests that need control of a lifecycle take the menu's
 * started intent with started and drive create, pause, stop and destroy by hand; the others follow
 * the tap with AppFlow. The grid, layout and ads modes are static in LqBaseApplication and are
 * changed by configure and setGridMode, so restoreModes resets them after each test. Dialogs are
 * found by their "dialog" tag, and the main looper is idled around taps so fragment changes have
 * run.
 */
package com.oblerio.inlq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.google.ads.AdView;
import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.activities.Guesser_;
import com.oblerio.lib.lq.activities.Levels_;
import com.oblerio.lib.lq.activities.LqAbout_;
import com.oblerio.lib.lq.activities.LqSettings_;
import com.oblerio.lib.lq.data.GameProgress;

import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

	/** configure(...) below changes the library's static modes; put back those of this app. */
	@After
	public void restoreModes() {
		// These are the modes the tests that set none assume, such as the AdMob banner test. Being
		// static, a changed mode would otherwise reach later tests.
		LqBaseApplication.setGridMode(1);
		LqBaseApplication.setLayoutMode(1);
		LqBaseApplication.setAdsEnabled(true);
	}

	@Test
	public void soundsToggleSavesAndSurvivesReopeningAndRelaunch() {
		LqSettings_ settings = openSettings(AppFlow.launch());
		CheckBox sounds = (CheckBox) settings.findViewById(R.id.ch_sounds);
		assertTrue(sounds.isChecked());
		// Tapping the row around the checkbox toggles it too.
		settings.findViewById(R.id.cpn_sounds).performClick();
		assertFalse(sounds.isChecked());
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		// Reopening from the main menu after Back shows the saved off state.
		settings = openSettings(AppFlow.follow(settings, LqMainActivity.class));
		sounds = (CheckBox) settings.findViewById(R.id.ch_sounds);
		assertFalse(sounds.isChecked());
		sounds.performClick();
		assertTrue(sounds.isChecked());
		// Two taps leave the box off, and a fresh launch reads off again, so each tap is saved,
		// not only the screen's closing.
		sounds.performClick();
		settings = openSettings(AppFlow.launch());
		assertFalse(((CheckBox) settings.findViewById(R.id.ch_sounds)).isChecked());
	}

	@Test
	public void resetAsksFirstThenYesClearsAndNoKeeps() {
		LqMainActivity main = AppFlow.launch();
		GameProgress progress = new GameProgress(main, LqBaseApplication.getLevelGroupCount());
		progress.load(main);
		boolean[] solved = progress.getUnlockedLogos();
		// Logos 0 and 30 are marked solved and the intro is marked seen, so a reset has both kinds
		// of progress to clear.
		solved[0] = solved[30] = true;
		progress.saveFlags(solved, "unlocked", main);
		progress.saveBoolean("guesserHintShown", true);
		LqSettings_ settings = openSettings(main);

		// No keeps the flags and the seen intro unchanged.
		answerReset(settings, AlertDialog.BUTTON_NEGATIVE);
		progress.load(main);
		assertArrayEquals(solved, progress.getUnlockedLogos());
		assertTrue(progress.hasSeenIntro());

		answerReset(settings, AlertDialog.BUTTON_POSITIVE);
		progress.load(main);
		// Yes sets every flag false, with the same length kept, and marks the intro unseen.
		assertArrayEquals(new boolean[solved.length], progress.getUnlockedLogos());
		assertFalse(progress.hasSeenIntro());
	}

	@Test
	public void resetDialogTurnedClosesAndResetStillAsks() {
		LqMainActivity main = AppFlow.launch();
		new GameProgress(main, LqBaseApplication.getLevelGroupCount()).saveBoolean("guesserHintShown", true);
		main.settingsButton.performClick();
		ActivityController<LqSettings_> settings = started(main, LqSettings_.class).setup();
		settings.get().findViewById(R.id.btn_reset_my_results).performClick();
		AppFlow.idle();
		// The screen turns to landscape with the confirm dialog open. After the recreation no
		// "dialog" fragment is left, yet Reset still asks and Yes still clears.
		RuntimeEnvironment.setQualifiers("land");
		settings.configurationChange();
		AppFlow.idle();
		assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("dialog"));

		answerReset(settings.get(), AlertDialog.BUTTON_POSITIVE);
		GameProgress progress = new GameProgress(main, LqBaseApplication.getLevelGroupCount());
		progress.load(main);
		assertFalse(progress.hasSeenIntro());
	}

	@Test
	public void aboutShowsNameInfoAndLinks() throws Exception {
		LqMainActivity main = AppFlow.launch();
		main.aboutButton.performClick();
		LqAbout_ about = AppFlow.follow(main, LqAbout_.class);
		assertEquals(about.getString(R.string.app_name).toUpperCase(), text(about, R.id.readme_title));
		// The "\\A" delimiter makes the scanner return the whole raw file as one token. The shown
		// text must equal that HTML rendered as plain text.
		String info = new Scanner(about.getResources().openRawResource(R.raw.info), "UTF-8").useDelimiter("\\A").next();
		assertEquals(Html.fromHtml(info).toString(), text(about, R.id.txtReadme));

		View visit = about.findViewById(R.id.lbl_creator_link);
		assertEquals(View.VISIBLE, visit.getVisibility());
		visit.performClick();
		// getNextStartedActivity hands out each started intent once, so each check sees the intent
		// of the tap just before it.
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(about.getString(R.string.readme_creator_link), view.getDataString());

		about.findViewById(R.id.lbl_creator_email).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(about.getString(R.string.choose_an_email_client), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the send intent, which carries the address and the subject.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "contact@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(about.getString(R.string.about_contact_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		about.onBackPressed();
		main = AppFlow.follow(about, LqMainActivity.class);
		// After configure(main, 4), the about screen hides the creator link.
		AppFlow.configure(main, 4);
		main.aboutButton.performClick();
		about = AppFlow.follow(main, LqAbout_.class);
		assertEquals(View.GONE, about.findViewById(R.id.lbl_creator_link).getVisibility());
	}

	@Test
	public void modeOneShowsTheAdMobBannerAndClosingReleasesIt() {
		LqMainActivity main = AppFlow.launch();
		main.settingsButton.performClick();
		ActivityController<LqSettings_> screen = started(main, LqSettings_.class).setup();
		AdView banner = (AdView) banner(screen.get());
		// The banner shows "Ad" while the screen lives, and its text is empty once the screen is
		// destroyed.
		assertEquals("Ad", banner.getText().toString());
		screen.pause().stop().destroy();
		assertEquals("", banner.getText().toString());
	}

	@Test
	public void modeTwoFallsBackToAdMobWhenTheAmazonBannerFails() {
		LqMainActivity main = AppFlow.launch();
		AppFlow.configure(main, 2);
		main.aboutButton.performClick();
		ActivityController<LqAbout_> screen = started(main, LqAbout_.class).create();
		// Only create has run, so the AdLayout is still in the container; its loadAd only posts
		// the failure to the main looper.
		assertTrue(banner(screen.get()) instanceof AdLayout);
		screen.start().resume().visible();
		// By the time the screen is visible the failure has been reported, and an AdMob AdView
		// fills the container; destroy releases it like the mode-one banner.
		AdView banner = (AdView) banner(screen.get());
		assertEquals("Ad", banner.getText().toString());
		screen.pause().stop().destroy();
		assertEquals("", banner.getText().toString());
	}

	@Test
	public void anotherGridModeShowsNoBannerAndScreensStillClose() {
		LqMainActivity main = AppFlow.launch();
		// Set after the launch, so only screens opened from here on see grid mode 0.
		LqBaseApplication.setGridMode(0);
		main.settingsButton.performClick();
		closesWithoutBanner(started(main, LqSettings_.class));
		main.aboutButton.performClick();
		closesWithoutBanner(started(main, LqAbout_.class));
		main.startButton.performClick();
		closesWithoutBanner(started(main, Levels_.class));
		// Guesser_ is built straight from an intent with level 0, since no level is tapped in
		// Levels_ here.
		closesWithoutBanner(Robolectric.buildActivity(Guesser_.class, new Intent(main, Guesser_.class).putExtra("level", 0)));
	}

	private static void closesWithoutBanner(ActivityController<?> screen) {
		screen.setup();
		assertEquals(0, ((LinearLayout) screen.get().findViewById(R.id.llAds)).getChildCount());
		// Pausing, stopping and destroying with an empty container must not throw.
		screen.pause().stop().destroy();
	}

	private static LqSettings_ openSettings(LqMainActivity main) {
		main.settingsButton.performClick();
		return AppFlow.follow(main, LqSettings_.class);
	}

	/** Taps Reset my results and gives the confirm dialog the answer. */
	private static void answerReset(LqSettings_ settings, int button) {
		settings.findViewById(R.id.btn_reset_my_results).performClick();
		// Idling lets the dialog fragment be added before the lookup; idling after the answer lets
		// it be removed, which the last check needs.
		AppFlow.idle();
		DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog");
		AlertDialog dialog = (AlertDialog) confirm.getDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		AppFlow.idle();
		assertNull(settings.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		// Takes the last started intent and fails if it is for another screen. It returns a
		// controller with no lifecycle step run, so the caller picks how far to drive it.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next);
	}

	/** The one view in the screen's ad container. */
	private static View banner(Activity screen) {
		LinearLayout ads = (LinearLayout) screen.findViewById(R.id.llAds);
		// Fails unless the container holds exactly one view.
		assertEquals(1, ads.getChildCount());
		return ads.getChildAt(0);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
