/*
 * Subclass of GalleryActivity that binds the gallery layout's labels to the inherited fields
 * whenever a content view is set, then applies fonts. onCreate runs the superclass setup first
 * (intent, fragment, progress) and sets activity_gallery afterwards. The labels are therefore only
 * usable once onCreate has finished.
 */
package com.oblerio.lib.lq.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblerio.device.DeviceInfo;
import com.oblerio.lib.lq.R;

public final class Gallery_
    extends GalleryActivity
{

    private void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Each setContentView overload calls this, so the fields follow the layout just set.
     * applyTypefaces needs all nine ids to be present, or it meets a null.
     */
    private void initGalleryViews() {
        timeLabel = ((TextView) findViewById(R.id.lbl_gallery_time));
        scoreCaption = ((TextView) findViewById(R.id.cpn_gallery_score));
        levelNumberLabel = ((TextView) findViewById(R.id.lbl_title_level));
        timeCaption = ((TextView) findViewById(R.id.cpn_gallery_time));
        levelTitleLabel = ((TextView) findViewById(R.id.lbl_title_level_lbl));
        unlockedCountLabel = ((TextView) findViewById(R.id.lbl_gallery_unlocked_count));
        unlockedCountCaption = ((TextView) findViewById(R.id.cpn_gallery_unlocked_count));
        titleNameLabel = ((TextView) findViewById(R.id.lbl_title_name));
        totalScoreLabel = ((TextView) findViewById(R.id.lbl_gallery_score));
        applyTypefaces();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below API level Eclair, a first press of the back key is sent to onBackPressed by hand.
        // The event still goes on to the superclass afterwards.
        if ((DeviceInfo.getApiLevel()) < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * All three overloads rebind the views, so every way of setting content keeps the fields
     * current.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initGalleryViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initGalleryViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initGalleryViews();
    }
}
