/*
 * Settings screen. onCreate loads GameProgress, and once a subclass has bound the views and called
 * applyTypefaces, the screen sets fonts and wires the reset button to a confirm dialog. It also
 * shows the saved sound flag and fills the ad container with an AdMob banner or an Amazon ad,
 * depending on the grid mode. The checkbox state is stored under "sounds". A confirmed reset
 * reloads progress, resets results and clears "guesserHintShown". Back returns to the
 * application's start activity.
 */
package com.oblerio.lib.lq.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.ads.AdContainer;
import com.oblerio.lib.lq.ads.AdLayoutListener;
import com.oblerio.lib.lq.dialogs.ConfirmDialogFragment;
import com.oblerio.lib.lq.data.GameProgress;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class SettingsActivity extends OrientationFragmentActivity implements AdContainer, LevelNames
{
	TextView soundsLabel;
	
	TextView titleLabel;
	
	CheckBox soundsCheckBox;
	
	transient GameProgress settingsStore;
	
	Button resetButton;
	
	LinearLayout adContainer;

	private AdView adMobView;
	private AdLayout amazonAdLayout;

	public void applyTypefaces() 
	{
		this.titleLabel.setTypeface(LqBaseApplication.getTitleFont());
		this.soundsLabel.setTypeface(LqBaseApplication.getBodyFont());
		this.resetButton.setTypeface(LqBaseApplication.getBodyFont());
		
		this.resetButton.setOnClickListener(new OpenResetDialogListener(this));
		this.soundsCheckBox.setChecked(settingsStore.isSoundEnabled());
		
		// Grid mode 1 selects AdMob and 2 selects Amazon; any other value shows no ad.
		if (LqBaseApplication.getGridMode() == 1) {
			showAdMob();
		} else if(LqBaseApplication.getGridMode() == 2) {
			loadAmazonAds();
		}
	}
	public void toggleSounds() {
		// performClick toggles the checkbox and then runs its click listener, so this leads to a
		// save when LqSettings_ has attached one.
		soundsCheckBox.performClick();
	}
	public void saveSoundsSetting() {
		// Stores the checkbox state as it is now, so it must run after the toggle, as the click
		// listener order guarantees.
		settingsStore.saveBoolean("sounds", soundsCheckBox.isChecked());		
	}
	
	/**
	 * The container is emptied first so repeated calls do not stack ad views. The app key is
	 * registered before the AdLayout is created.
	 */
	public void loadAmazonAds() {
    	adContainer.removeAllViews();
        AdRegistration.setAppKey(LqBaseApplication.getPrimaryKey());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		amazonAdLayout = new AdLayout(this, AdSize.SIZE_AUTO);
		adContainer.addView(amazonAdLayout, p);

		amazonAdLayout.loadAd(new AdTargetingOptions());
		amazonAdLayout.setListener(new AdLayoutListener(this));
	}
	
	@Override
	public void showAdMob() {
		// Same clearing as for Amazon ads, so only the new banner remains in the container.
		adContainer.removeAllViews();
		adMobView = new AdView(this, com.google.ads.AdSize.BANNER, LqBaseApplication.getAdUnitId());
		adContainer.addView(adMobView);
		adMobView.loadAd(new AdRequest());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the start activity given by the application is launched
		// and this screen is finished.
		Intent intent = new Intent(LqBaseApplication.getInstance(), LqBaseApplication.getStartActivityClass());
	    startActivity(intent);
	    finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Sets the volume control to always control the music stream
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);	
		
		//Init the scorestore
		settingsStore = new GameProgress(this, LqBaseApplication.getLevelGroupCount());
		settingsStore.load(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adContainer must already be bound here. Only one ad object is destroyed: the AdMob view
		// if it exists, otherwise the Amazon layout.
		adContainer.removeAllViews();
		if (adMobView!= null) {
			adMobView.destroy();
		} else if (amazonAdLayout != null) {
			amazonAdLayout.destroy();
		}
		System.gc();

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
	 * Inner class, so it reaches the enclosing activity's settingsStore. A positive answer reloads
	 * progress before resetting it, then clears the hint flag. A negative answer changes nothing.
	 */
	class ResetConfirmListener implements ConfirmDialogFragment.OnConfirmListener
	{
		ResetConfirmListener() {
		}
		
		@Override
		public void onConfirm(boolean result) {
			if(result) {
				settingsStore.load(SettingsActivity.this);
				settingsStore.resetResults(SettingsActivity.this);
				settingsStore.saveBoolean("guesserHintShown", false);
			}
		}
	}
}
