/*
 * Runs the screen where the player guesses one logo of a level: it shows the logo, times the
 * attempt, checks typed guesses, flips to a hint and steps through the level's 24 positions.
 * Progress lives in a GameProgress instance that steps reload and save; hint and unlock flags are
 * indexed as level * 24 + position, while solveTimes has one slot per level. A correct guess runs
 * recordSolve, then a tick animation, then finishReveal, which queues achievements and a score in
 * pendingAchievements and sends them to Google or Amazon game services depending on the layout
 * mode. setupViews wires listeners and ads onto the view fields, so those fields must be set
 * before it runs. onResume calls loadPuzzle, which builds a new timer for an unsolved logo, and
 * onPause saves the time and releases sounds.
 */
package com.oblerio.lib.lq.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.ads.AdContainer;
import com.oblerio.lib.lq.ads.AdLayoutListener;
import com.oblerio.lib.lq.data.GameProgress;
import com.oblerio.lib.lq.dialogs.InfoDialog;
import com.oblerio.lib.lq.model.PendingAchievements;
import com.oblerio.lib.lq.model.TimeBonus;
import com.oblerio.lib.lq.utils.AlphaTextView;
import com.oblerio.lib.lq.utils.DelayedTranslateAnimation;
import com.oblerio.lib.lq.utils.IMEScrollView;
import com.oblerio.lib.lq.utils.NameUtils;
import com.oblerio.lib.lq.utils.SoundPlayer;
import com.oblerio.lib.lq.utils.TimerHandler;
import com.oblerio.lib.lq.utils.simmetrics.Levenshtein;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.EnumSet;

