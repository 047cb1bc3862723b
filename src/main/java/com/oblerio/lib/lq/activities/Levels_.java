/*
 * Layout binding for the levels screen. onCreate lets LevelsActivity create itself, then sets
 * activity_levels. Each setContentView overload looks up eleven views and hands off to setupViews.
 * Several ids match the gallery layout's ids but are resolved against whichever layout is current:
 * lbl_gallery_score for totalScoreView, lbl_gallery_unlocked_count for ratioView and
 * lbl_gallery_time for galleryScoreView.
 */
package com.oblerio.lib.lq.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblerio.device.DeviceInfo;
import com.oblerio.lib.lq.R;

/**
 * Final subclass of LevelsActivity that binds the levels layout's views to the inherited fields
 * whenever a content view is set.
 */
public final class Levels_
    extends LevelsActivity
{

    private void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Eleven lookups by id; an id missing from the current layout leaves its field null before
     * setupViews runs.
     */
    private void initLevelsViews() {
        levelNameView = ((TextView) findViewById(R.id.lbl_title_name));
        titleView = ((TextView) findViewById(R.id.lbl_levels_title));
        totalScoreView = ((TextView) findViewById(R.id.lbl_gallery_score));
        levelNumberView = ((TextView) findViewById(R.id.lbl_title_level));
        adContainer = ((LinearLayout) findViewById(R.id.llAds));
        levelLabel = ((TextView) findViewById(R.id.lbl_title_level_lbl));
        ratioView = ((TextView) findViewById(R.id.lbl_gallery_unlocked_count));
        galleryScoreView = ((TextView) findViewById(R.id.lbl_gallery_time));
        scoreCaption = ((TextView) findViewById(R.id.cpn_gallery_score));
        unlockedCountCaption = ((TextView) findViewById(R.id.cpn_gallery_unlocked_count));
        timeCaption = ((TextView) findViewById(R.id.cpn_gallery_time));
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below API level Eclair, a first back press is sent to onBackPressed by hand; the event
        // is still passed up.
        if ((DeviceInfo.getApiLevel()) < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Every overload rebinds, so replacing the content view by any route refreshes the fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initLevelsViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initLevelsViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initLevelsViews();
    }
}
