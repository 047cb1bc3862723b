/*
 * Drives the logo puzzle screen the way a user's taps would: from a fresh launch, through the main
 * menu, a level list and a gallery. It then checks what the guesser shows, saves, plays and sends.
 * Each test reaches a Guesser_ through openLogo, and progress written beforehand into the
 * "progress" preferences decides which logos the screens find solved. Sound and games checks reach
 * into Guesser_ fields by reflection. Timers are advanced by idling the main looper for a set
 * duration.
 */
package com.oblerio.inlq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.ags.api.AmazonGamesClient;
import com.google.android.gms.games.GamesClient;
import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.activities.Gallery_;
import com.oblerio.lib.lq.activities.Guesser_;
import com.oblerio.lib.lq.activities.Levels_;
import com.oblerio.lib.lq.activities.LqSettings_;
import com.oblerio.lib.lq.games.GameHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	/** Start, the level group, then the gallery tile, as a user taps them. */
	private static Guesser_ openLogo(LqMainActivity main, int group, int position) {
		main.startButton.performClick();
		Levels_ levels = AppFlow.follow(main, Levels_.class);
		((ListView) levels.findViewById(R.id.list_Levels)).performItemClick(null, group, 0);
		Gallery_ gallery = AppFlow.follow(levels, Gallery_.class);
		((GridView) gallery.findViewById(R.id.gridview)).performItemClick(null, position, 0);
		return AppFlow.follow(gallery, Guesser_.class);
	}

	/** Taps Check as a user can: only while it is enabled. */
	private static void check(Guesser_ puzzle) {
		// checkedPerformClick throws, failing the test, if the button is not shown and enabled, so
		// a tap a user could not make never counts.
		shadowOf((View) puzzle.findViewById(R.id.btn_check)).checkedPerformClick();
	}

	private static void guess(Guesser_ puzzle, String answer) {
		((EditText) puzzle.findViewById(R.id.txt_logo)).setText(answer);
		check(puzzle);
	}

	/** Saved progress of a player who solved the first n logos of level 1. */
	private static void solvedInLevelOne(int n) {
		// The flags are a string of '1's, one per logo in order, so n=3 stores "111". commit
		// rather than apply makes the write land before the next screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE).edit()
				.putString("unlocked", "1".repeat(n)).commit();
	}

	private static int logoOf(int group, int position, String suffix) {
		// The drawable is found by the logo's name plus the suffix: "" gives the puzzle image, and
		// "_ori" gives the one the first test expects once the logo is solved.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(LqBaseApplication
				.getLevelGroups().get(group).getItem(position).getName() + suffix, "drawable", "com.oblerio.inlq");
	}

	private static int shownLogo(Guesser_ puzzle) {
		return AppFlow.resId(((ImageView) puzzle.findViewById(R.id.iv_logo)).getDrawable());
	}

	/** Whether the raw sound of that name played; the sounds are looked up by name, as SoundPlayer does. */
	private static boolean played(Guesser_ puzzle, String sound) {
		// Reads the guesser's soundEffects field and then that object's soundPool, so the check
		// sees the very pool the screen played into.
		SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(puzzle, "soundEffects"), "soundPool");
		// The raw id is resolved by name in the app's package, then the pool's shadow is asked
		// whether that id was played.
		return shadowOf(pool).wasResourcePlayed(puzzle.getResources().getIdentifier(sound, "raw", puzzle.getPackageName()));
	}

	private static Gallery_ backToGallery(Guesser_ puzzle) {
		puzzle.onBackPressed();
		return AppFlow.follow(puzzle, Gallery_.class);
	}

	/** The tile's score line, which only a solved logo shows. */
	private static String tileScore(Gallery_ gallery, int position) {
		// getChildAt counts only the views the grid has laid out, so position matches the tile
		// only while the grid shows its first tiles from the top.
		View tile = ((GridView) gallery.findViewById(R.id.gridview)).getChildAt(position);
		return ((TextView) tile.findViewById(R.id.lbl_time)).getText().toString();
	}

	@Test
	public void wrongAnswersShowAnErrorAndRightOrCloseOnesSolve() {
		Guesser_ puzzle = openLogo(AppFlow.launch(), 0, 1);
		EditText input = (EditText) puzzle.findViewById(R.id.txt_logo);
		// An empty answer is checked first and must also count as wrong.
		check(puzzle);
		assertEquals("Wrong answer, try again.", input.getError().toString());
		// Clearing the error means the next assertion can only pass if the guess "Amul" sets it
		// again.
		input.setError(null);
		guess(puzzle, "Amul");
		assertEquals("Wrong answer, try again.", input.getError().toString());
		assertTrue(played(puzzle, "wrong"));
		assertFalse(played(puzzle, "good"));
		// An exact answer ticks the logo, swaps in the "_ori" image, shows the answer as the hint
		// and disables the input, all without the close-enough toast.
		guess(puzzle, "Airtel");
		assertEquals(View.VISIBLE, puzzle.findViewById(R.id.iv_tick).getVisibility());
		assertEquals(logoOf(0, 1, "_ori"), shownLogo(puzzle));
		assertEquals("Airtel", input.getHint().toString());
		assertFalse(input.isEnabled());
		assertTrue(played(puzzle, "good"));
		assertFalse(ShadowToast.showedToast("Close enough!"));
		// btn_last steps from position 1 to 0, where the misspelt "Tata Moters" still solves, but
		// with the toast.
		puzzle.findViewById(R.id.btn_last).performClick();
		guess(puzzle, "Tata Moters");
		assertFalse(input.isEnabled());
		assertTrue(ShadowToast.showedToast("Close enough!"));
		Gallery_ gallery = backToGallery(puzzle);
		// A hint-free solve scores 35 points. Reopening tile 0 finds the input still disabled, so
		// the solve was kept.
		assertEquals("35 points", tileScore(gallery, 0));
		((GridView) gallery.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertFalse(AppFlow.follow(gallery, Guesser_.class).findViewById(R.id.txt_logo).isEnabled());
	}

	@Test
	public void answersAreFoldedAsNameUtilsDoes() {
		solvedInLevelOne(13);
		Guesser_ puzzle = openLogo(AppFlow.launch(), 1, 4);
		EditText input = (EditText) puzzle.findViewById(R.id.txt_logo);
		// L&T, Punjab National Bank, Bank of Baroda: each must match once folded, not only come close
		for (String answer : new String[] {"L and T", " Punjab-National.  Bank ", "BÁNK OF BARÓDA"}) {
			guess(puzzle, answer);
			// Each answer must disable the input by itself; btn_last then steps back, from
			// position 4 down to 2.
			assertFalse(answer, input.isEnabled());
			puzzle.findViewById(R.id.btn_last).performClick();
		}
		// Checked once after the loop, so a toast from any of the three guesses fails here.
		assertFalse(ShadowToast.showedToast("Close enough!"));
	}

	@Test
	public void hintFlipsTheCardAndMarksItsHintUsedOnce() {
		Guesser_ puzzle = openLogo(AppFlow.launch(), 0, 1);
		View hintButton = puzzle.findViewById(R.id.btn_hint);
		TextView hint = (TextView) puzzle.findViewById(R.id.lbl_hint);
		// The first tap shows the hint text and greys the hint button.
		hintButton.performClick();
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("Mobile network", hint.getText().toString());
		assertEquals(R.drawable._btn_hint_bg_disabled, AppFlow.resId(hintButton.getBackground()));
		// Advancing the main looper a second runs what the tap posted before the hint is tapped to
		// hide it again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		hint.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, hint.getVisibility());
		// The logo tap shows the hint again at no extra cost: the solve scores 30 points, 5 fewer
		// than a hint-free 35.
		puzzle.findViewById(R.id.iv_logo).performClick();
		assertEquals(View.VISIBLE, hint.getVisibility());
		guess(puzzle, "Airtel");
		assertEquals("30 points", tileScore(backToGallery(puzzle), 1));
	}

	@Test
	public void previousAndNextWrapRoundTheLevel() {
		Guesser_ puzzle = openLogo(AppFlow.launch(), 0, 0);
		// Previous from position 0 wraps to 23, and next from 23 wraps back to 0, so level 0 holds
		// 24 logos.
		puzzle.findViewById(R.id.btn_last).performClick();
		assertEquals(logoOf(0, 23, ""), shownLogo(puzzle));
		puzzle.findViewById(R.id.btn_next).performClick();
		assertEquals(logoOf(0, 0, ""), shownLogo(puzzle));
		puzzle.findViewById(R.id.btn_next).performClick();
		assertEquals(logoOf(0, 1, ""), shownLogo(puzzle));
	}

	@Test
	public void introShowsOnTheFirstVisitOnly() {
		Guesser_ puzzle = openLogo(AppFlow.launch(), 0, 0);
		DialogFragment intro = (DialogFragment) puzzle.getSupportFragmentManager().findFragmentByTag("dialog");
		AlertDialog dialog = (AlertDialog) intro.getDialog();
		assertEquals(View.VISIBLE, puzzle.findViewById(R.id.iv_arrow_left).getVisibility());
		// The first positive tap moves the pointer from the left arrow to the down arrow; the
		// second closes the intro.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(View.INVISIBLE, puzzle.findViewById(R.id.iv_arrow_left).getVisibility());
		assertEquals(View.VISIBLE, puzzle.findViewById(R.id.iv_arrow_down).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the pending dismissal before isShowing is checked.
		AppFlow.idle();
		assertFalse(dialog.isShowing());
		assertEquals(View.INVISIBLE, puzzle.findViewById(R.id.iv_arrow_down).getVisibility());
		// A second launch in the same test finds no intro, since closing it recorded that it was
		// seen.
		Guesser_ again = openLogo(AppFlow.launch(), 0, 0);
		assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void timeAndBonusTick() {
		Guesser_ puzzle = openLogo(AppFlow.launch(), 0, 0);
		TextView time = (TextView) puzzle.findViewById(R.id.lbl_time);
		TextView bonus = (TextView) puzzle.findViewById(R.id.lbl_timebonus);
		// After 3 seconds the clock reads "00:02" and the bonus 25. Six minutes later it reads
		// "06:02" and 23, so the bonus falls over time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("00:02", time.getText().toString());
		assertEquals("Bonus 25", bonus.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
		assertEquals("06:02", time.getText().toString());
		assertEquals("Bonus 23", bonus.getText().toString());
	}

	@Test
	public void rewardsWaitForSignInAndLevelOneIsSentAtThirteenSolved() {
		// Twelve solved plus the logo at position 12 make thirteen, the count at which the
		// level-one achievement is due.
		solvedInLevelOne(12);
		Guesser_ puzzle = openLogo(AppFlow.launch(), 0, 12);
		GameHelper games = ReflectionHelpers.getField(puzzle, "gamesHelper");
		GamesClient client = games.getGamesClient();
		guess(puzzle, "Hero");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Before sign-in nothing reaches the client, even after idling.
		assertTrue(client.getUnlockedAchievements().isEmpty());
		assertTrue(client.getScores().isEmpty());
		// Signing in sends what was held back at once, with no idling: the achievement, a total of
		// 35 and the upload toast.
		games.beginUserInitiatedSignIn();
		assertTrue(client.getUnlockedAchievements().contains("achievement_level1"));
		assertEquals(Long.valueOf(35), client.getScores().get("leaderboard_total"));
		assertTrue(ShadowToast.showedToast("Your progress will be uploaded."));
		// A second solve, at position 13, lifts the total to 70 (35 + 35), so the leaderboard gets
		// the running sum.
		puzzle.findViewById(R.id.btn_next).performClick();
		guess(puzzle, "Godrej");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Long.valueOf(70), client.getScores().get("leaderboard_total"));
	}

	@Test
	public void amazonModeSendsTheLevelAchievementAndScore() {
		solvedInLevelOne(12);
		LqMainActivity main = AppFlow.launch();
		// configure(main, 2) is applied before the puzzle opens. The guesser then holds an
		// AmazonGamesClient, which takes the same solve as Level1 at 100 percent and 35 on
		// Overall.
		AppFlow.configure(main, 2);
		Guesser_ puzzle = openLogo(main, 0, 12);
		AmazonGamesClient client = ReflectionHelpers.getField(puzzle, "gamesClient");
		guess(puzzle, "Hero");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Float.valueOf(100f), client.getAchievementsClient().getProgress().get("Level1"));
		assertEquals(Long.valueOf(35), client.getLeaderboardsClient().getScores().get("Overall"));
	}

	@Test
	public void soundsOffPlaysNoSound() {
		LqMainActivity main = AppFlow.launch();
		main.settingsButton.performClick();
		LqSettings_ settings = AppFlow.follow(main, LqSettings_.class);
		// The box starts checked, as SettingsAboutTest shows, so one tap turns sounds off.
		settings.findViewById(R.id.ch_sounds).performClick();
		settings.onBackPressed();
		Guesser_ puzzle = openLogo(AppFlow.follow(settings, LqMainActivity.class), 0, 1);
		// Both a wrong and a right guess are made, so neither sound may play.
		guess(puzzle, "Amul");
		guess(puzzle, "Airtel");
		assertFalse(played(puzzle, "wrong"));
		assertFalse(played(puzzle, "good"));
	}
}
