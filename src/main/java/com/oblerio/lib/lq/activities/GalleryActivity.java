/*
 * Shows the gallery screen for one level. The level index comes from the launch intent, and a
 * GalleryFragment is hosted in frame_gallery. Progress is loaded from GameProgress, and the header
 * labels are filled when the fragment reports a title or a time bonus. Leaving by back or by
 * turning to landscape stores the running timer's value in solveTimes and saves the array, then
 * reopens Levels_ on the same level and finishes. The label fields are not assigned in this class;
 * a subclass binds them after setting the layout.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.TextView;

import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.fragments.BaseGalleryFragment.GalleryListener;
import com.oblerio.lib.lq.fragments.GalleryFragment;
import com.oblerio.lib.lq.data.GameProgress;
import com.google.analytics.tracking.android.EasyTracker;

public class GalleryActivity extends OrientationFragmentActivity implements LevelNames, GalleryListener {
    /**
     * These labels stay null here until a subclass looks them up, and applyTypefaces and both
     * listener callbacks dereference them.
     */
    TextView titleNameLabel;     
    
    TextView totalScoreLabel;    
    
    TextView levelNumberLabel;
    
    TextView levelTitleLabel;
    
    TextView unlockedCountLabel;
    
    TextView unlockedCountCaption;
    
    TextView timeLabel;
    
    TextView scoreCaption;
    
    TextView timeCaption;
    
    /**
     * The level index is zero-based and is read from the "level" extra. It is shown as index + 1,
     * and it is used as the slot in solveTimes and in the progress store.
     */
    int levelIndex;

    GalleryFragment galleryFragment;
    
	transient GameProgress scoreStore;
	
	/**
	 * Holds one entry per level group, sized from the application's group count when the activity
	 * is constructed. Only the current level's slot is written here before the whole array is
	 * saved.
	 */
	public long [] solveTimes = new long[LqBaseApplication.getLevelGroupCount()];
	
    /**
     * Title-style labels get the title font, and captions and values get the body font. All nine
     * labels must already be bound.
     */
    public void applyTypefaces() {
        levelNumberLabel.setTypeface(LqBaseApplication.getTitleFont());
		levelTitleLabel.setTypeface(LqBaseApplication.getTitleFont());
		titleNameLabel.setTypeface(LqBaseApplication.getTitleFont());
		scoreCaption.setTypeface(LqBaseApplication.getBodyFont());
		unlockedCountCaption.setTypeface(LqBaseApplication.getBodyFont());
		timeCaption.setTypeface(LqBaseApplication.getBodyFont());
        totalScoreLabel.setTypeface(LqBaseApplication.getBodyFont());
        unlockedCountLabel.setTypeface(LqBaseApplication.getBodyFont());
        timeLabel.setTypeface(LqBaseApplication.getBodyFont()); 
    }	

	@Override
	public void onTitleChanged(String title) {
		// For example, levelIndex 0 is shown as "1".
		levelNumberLabel.setText(Integer.toString(levelIndex + 1));
		titleNameLabel.setText(title);
		
		// Index 0 of the returned stats fills the unlocked count and index 1 the total score. For
		// example, {5, 120} shows "5/24" and puts 120 into the gallery_total_score string.
		int [] levelData = scoreStore.getLevelStats(this,levelIndex);
		
		totalScoreLabel.setText(getResources().getString(R.string.gallery_total_score, Integer.toString(levelData[1])));
		unlockedCountLabel.setText(Integer.toString(levelData[0]) + "/" + Integer.toString(24));
		
		// The time label is used here for the level score. onTimeBonus later overwrites it with
		// the string the fragment passes.
		timeLabel.setText(getResources().getString(R.string.gallery_score, Integer.toString(scoreStore.getLevelScore(levelIndex))));	
	}

	@Override
	public void onTimeBonus(String string) {
		timeLabel.setText(string);	
	}	
	@Override
	public void onBackPressed() {
		// Only with a running timer is its time stored in this level's slot, the timer stopped and
		// all solve times saved.
		if (galleryFragment.getTimer() != null) {
			solveTimes[levelIndex] = galleryFragment.getTimer().getValue();
			galleryFragment.getTimer().cancel();
			galleryFragment.getCache().saveSolveTimes(this, solveTimes);
		}
		// Levels_ is started with the current index under "level" before finish.
		// super.onBackPressed then runs on an activity that is already finishing.
		Intent intent = new Intent(this, com.oblerio.lib.lq.activities.Levels_.class);
		intent.putExtra ("level" , levelIndex);
		startActivity(intent);
	    finish();
		super.onBackPressed();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a change to landscape leaves the gallery, with the same save-and-return steps as
		// onBackPressed. A change to portrait just passes to the superclass.
		if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (galleryFragment.getTimer() != null) {
				solveTimes[levelIndex] = galleryFragment.getTimer().getValue();
				galleryFragment.getTimer().cancel();
				galleryFragment.getCache().saveSolveTimes(this, solveTimes);
			}
			Intent intent = new Intent(this, com.oblerio.lib.lq.activities.Levels_.class);
			intent.putExtra ("level" , levelIndex);
			startActivity(intent);
		    finish();
		} 		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Sets the volume control to always control the music stream
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// A missing extra falls back to level 0.
		levelIndex = intent.getIntExtra("level", 0);

		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would create a duplicate; the restored one is looked up instead.
		if (savedInstanceState == null) {
            galleryFragment = GalleryFragment.newInstance(levelIndex);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_gallery, galleryFragment).commit();

        } else {
            // After recreation this field points at the restored fragment; if nothing is found in
            // the frame it is null.
            galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentById(R.id.frame_gallery);
        }
		
		// onTitleChanged reads scoreStore, so it is created and loaded here in onCreate.
		scoreStore = new GameProgress(this, LqBaseApplication.getLevelGroupCount());
		scoreStore.load(this);			
	}    


	@Override
	protected void onStart() {
		super.onStart();
		// The analytics start here is paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
