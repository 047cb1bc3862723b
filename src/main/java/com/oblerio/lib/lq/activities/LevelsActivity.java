package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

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
import com.oblerio.lib.lq.fragments.BaseGalleryFragment;
import com.oblerio.lib.lq.fragments.BaseLevelsFragment;
import com.oblerio.lib.lq.fragments.LevelsFragment_;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Levels screen. It hosts the levels fragment, shows the chosen level's name and scores beside
 * the list in two-pane mode, and fills adContainer with a banner picked by grid mode.
 */
public class LevelsActivity extends OrientationFragmentActivity implements
		AdContainer, LevelNames, BaseGalleryFragment.GalleryListener, BaseLevelsFragment.LevelListener {
	private AdView adMobView;
	private AdLayout amazonAdLayout;
	LinearLayout adContainer;

	int level;
	transient GameProgress progress;
	LevelsFragment_ levelsFragment;

	TextView titleView;
	TextView levelLabel;
	TextView levelNumberView;
	TextView levelNameView;
	TextView unlockedCountCaption;
	TextView timeCaption;
	TextView totalScoreView;
	TextView ratioView;
	TextView galleryScoreView;
	TextView scoreCaption;
	
	public int getLevel() {
		return level;
	}

	@Override
	public void onLevelSelected(int position) {
		// Records the picked position as the current level. onTitleChanged and onBackPressed read
		// it later.
		this.level = position;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Lets the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);

		// Progress is loaded first because the stored current level below comes from it.
		progress = new GameProgress(this, LqBaseApplication.getLevelGroupCount());
		progress.load(this);

		level = progress.getCurrentLevel(this);

		// a level passed in the intent overrides the stored one
		level = getIntent().getIntExtra("level", level);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// In two-pane mode the gallery fragment is removed before the
		// state is saved.
		if (levelsFragment.isTwoPane()) {
			// The gallery fragment is removed before super saves state. The fragment state may
			// already be saved in onStop, so the removal allows state loss (the pane is rebuilt
			// anyway). levelsFragment must already be set by setupViews.
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fm.findFragmentById(R.id.frame_gallery));
			ft.commitAllowingStateLoss();
		}
		super.onSaveInstanceState(outState);
	}

	
	@Override
	public void onTitleChanged(String title) {
		levelLabel.setTypeface(LqBaseApplication.getTitleFont());
		levelNumberView.setTypeface(LqBaseApplication.getTitleFont());
		levelNameView.setTypeface(LqBaseApplication.getTitleFont());
		// level is zero-based but shown one-based, so level 0 displays as "1".
		levelNumberView.setText(Integer.toString(level+1));
		levelNameView.setText(title);	
		
		// scores[0] is shown over a fixed 24, as in "5/24", and scores[1] is the total score.
		int[] scores = progress.getLevelStats(this, getLevel());
		totalScoreView.setText(getResources().getString(
				R.string.gallery_total_score, Integer
				.toString(scores[1])));
		ratioView.setText(Integer.toString(scores[0]) + "/"
				+ Integer.toString(24));

		galleryScoreView.setText(getResources().getString(
				R.string.gallery_score, Integer
						.toString(progress.getLevelScore(getLevel()))));
	}

	@Override
	public void onTimeBonus(String message) {
		galleryScoreView.setText(message);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		levelsFragment.refreshLevel(level);
		// Goes back to the start activity and finishes, so this screen is not left on the back
		// stack.
		startActivity(new Intent(getBaseContext(),
				LqBaseApplication.getStartActivityClass()));
		finish();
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
	
	public void setupViews() {
		levelsFragment = (LevelsFragment_) getSupportFragmentManager()
		.findFragmentById(R.id.fragment_levels);

		titleView.setTypeface(LqBaseApplication.getTitleFont());
		
		// The body font is applied to the score and label views only when the layout has a score
		// caption.
		if (scoreCaption != null) {
			scoreCaption.setTypeface(LqBaseApplication.getBodyFont());
		unlockedCountCaption.setTypeface(LqBaseApplication.getBodyFont());
		timeCaption.setTypeface(LqBaseApplication.getBodyFont());
		totalScoreView.setTypeface(LqBaseApplication.getBodyFont());
		ratioView.setTypeface(LqBaseApplication.getBodyFont());
		galleryScoreView.setTypeface(LqBaseApplication.getBodyFont());
		}

		// Grid mode 1 shows AdMob, 2 shows Amazon, and any other value shows no ad.
		if (LqBaseApplication.getGridMode() == 1) {
			showAdMob();
		} else if (LqBaseApplication.getGridMode() == 2) {
			showAmazonAd();
		} 
	}

	// Use the Amazon ad network
	public void showAmazonAd() {
		// Clears the container first, so repeated calls do not stack banners.
		adContainer.removeAllViews();
		// The app key is registered before the AdLayout is created and loaded.
		AdRegistration.setAppKey(LqBaseApplication.getPrimaryKey());
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT); 
		amazonAdLayout = new AdLayout(this, AdSize.SIZE_AUTO);
		adContainer.addView(amazonAdLayout, params);
		amazonAdLayout.loadAd(new AdTargetingOptions());
		amazonAdLayout.setListener(new AdLayoutListener(this));
	}

	@Override
	public void showAdMob() {
		adContainer.removeAllViews();
		adMobView = new AdView(this, com.google.ads.AdSize.BANNER,
				LqBaseApplication.getAdUnitId());
		adContainer.addView(adMobView);
		adMobView.loadAd(new AdRequest());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adContainer.removeAllViews();
		
		// Releases whichever ad view was created; with no banner there is none.
		if (adMobView != null)
			adMobView.destroy();
		else if (amazonAdLayout != null)
			amazonAdLayout.destroy();
		
		System.gc();
	}

}
