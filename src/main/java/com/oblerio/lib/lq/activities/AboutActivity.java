/*
 * Shows the about screen: a title in the title font, body text read from a raw HTML resource,
 * captions in the display font, visit and email buttons, and an ad banner chosen by grid mode. The
 * view fields must be assigned before setupViews runs, because it dereferences each of them. The
 * banner created by showAdMob or showAmazonAd is kept in a field so that onDestroy can release it.
 * Analytics tracking starts and stops with the activity's visible lifetime.
 */
package com.oblerio.lib.lq.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AboutActivity extends Activity implements AdContainer, LevelNames {
	/**
	 * Null until showAdMob or showAmazonAd creates it; onDestroy uses this to decide which view to
	 * release.
	 */
	private AdView adMobView;
	private AdLayout amazonAdLayout;

	TextView titleView;
	TextView bodyView;
	TextView creatorCaption;
	TextView visitButton;
	TextView basedOnCaption;
	TextView basedOnLabel;
	TextView emailButton;
	LinearLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Copies the raw info resource one byte at a time into a buffer and decodes it with the
	 * platform default charset. If a read fails, the error is only logged and the bytes read so
	 * far are returned, which may be an empty string.
	 */
	private String loadInfoText() {
		InputStream is = getResources().openRawResource(R.raw.info);

		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i;
		try {
			i = is.read();
			while (i != -1) {
				bo.write(i);
				i = is.read();
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bo.toString();
	}

	public void setupViews() {
		Typeface displayFont = LqBaseApplication.getDisplayFont();

		titleView.setTypeface(LqBaseApplication.getTitleFont());
		titleView.setText(getResources().getString(R.string.app_name)
				.toUpperCase());

		bodyView.setTypeface(displayFont);
		bodyView.setText(Html.fromHtml(loadInfoText()));

		creatorCaption.setTypeface(displayFont);
		visitButton.setTypeface(displayFont);
		// The visit button is hidden when ads are disabled, though its click listener is still
		// attached.
		if (!LqBaseApplication.isAdsEnabled())
			visitButton.setVisibility(View.GONE);
		visitButton.setOnClickListener(new VisitClickListener(this));
		basedOnCaption.setTypeface(displayFont);
		basedOnLabel.setTypeface(displayFont);
		emailButton.setTypeface(displayFont);
		emailButton.setOnClickListener(new EmailClickListener(this));

		// Grid mode 1 selects an AdMob banner and 2 an Amazon banner; any other value leaves the
		// ad container untouched.
		if (LqBaseApplication.getGridMode() == 1) {
			showAdMob();
		} else if (LqBaseApplication.getGridMode() == 2) {
			showAmazonAd();
		} 
	}

	// Use the Amazon ad network
	public void showAmazonAd() {
		// Clearing the container first leaves only the new banner in it.
		adContainer.removeAllViews();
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
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back goes to the application's configured start activity, and this screen is finished so
		// it does not stay on the stack.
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
}