public class LogoPuzzleActivity extends BaseGameFragmentActivity
		implements AdContainer, LevelNames, InfoDialog.IntroListener, IMEScrollView.PopupController {
	/**
	 * Holds the persistent game state; methods call load before reading flags so they see what was
	 * last saved.
	 */
	transient GameProgress progress;
	/**
	 * Read from progress once in onCreate; it gates both the wrong-guess sound and the solve
	 * sound.
	 */
	boolean soundEnabled;
	/**
	 * Tracks whether the soft keyboard is treated as visible. It is set by focus changes,
	 * setPopupShowing, onCreate and loadPuzzle, and returned by isPopupShowing.
	 */
	public boolean keyboardVisible;
	/**
	 * Level index taken from the launching intent; it selects the level group, the solveTimes slot
	 * and the block of 24 flags.
	 */
	int level;
	/**
	 * Position from 0 to 23 within the level; the Next and Previous listeners wrap around at both
	 * ends.
	 */
	int galleryPosition;
	/**
	 * Replaced by loadPuzzle for each unsolved logo; it is cancelled on solve and in saveProgress,
	 * after its value has been stored.
	 */
	TimerHandler timer;
	/**
	 * Holds one slot per level, not per logo: the timer of every logo in a level starts from
	 * solveTimes[level] and writes back to it.
	 */
	public long[] solveTimes = new long[LqBaseApplication.getLevelGroupCount()];
	/**
	 * Sized for 24 logos per level; loadPuzzle replaces it with the array from progress.
	 */
	public long[] hintTimes = new long[LqBaseApplication.getLevelGroupCount() * 24];
	/**
	 * True while the logo side is showing. flipCard toggles it, and Next and Previous reset it to
	 * true without an animation.
	 */
	boolean frontFaceShown = true;
	private Animation fadeOutAnimation;
	private Animation fadeInAnimation;
	ImageView logoImage;
	ImageView tickImage;
	ImageView hintImageOne;
	ImageView hintImageTwo;
	ImageView answerCover;
	EditText answerInput;
	Button submitButton;
	Button hintButton;
	Button nextButton;
	Button previousButton;
	TextView timeText;
	TextView bonusText;
	AlphaTextView hintText;
	ScrollView scrollView;
	SoundPlayer soundEffects;
	LinearLayout adContainer;
	private AdView adMobView;
	private AdLayout amazonAdLayout;
	AmazonGamesClient gamesClient;
	/**
	 * Passed to AmazonGamesClient.initialize in onResume when the layout mode is 2.
	 */
	AmazonGamesCallback gamesCallback = new GameServiceCallback(this);
	/**
	 * Only the leaderboards feature is requested from the Amazon service.
	 */
	EnumSet<AmazonGamesFeature> gamesFeatures = EnumSet.of(AmazonGamesFeature.Leaderboards);

	/**
	 * Holds achievement flags and a pending leaderboard value until a sync sends them; a pending
	 * score of -1 means no value is pending.
	 */
	PendingAchievements pendingAchievements = new PendingAchievements();



	/**
	 * Pads minutes and seconds to two digits before formatting, so 5 minutes and 7 seconds become
	 * "05" and "07"; the bonus comes from the same TimeBonus.
	 */
	void showElapsedTime(TimeBonus timeBonus) {
		String minutes;
		String seconds;
		if (timeBonus.getMinutes() > 9) {
			minutes = Integer.toString(timeBonus.getMinutes());
		} else {
			minutes = "0" + Integer.toString(timeBonus.getMinutes());
		}
		if (timeBonus.getSeconds() > 9) {
			seconds = Integer.toString(timeBonus.getSeconds());
		} else {
			seconds = "0" + Integer.toString(timeBonus.getSeconds());
		}
		timeText.setText(
				String.format(getResources().getString(R.string.gallery_time), minutes, seconds));
		bonusText.setText(String.format(getResources().getString(R.string.gallery_bonus),
				timeBonus.getBonus()));
	}

	/**
	 * Expects the guess to be already normalized and stripped of whitespace, and gives each answer
	 * the same treatment. An exact case-insensitive match returns true at once; otherwise a
	 * similarity above 0.85 also passes and shows a close-enough toast. Answers are tried in
	 * order, and an empty list returns false.
	 */
	boolean checkGuess(String guess, ArrayList<String> answers) {
		for (String answer : answers) {
			answer = NameUtils.normalize(answer);
			if (guess.equalsIgnoreCase(NameUtils.stripWhitespace(answer))) {
				return true;
			} else {
				// accept guesses that are close enough to an answer
				Levenshtein lev = new Levenshtein();
				// A new comparer is created for each answer; both sides are lowercased so this
				// test matches the case-insensitive exact check.
				double similarity = lev.compare(guess.toLowerCase(),
						NameUtils.stripWhitespace(answer).toLowerCase());
				if (similarity > 0.85f) {
					Toast.makeText(this,
							getResources().getString(R.string.guesser_close_enough), Toast.LENGTH_LONG).show();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Saves the running time, then opens the levels list when toLevels is true or the screen is in
	 * landscape, and the gallery otherwise, passing the level. finish removes this screen from the
	 * back stack.
	 */
	private void returnToList(boolean toLevels) {
		saveProgress();
		Intent intent;
		if (toLevels || lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			intent = new Intent(getBaseContext(), Levels_.class);
		} else {
			intent = new Intent(getBaseContext(), Gallery_.class);
		}
		intent.putExtra("level", level);
		startActivity(intent);
		finish();
	}

	/**
	 * Only the highest bonus threshold reached is flagged. Above 99 points sets index 0, and each
	 * further 100 moves up one, to index 5 at 600 or more; e.g. 350 points sets index 2. A count
	 * above 12 sets the level's achievement; exactly 24 also sets its level-complete achievement.
	 */
	private void grantSolveRewards(int solvedCount) {
		// Bonus thresholds are compared with the total score across all level groups, not with
		// this level's score alone.
		int rewardPoints = progress.getTotalScore(this, LqBaseApplication.getLevelGroupCount());
		if (rewardPoints > 599) {
			pendingAchievements.setBonusAchievement(true, 5);
		} else if (rewardPoints > 499) {
			pendingAchievements.setBonusAchievement(true, 4);
		} else if (rewardPoints > 399) {
			pendingAchievements.setBonusAchievement(true, 3);
		} else if (rewardPoints > 299) {
			pendingAchievements.setBonusAchievement(true, 2);
		} else if (rewardPoints > 199) {
			pendingAchievements.setBonusAchievement(true, 1);
		} else if (rewardPoints > 99) {
			pendingAchievements.setBonusAchievement(true, 0);
		}
		if (solvedCount > 12) {
			pendingAchievements.setLevelAchievement(true, level);
		}
		if (solvedCount == 24) {
			pendingAchievements.setLevelCompleteAchievement(true, level);
		}
	}

	/**
	 * Turning from front to back while submit is enabled reloads progress; if this logo's hint is
	 * not yet marked used, it marks and saves the flag and greys the hint button. The hint text is
	 * then set, made visible on top and faded in. Turning back only starts the fade-out, and
	 * HintFadeOutListener hides the text when it ends.
	 */
	void flipCard() {
		if (frontFaceShown) {
			if (submitButton.isEnabled()) {
				progress.load(this);
				// flags are stored per logo: 24 logos in each level
				if (!progress.getHintsUsed()[level * 24 + galleryPosition]) {
					progress.load(this);
					progress.getHintsUsed()[level * 24 + galleryPosition] = true;
					progress.saveFlags(progress.getHintsUsed(), "hint", this);
					hintButton.setBackgroundDrawable(
							getResources().getDrawable(R.drawable._btn_hint_bg_disabled));
					hintButton.refreshDrawableState();
				}
			}
			hintText.setText(LqBaseApplication.getLevelGroups().get(level).getItem(galleryPosition).getHint());
			// Alpha starts at 0 so the fade-in begins from invisible; HintFadeInListener applies
			// the final value.
			hintText.onSetAlpha(0);
			hintText.setVisibility(View.VISIBLE);
			hintText.bringToFront();
			// answerCover is raised after the hint text so that it stays drawn above it.
			answerCover.bringToFront();
			hintText.startAnimation(fadeInAnimation);
			fadeInAnimation.setAnimationListener(new HintFadeInListener(this));
			frontFaceShown = !frontFaceShown;
		} else {
			hintText.startAnimation(fadeOutAnimation);
			fadeOutAnimation.setAnimationListener(new HintFadeOutListener(this));
			frontFaceShown = !frontFaceShown;
		}
	}

	/**
	 * The solve is stored before the tick animation starts; rewards and sync wait for
	 * finishReveal, which runs when that animation ends.
	 */
	final void onPuzzleSolved() {
		recordSolve();
		showSolvedAnimation();
	}

	/**
	 * If the hint is showing, turns the card back first. It then reloads progress, stores the
	 * timer value as the level's time before cancelling the timer, marks the logo unlocked, and
	 * saves the flags, times and solve. Finally it reports the solve to analytics and dispatches
	 * at once.
	 */
	private void recordSolve() {
		if (!frontFaceShown) {
			flipCard();
		}
		progress.load(this);
		solveTimes[level] = timer.getValue();
		timer.cancel();
		progress.getUnlockedLogos()[level * 24 + galleryPosition] = true;
		progress.saveFlags(progress.getUnlockedLogos(), "unlocked", this);
		progress.saveSolveTimes(this, solveTimes);
		progress.markSolved(this, level, galleryPosition);
        String item = LqBaseApplication.getLevelGroups().get(level)
                .getItem(galleryPosition).getAnswers().get(0);
		EasyTracker.getTracker().sendEvent("Logo",
				"Solved_by_name",
				item, 1L);
		EasyTracker.getTracker().sendEvent("Logo", "Solved_by_number",
				Integer.toString(level) + "/" + Integer.toString(galleryPosition), 1L);
		EasyTracker.getInstance().dispatch();
	}

	private void showSolvedAnimation() {
		showSolvedState();
		// The sounds setting also gates the solve sound.
		if (soundEnabled) {
			soundEffects.play(1);
		}
		DelayedTranslateAnimation reveal = new DelayedTranslateAnimation(300.0f, 0.0f, 0.0f, 0.0f, 0, 1000);
		// RevealAnimationListener calls finishReveal when the tick animation ends.
		reveal.setAnimationListener(new RevealAnimationListener(this));
		tickImage.startAnimation(reveal);
	}

	/**
	 * levelStats[0] is passed to grantSolveRewards as the solved count, and the total score is
	 * queued. Layout mode 1 syncs to Google game services; any other mode goes to the Amazon path.
	 */
	final void finishReveal() {
		int[] levelStats = progress.getLevelStats(this, level);
		this.grantSolveRewards(levelStats[0]);
		recordPendingScore(progress.getTotalScore(this, LqBaseApplication.getLevelGroupCount()));
		if (LqBaseApplication.getLayoutMode() == 1) {
			syncGoogleProgress();
		} else {
			syncAmazonProgress();
		}
	}

	/**
	 * Only an unsolved logo saves its time, so a solved logo's stored time is never overwritten.
	 * Callers run this before loadPuzzle, because loadPuzzle reads solveTimes back from progress
	 * and replaces timer.
	 */
	final void saveProgress() {
		if (!progress.getUnlockedLogos()[level * 24
				+ galleryPosition]) {
			solveTimes[level] = timer.getValue();
			progress.saveSolveTimes(this, solveTimes);
			timer.cancel();
		}
	}

	/**
	 * Sets the position and the logo image, and pulls the saved time arrays from progress. A
	 * solved logo gets the solved state and its stored time; an unsolved one gets the unsolved
	 * state and a new timer that starts at the level's saved time, with a delay of 1000 and
	 * PuzzleTimerCallback as its handler.
	 */
	void loadPuzzle(int positionInLevel) {
		galleryPosition = positionInLevel;

		logoImage.setImageResource(getResources().getIdentifier(
				LqBaseApplication.getLevelGroups().get(level).getItem(galleryPosition).getName(),
				"drawable", getPackageName()));
		// solveTimes is taken from saved progress here, which is why saveProgress must store the
		// current value before this runs.
		solveTimes = progress.getSolveTimes();
		hintTimes = progress.getHintTimes();
		if (progress.getUnlockedLogos()[level * 24
				+ galleryPosition]) {
			showSolvedState();
			showElapsedTime(new TimeBonus(solveTimes[level]));
		} else {
			showUnsolvedState();
			keyboardVisible = true;
			timer = new TimerHandler(solveTimes[level], 1000L,
					new PuzzleTimerCallback(this));

		}
	}

	@Override
	public void setPopupShowing(boolean showing) {
		keyboardVisible = showing;
	}

	/**
	 * Keeps the largest value seen; a cleared -1 is replaced by any score of 0 or more.
	 */
	void recordPendingScore(int score) {
		// For example, a pending 120 with a score of 110 keeps 120, while a pending -1 with a
		// score of 0 stores 0.
		if (pendingAchievements.getPendingScore() < score) {
			pendingAchievements.setPendingScore(score);
		}
	}


	/**
	 * Applies fonts, wires every listener and starts with the hint text hidden. It then picks an
	 * ad by grid mode: 1 loads AdMob, 2 loads Amazon, and any other value shows no ad.
	 */
	public void setupViews() {
		timeText.setTypeface(LqBaseApplication.getTitleFont());
		bonusText.setTypeface(LqBaseApplication.getTitleFont());
		submitButton.setTypeface(LqBaseApplication.getBodyFont());
		answerInput.setTypeface(LqBaseApplication.getBodyFont());
		submitButton.setOnClickListener(new GuessClickListener(this));
		hintButton.setOnClickListener(new FlipClickListener(this));
		answerInput.setOnFocusChangeListener(new InputFocusListener(this));
		answerInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Submit is enabled only while the field holds text, so an empty guess cannot be
				// sent.
				if (answerInput.getText().toString().length() == 0) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			}
		});
		hintText.setVisibility(View.GONE);
		logoImage.setOnClickListener(new LogoClickListener(this));
		hintText.setOnClickListener(new HintTextClickListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		if (LqBaseApplication.getGridMode() == 1) {
			showAdMob();
		} else if (LqBaseApplication.getGridMode() == 2) {
			showAmazonAd();
		}
	}

	/**
	 * Clears the container, sets the app key before creating the layout, then adds an auto-sized
	 * ad that fills the container, loads it, and gives AdLayoutListener this activity.
	 */
	public void showAmazonAd() {
		adContainer.removeAllViews();
		AdRegistration.setAppKey(LqBaseApplication.getPrimaryKey());
		LinearLayout.LayoutParams linearLayoutParams =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		amazonAdLayout = new AdLayout(this, AdSize.SIZE_AUTO);
		adContainer.addView(amazonAdLayout, linearLayoutParams);
		amazonAdLayout.loadAd(new AdTargetingOptions());
		amazonAdLayout.setListener(new AdLayoutListener(this));
	}

	@Override
	public void showAdMob() {
		adMobView = new AdView(this, com.google.ads.AdSize.BANNER, LqBaseApplication.getAdUnitId());
		adContainer.removeAllViews();
		adContainer.addView(adMobView);
		adMobView.loadAd(new AdRequest());
	}

	/**
	 * Each pending item is sent once and then cleared, so a later call sends only new ones. Only
	 * the current level's achievement flags are checked; flags of other levels stay
	 * queued. When signed out, everything stays pending for onSignedIn.
	 */
	void syncGoogleProgress() {
		if (isSignedIn()) {
			if (pendingAchievements.isLevelAchievement(level)) {
				getGamesClient().unlockAchievement(LqBaseApplication.getAchievementId(level));
				pendingAchievements.setLevelAchievement(false, level);
			}
			if (pendingAchievements.isLevelCompleteAchievement(level)) {
				getGamesClient().unlockAchievement(LqBaseApplication.getAchievementCompleteId(level));
				pendingAchievements.setLevelCompleteAchievement(false, level);
			}
			for (int i = 0; i < 6; i++) {
				if (pendingAchievements.isBonusAchievement(i)) {
					getGamesClient().unlockAchievement(LqBaseApplication.getAchievementBonusId(i));
					pendingAchievements.setBonusAchievement(false, i);
				}
			}
			// -1 marks that no score is pending, so a pending score of 0 is still submitted.
			if (pendingAchievements.getPendingScore() >= 0) {
				getGamesClient().submitScore(
						LqBaseApplication.getLeaderboardId(),
						pendingAchievements.getPendingScore());
				pendingAchievements.setPendingScore(-1);
			}
			pendingAchievements.attach(this);
		} else {
			pendingAchievements.attach(this);
		}
	}

	/**
	 * Same queue handling as the Google path. Here the pending score only marks that a score is
	 * due; the value submitted is the current total score.
	 */
	void syncAmazonProgress() {
		// gamesClient is assigned in GameServiceCallback.onServiceReady, after initialize was
		// called in onResume.
		if (AmazonGamesClient.isInitialized()) {
			if (pendingAchievements.isLevelAchievement(level)) {
				// Amazon achievements are named from the LEVEL_NAMES, LEVEL_COMPLETE_NAMES and
				// HUNDREDS_NAMES arrays and set to 100 percent progress.
				gamesClient.getAchievementsClient().updateProgress(LEVEL_NAMES[level], 100.0f);
				pendingAchievements.setLevelAchievement(false, level);
			}
			if (pendingAchievements.isLevelCompleteAchievement(level)) {
				gamesClient.getAchievementsClient().updateProgress(LEVEL_COMPLETE_NAMES[level], 100.0f);
				pendingAchievements.setLevelCompleteAchievement(false, level);
			}
			for (int i = 0; i < 6; i++) {
				if (pendingAchievements.isBonusAchievement(i)) {
					gamesClient.getAchievementsClient().updateProgress(HUNDREDS_NAMES[i], 100.0f);
					pendingAchievements.setBonusAchievement(false, i);
				}
			}
			if (pendingAchievements.getPendingScore() >= 0) {
				gamesClient.getLeaderboardsClient().submitScore(
						"Overall",
						progress.getTotalScore(this, LqBaseApplication.getLevelGroupCount()));
				pendingAchievements.setPendingScore(-1);
			}
			pendingAchievements.attach(this);
		} else {
			pendingAchievements.attach(this);
		}
	}

	/**
	 * Locks the input and shows the first answer as its hint, swaps in the logo's "_ori" drawable,
	 * shows the tick, resets the hint button's look and hides the keyboard.
	 */
	void showSolvedState() {
		submitButton.setEnabled(false);
		answerInput.setText("");
		answerInput.setHint(LqBaseApplication.getLevelGroups().get(level)
				.getItem(galleryPosition).getAnswers().get(0));
		answerInput.setEnabled(false);
		logoImage.setImageResource(getResources().getIdentifier(
				LqBaseApplication.getLevelGroups().get(level).getItem(galleryPosition).getName()
						+ "_ori",
				"drawable", getPackageName()));
		tickImage.setVisibility(View.VISIBLE);
		hintButton.setBackgroundResource(R.drawable.selector_hint_button);
		submitButton.setEnabled(false);
		hintButton.refreshDrawableState();
		InputMethodManager inputMethodManager = (InputMethodManager)
				getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(answerInput.getWindowToken(), 0);

	}

	/**
	 * Reverses showSolvedState: the input is cleared and enabled, the plain drawable returns, the
	 * tick is hidden and the keyboard is requested. The hint button is greyed if this logo's hint
	 * was already used.
	 */
	void showUnsolvedState() {
		submitButton.setEnabled(true);
		answerInput.setHint("");
		answerInput.setText("");
		answerInput.setEnabled(true);
		logoImage.setImageResource(getResources().getIdentifier(
				LqBaseApplication.getLevelGroups().get(level).getItem(galleryPosition).getName(),
				"drawable", getPackageName()));
		// The tick is raised now so it draws above the logo when it is shown after a solve.
		tickImage.bringToFront();
		tickImage.setVisibility(View.GONE);
		submitButton.setEnabled(true);
		hintButton.refreshDrawableState();
		InputMethodManager inputMethodManager = (InputMethodManager)
				getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(answerInput, 0);
		if (progress.getHintsUsed()[level * 24 + galleryPosition]) {
			hintButton.setBackgroundResource(R.drawable._btn_hint_bg_disabled);
		} else {
			hintButton.setBackgroundResource(R.drawable.selector_hint_button);
		}
	}

	/**
	 * IntroListener callbacks: showFirstHint shows image one, and showSecondHint swaps it for
	 * image two.
	 */
	@Override
	public void showFirstHint() {
		hintImageOne.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSecondHint() {
		hintImageOne.setVisibility(View.INVISIBLE);
		hintImageTwo.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides only image two, because showSecondHint already hid image one, and saves
	 * guesserHintShown as true.
	 */
	@Override
	public void hideFirstHint() {
		hintImageTwo.setVisibility(View.INVISIBLE);
		progress.saveBoolean("guesserHintShown", true);
	}

	@Override
	public void hideHints() {
		hintImageOne.setVisibility(View.INVISIBLE);
		hintImageTwo.setVisibility(View.INVISIBLE);
		progress.saveBoolean("guesserHintShown", true);
	}

	/**
	 * Hides the keyboard and scrolls back to the top; it does not change keyboardVisible.
	 */
	@Override
	public void dismissPopup() {
		InputMethodManager inputMethodManager = (InputMethodManager)
				getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(answerInput.getWindowToken(), 0);
		scrollView.scrollTo(0, 0);
	}

	@Override
	public boolean isPopupShowing() {
		return keyboardVisible;
	}

	/**
	 * super runs first, then returnToList saves the time and opens the gallery, or the levels list
	 * in landscape.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		returnToList(false);
	}

	/**
	 * Binds the volume keys to the music stream before setup. The level always comes from the
	 * intent extras, while the position comes from them only on a fresh start and from the saved
	 * state on re-creation. If the intro has not been seen, it stores guesserHintShown and opens
	 * the intro dialog. Puzzle content is loaded later, by loadPuzzle in onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras with level and gallery_position, because bundle
		// is used without a null check.
		Bundle bundle = getIntent().getExtras();
		level = bundle.getInt("level");
		if (savedInstanceState == null) {
			galleryPosition = bundle.getInt("gallery_position");
		} else {
			galleryPosition = savedInstanceState.getInt("gallery_position");
		}
		progress = new GameProgress(this, LqBaseApplication.getLevelGroupCount());
		progress.load(this);
		soundEnabled = progress.isSoundEnabled();
		if (!progress.hasSeenIntro()) {
			progress.saveBoolean("guesserHintShown", true);
			InfoDialog.newInstance(this).show(getSupportFragmentManager(), "dialog");
		}
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		keyboardVisible = true;
	}

	/**
	 * Releases whichever ad was created: adMobView if the Google path ran, amazonAdLayout if the
	 * Amazon path ran.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adContainer.removeAllViews();
		if (adMobView != null) {
			adMobView.destroy();
		} else if (amazonAdLayout != null) {
			amazonAdLayout.destroy();
		}
		System.gc();
	}

	/**
	 * Saves the time of an unsolved logo, frees the sound player, and releases the Amazon client
	 * only if onServiceReady had set gamesClient.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		saveProgress();
		soundEffects.release();
		if (gamesClient != null) {
			AmazonGamesClient.release();
		}

	}

	/**
	 * Reloads the current puzzle, which builds a new timer for an unsolved logo. It also recreates
	 * the sound player released in onPause and starts the Amazon service in layout mode 2.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadPuzzle(galleryPosition);
		soundEffects = new SoundPlayer(this);
		if (LqBaseApplication.getLayoutMode() == 2) {
			AmazonGamesClient.initialize(this, gamesCallback, gamesFeatures);
		}
	}

	/**
	 * Saves the position so onCreate can restore it after re-creation; the level is read again
	 * from the intent.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("gallery_position", galleryPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Only the Google layout mode 1 shows the sign-in prompt.
	 */
	@Override
	public void onSignInRequired() {
		if (LqBaseApplication.getLayoutMode() == 1) {
			Toast.makeText(this, "You have to sign in", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSignedIn() {
		// In mode 1, anything queued in pendingAchievements while signed out is sent now through
		// syncGoogleProgress.
		if (LqBaseApplication.getLayoutMode() == 1) {
			Toast.makeText(this, "Signed in", Toast.LENGTH_LONG).show();
			if (!pendingAchievements.isClear()) {
				syncGoogleProgress();
				Toast.makeText(this, getString(R.string.your_progress_will_be_uploaded), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
