/*
 * Tests the level-group list, each group's logo gallery, the two-pane landscape layout and the
 * scoring kept by GameProgress. solve writes solved logos, hint flags and a level time straight
 * into saved progress before a screen opens, so each test sets up its state without playing. The
 * data holds three groups of 24 logos, and solving 13 logos of a group is enough to open the next
 * one. Clock labels are checked by moving the main looper on with idleFor, which also moves the
 * time that the screens save.
 */
package com.oblerio.inlq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblerio.inlq.activities.LqMainActivity;
import com.oblerio.lib.lq.activities.Gallery_;
import com.oblerio.lib.lq.activities.Guesser_;
import com.oblerio.lib.lq.activities.Levels_;
import com.oblerio.lib.lq.data.GameProgress;
import com.oblerio.lib.lq.dialogs.CongratsDialog;
import com.oblerio.lib.lq.model.TimeBonus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** Saves logos from..to-1 of a level as solved, as the puzzle screen does at the level's time. */
	private static void solve(int level, int from, int to, boolean hint, long time) {
		Context app = RuntimeEnvironment.getApplication();
		// A fresh GameProgress for the three groups loads what earlier calls saved, so repeated
		// solve calls add up, though each one replaces the level's time.
		GameProgress progress = new GameProgress(app, 3);
		progress.load(app);
		progress.getSolveTimes()[level] = time;
		for (int i = from; i < to; i++) {
			// Logos sit in flat arrays with 24 slots per group, so logo 2 of level 1 is slot 26.
			progress.getUnlockedLogos()[level * 24 + i] = true;
			progress.getHintsUsed()[level * 24 + i] = hint;
		}
		// The flags and the time are stored before markSolved runs. The scores asserted below fit
		// that time: 10 points per logo, 5 with a hint, plus the time bonus.
		progress.saveFlags(progress.getHintsUsed(), "hint", app);
		progress.saveFlags(progress.getUnlockedLogos(), "unlocked", app);
		progress.saveSolveTimes(app, progress.getSolveTimes());
		for (int i = from; i < to; i++) {
			progress.markSolved(app, level, i);
		}
	}

	private static Levels_ openLevels() {
		LqMainActivity main = AppFlow.launch();
		main.startButton.performClick();
		return AppFlow.follow(main, Levels_.class);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int icon(View root, int id) {
		return AppFlow.resId(((ImageView) root.findViewById(id)).getDrawable());
	}

	private static int image(View tile) {
		// Tiles are told apart by the resource their bitmap was decoded from.
		return shadowOf(((BitmapDrawable) ((ImageView) tile.findViewById(R.id.iv_item)).getDrawable())
				.getBitmap()).getCreatedFromResId();
	}

	private static void tap(ListView list, int position) {
		// performItemClick runs the list's item listener for that row, and idle then runs what it
		// posted.
		list.performItemClick(list.getChildAt(position), position, 0);
		AppFlow.idle();
	}

	@Test
	public void levelsListShowsTheGroupsInTheirStatesAndBackGoesToTheMenu() {
		Levels_ levels = openLevels();
		ListView list = (ListView) levels.findViewById(R.id.list_Levels);
		// There is one row per group. With nothing solved, only the first is current and playable,
		// and the other two are locked.
		assertEquals(3, list.getChildCount());
		View first = list.getChildAt(0);
		assertEquals("Level 1", text(first, R.id.level_name));
		assertEquals("Starters", text(first, R.id.level_decription));
		assertEquals("0/24, score 0", text(first, R.id.level_detail));
		assertEquals(R.drawable.ic_levels_play, icon(first, R.id.iv_levels_state));
		assertEquals(R.drawable._levels_listitem_bg_current, AppFlow.resId(first.findViewById(R.id.ll_bg).getBackground()));
		for (int i = 1; i < 3; i++) {
			assertEquals(R.drawable.ic_levels_lock, icon(list.getChildAt(i), R.id.iv_levels_state));
			assertEquals(R.drawable._levels_listitem_bg_locked,
					AppFlow.resId(list.getChildAt(i).findViewById(R.id.ll_bg).getBackground()));
		}
		assertEquals("Level 2", text(list.getChildAt(1), R.id.level_name));
		levels.onBackPressed();
		assertEquals(LqMainActivity.class.getName(),
				shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
		assertTrue(levels.isFinishing());
	}

	@Test
	public void openGroupsOpenTheirGalleryLockedOnesNothingAndTheLastCongratulates() {
		Levels_ levels = openLevels();
		ListView list = (ListView) levels.findViewById(R.id.list_Levels);
		// Taps on locked rows start nothing.
		tap(list, 1);
		tap(list, 2);
		assertNull(shadowOf(levels).getNextStartedActivity());
		tap(list, 0);
		Intent gallery = shadowOf(levels).getNextStartedActivity();
		assertEquals(Gallery_.class.getName(), gallery.getComponent().getClassName());
		assertEquals(0, gallery.getIntExtra("level", -1));

		// Solving 13 logos of group 0 gives it a tick and opens group 1.
		solve(0, 0, 13, false, 0);
		levels = openLevels();
		list = (ListView) levels.findViewById(R.id.list_Levels);
		assertEquals(R.drawable.ic_levels_tick, icon(list.getChildAt(0), R.id.iv_levels_state));
		assertEquals(R.drawable._levels_listitem_bg_unlocked,
				AppFlow.resId(list.getChildAt(0).findViewById(R.id.ll_bg).getBackground()));
		assertEquals(R.drawable.ic_levels_play, icon(list.getChildAt(1), R.id.iv_levels_state));
		tap(list, 2);
		assertNull(shadowOf(levels).getNextStartedActivity());
		tap(list, 1);
		assertEquals(1, shadowOf(levels).getNextStartedActivity().getIntExtra("level", -1));

		// With group 1 solved as well, a tap on the last row shows a CongratsDialog tagged dialog
		// and starts no gallery.
		solve(1, 0, 13, false, 0);
		levels = openLevels();
		tap((ListView) levels.findViewById(R.id.list_Levels), 2);
		assertNull(shadowOf(levels).getNextStartedActivity());
		assertTrue(levels.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CongratsDialog);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void galleryShowsTilesHeaderTicksAndOpensThePuzzle() {
		// Logo 0 is solved without a hint and logo 1 with one, both at 62 seconds. Logo 3 is given
		// a hint flag without being solved, and the grid shows this as a crossed hint.
		solve(0, 0, 1, false, 62000);
		solve(0, 1, 2, true, 62000);
		GameProgress progress = new GameProgress(RuntimeEnvironment.getApplication(), 3);
		progress.load(RuntimeEnvironment.getApplication());
		progress.getHintsUsed()[3] = true;
		progress.saveFlags(progress.getHintsUsed(), "hint", RuntimeEnvironment.getApplication());
		Levels_ levels = openLevels();
		tap((ListView) levels.findViewById(R.id.list_Levels), 0);
		Gallery_ gallery = AppFlow.follow(levels, Gallery_.class);
		View root = gallery.getWindow().getDecorView();
		GridView grid = (GridView) gallery.findViewById(R.id.gridview);
		assertEquals(24, grid.getAdapter().getCount());
		Set<Integer> images = new HashSet<Integer>();
		for (int i = 0; i < 24; i++) {
			images.add(image(grid.getAdapter().getView(i, null, grid)));
		}
		assertEquals(24, images.size());
		assertEquals("1", text(root, R.id.lbl_title_level));
		assertEquals("LEVEL 1", text(root, R.id.lbl_title_name));
		assertEquals("2/24", text(root, R.id.lbl_gallery_unlocked_count));
		// 65 points is 35 for logo 0 (10 + 25) plus 30 for hinted logo 1 (5 + 25), since the bonus
		// is still 25 at 62 seconds.
		assertEquals("65 points", text(root, R.id.lbl_gallery_score));

		// The clock label shows the saved 62 seconds on the first tick and then moves on one
		// second per tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("01:02, bonus 25", text(root, R.id.lbl_gallery_time));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("01:03, bonus 25", text(root, R.id.lbl_gallery_time));

		View solved = grid.getChildAt(0);
		assertEquals(gallery.getResources().getIdentifier("tata_motors_ori", "drawable", gallery.getPackageName()),
				image(solved));
		assertEquals(R.drawable.ic_gallery_tick, AppFlow.resId(solved.findViewById(R.id.iv_unlocked).getBackground()));
		assertEquals("Max score", text(solved, R.id.lbl_hint));
		assertEquals("35 points", text(solved, R.id.lbl_time));
		assertEquals("Min score", text(grid.getChildAt(1), R.id.lbl_hint));
		View open = grid.getChildAt(2);
		assertEquals(gallery.getResources().getIdentifier("amul", "drawable", gallery.getPackageName()), image(open));
		assertEquals(R.drawable.ic_gallery_hint, icon(open, R.id.iv_hint));
		assertEquals(R.drawable.ic_gallery_clock, icon(open, R.id.iv_time));
		assertEquals(R.drawable.ic_gallery_hint_crossed, icon(grid.getChildAt(3), R.id.iv_hint));

		// Clicking an open tile starts the puzzle screen with the group and the tile's position.
		grid.performItemClick(open, 2, 0);
		Intent puzzle = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Guesser_.class.getName(), puzzle.getComponent().getClassName());
		assertEquals(0, puzzle.getIntExtra("level", -1));
		assertEquals(2, puzzle.getIntExtra("gallery_position", -1));
	}

	@Test
	public void progressAndTimeSurviveARelaunchAndBackOrTurningReturnsToTheLevels() {
		solve(0, 0, 3, false, 0);
		Levels_ levels = openLevels();
		tap((ListView) levels.findViewById(R.id.list_Levels), 0);
		Gallery_ gallery = AppFlow.follow(levels, Gallery_.class);
		// The five seconds spent in the gallery are saved on back, and back returns to the list
		// with the group in its level extra.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		gallery.onBackPressed();
		Intent back = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Levels_.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("level", -1));

		levels = openLevels();
		ListView list = (ListView) levels.findViewById(R.id.list_Levels);
		// Three logos at time 0 give 3 × 35 = 105.
		assertEquals("3/24, score 105", text(list.getChildAt(0), R.id.level_detail));
		tap(list, 0);
		gallery = AppFlow.follow(levels, Gallery_.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The saved 5 seconds show on the first tick. With 1 + 2 more seconds elapsed, the time
		// saved on turning is 5000 + 3000 = 8000 ms.
		assertEquals("00:05, bonus 25", text(gallery.getWindow().getDecorView(), R.id.lbl_gallery_time));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Configuration land = new Configuration(gallery.getResources().getConfiguration());
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Turning to landscape makes the gallery start the levels screen.
		gallery.onConfigurationChanged(land);
		assertEquals(Levels_.class.getName(),
				shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		GameProgress progress = new GameProgress(gallery, 3);
		progress.load(gallery);
		assertEquals(8000, progress.getSolveTimes()[0]);
	}

	@Test
	public void galleryRecreatedKeepsItsLevelAndBackReturnsToIt() {
		solve(0, 0, 13, false, 0);
		Levels_ levels = openLevels();
		tap((ListView) levels.findViewById(R.id.list_Levels), 1);
		// The gallery is built by hand so the same controller can recreate it. Its title and back
		// extra show that group 1 survives the recreate.
		ActivityController<Gallery_> gallery = Robolectric.buildActivity(Gallery_.class,
				shadowOf(levels).getNextStartedActivity()).setup();
		AppFlow.settle();
		gallery.recreate();
		AppFlow.settle();
		assertEquals("2", text(gallery.get().getWindow().getDecorView(), R.id.lbl_title_level));
		gallery.get().onBackPressed();
		assertEquals(1, shadowOf(gallery.get()).getNextStartedActivity().getIntExtra("level", -1));
	}

	/**
	 * Each screen closes while its loader thread waits for the preferences (ContextImpl takes its
	 * class lock to hand them out, and the test holds that lock meanwhile).
	 */
	@Test
	public void listsClosedWhileTheyLoadDoNotCrash() throws Exception {
		LqMainActivity main = AppFlow.launch();
		main.startButton.performClick();
		Intent levels = shadowOf(main).getNextStartedActivity();
		List<Throwable> crashes = new ArrayList<Throwable>();
		// Uncaught exceptions from every thread, the loader threads included, are collected here,
		// because a crash off the main thread would not fail the test by itself.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			for (ActivityController<?> screen : new ActivityController<?>[] { Robolectric.buildActivity(Levels_.class, levels),
					Robolectric.buildActivity(Gallery_.class, new Intent(main, Gallery_.class)) }) {
				// While the lock is held, setup starts the screen and its loader, and the 100 ms
				// sleep lets the loader block. The screen is then destroyed, and settle lets the
				// loader finish after the lock is released. The gallery is built with no level
				// extra.
				synchronized (Class.forName("android.app.ContextImpl")) {
					screen.setup();
					Thread.sleep(100);
					screen.pause().stop().destroy();
				}
				AppFlow.settle();
			}
		} finally {
			// The handler is cleared even on failure, so later tests are not caught by it.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		// Comparing the list's text puts any caught exception into the failure message.
		assertEquals("[]", crashes.toString());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsTheChosenLevelsGalleryBesideTheList() {
		// With group 0 solved using hints, group 1 becomes current, and the two-pane screen shows
		// it beside the list, titled 2.
		solve(0, 0, 13, true, 0);
		Levels_ levels = openLevels();
		View root = levels.getWindow().getDecorView();
		assertEquals("2", text(root, R.id.lbl_title_level));
		assertEquals("LEVEL 2", text(root, R.id.lbl_title_name));
		assertEquals("0/24", text(root, R.id.lbl_gallery_unlocked_count));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00:00, bonus 25", text(root, R.id.lbl_gallery_time));
		// In two panes, a tap swaps the side gallery instead of starting an activity. 13 hinted
		// logos at time 0 give 13 × 30 = 390 points.
		tap((ListView) levels.findViewById(R.id.list_Levels), 0);
		AppFlow.settle();
		assertNull(shadowOf(levels).getNextStartedActivity());
		assertEquals("1", text(root, R.id.lbl_title_level));
		assertEquals("13/24", text(root, R.id.lbl_gallery_unlocked_count));
		assertEquals("390 points", text(root, R.id.lbl_gallery_score));
		GridView grid = (GridView) levels.findViewById(R.id.frame_gallery).findViewById(R.id.gridview);
		assertEquals(24, grid.getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "land")
	public void twoPaneLevelsSurviveHomeAndTurningBothWays() {
		LqMainActivity main = AppFlow.launch();
		main.startButton.performClick();
		ActivityController<Levels_> levels = Robolectric.buildActivity(Levels_.class,
				shadowOf(main).getNextStartedActivity()).setup();
		AppFlow.settle();
		// The sequence of lifecycle calls matches leaving with Home and coming back, followed by a
		// configuration change to portrait and another back to landscape.
		levels.pause().stop().saveInstanceState(new Bundle()).restart().resume();
		RuntimeEnvironment.setQualifiers("port");
		levels.configurationChange();
		RuntimeEnvironment.setQualifiers("land");
		levels.configurationChange();
		AppFlow.settle();
		View root = levels.get().getWindow().getDecorView();
		assertEquals("LEVEL 1", text(root, R.id.lbl_title_name));
		assertEquals(24, ((GridView) root.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void scoresCurrentLevelAndResetFollowTheRules() {
		Context app = RuntimeEnvironment.getApplication();
		GameProgress progress = new GameProgress(app, 3);
		// These two settings are saved before any results, so the test can show that resetResults
		// keeps them.
		progress.saveBoolean("sounds", false);
		progress.saveBoolean("guesserHintShown", true);
		// The second solve replaces the group's time. Logo 0 was scored at 400 s (bonus 21, so 10
		// + 21 = 31), and hinted logo 1 at 925 s (bonus 0, so 5).
		solve(0, 0, 1, false, 400000);
		solve(0, 1, 2, true, 925000);
		solve(1, 0, 13, false, 0);
		// progress was made before solve wrote anything, so it must load again to see those
		// results.
		progress.load(app);
		assertEquals(31, progress.getScore(0));
		assertEquals(5, progress.getScore(1));
		assertEquals(36, progress.getLevelScore(0));
		// Group 1 adds 13 × 35, and the level times themselves add nothing more to the total.
		assertEquals(36 + 13 * 35, progress.getTotalScore(app, 3));
		// Group 0 has only 2 solved logos, so it stays current even though group 1 has 13. Solving
		// 13 logos of group 0 moves the current level on to 1.
		assertEquals(0, progress.getCurrentLevel(app));
		solve(0, 0, 13, false, 0);
		progress.load(app);
		assertEquals(1, progress.getCurrentLevel(app));
		assertEquals(13, progress.getLevelStats(app, 0)[0]);
		progress.resetResults(app);
		assertEquals(0, progress.getTotalScore(app, 3));
		assertFalse(progress.getUnlockedLogos()[0]);
		assertFalse(progress.getHintsUsed()[1]);
		assertEquals(0, progress.getSolveTimes()[0]);
		assertFalse(progress.isSoundEnabled());
		assertTrue(progress.hasSeenIntro());
	}

	@Test
	public void timeBonusFallsOnePointPer25SecondsAfterFiveMinutes() {
		// The bonus stays 25 up to 325 s, then falls one point every 25 s. 400000 ms is 100 s past
		// 300 s, which is four steps, giving 21. It reaches 0 at 925 s and stays there, and 125500
		// ms splits into 2 minutes and 5 seconds.
		assertEquals(25, new TimeBonus(0).getBonus());
		assertEquals(25, new TimeBonus(324999).getBonus());
		assertEquals(24, new TimeBonus(325000).getBonus());
		assertEquals(21, new TimeBonus(400000).getBonus());
		assertEquals(1, new TimeBonus(924999).getBonus());
		assertEquals(0, new TimeBonus(925000).getBonus());
		assertEquals(0, new TimeBonus(10000000).getBonus());
		assertEquals(2, new TimeBonus(125500).getMinutes());
		assertEquals(5, new TimeBonus(125500).getSeconds());
	}
}
