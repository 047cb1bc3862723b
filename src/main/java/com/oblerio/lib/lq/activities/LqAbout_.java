/*
 * Subclass of AboutActivity that binds the about layout's eight views to inherited fields whenever
 * a content view is set, then calls setupViews. onCreate runs the superclass creation before
 * setting activity_about. The visit and email targets are looked up as TextViews, not buttons.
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

public final class LqAbout_
    extends AboutActivity
{

    private void restoreState(Bundle savedInstanceState) {

    }

    /**
     * setupViews is called last, after all eight fields are assigned; an id missing from the
     * layout leaves its field null.
     */
    private void initAboutViews() {
        basedOnLabel = ((TextView) findViewById(R.id.lbl_based_on));
        creatorCaption = ((TextView) findViewById(R.id.cpn_creator));
        titleView = ((TextView) findViewById(R.id.readme_title));
        bodyView = ((TextView) findViewById(R.id.txtReadme));
        visitButton = ((TextView) findViewById(R.id.lbl_creator_link));
        basedOnCaption = ((TextView) findViewById(R.id.cpn_based_on));
        emailButton = ((TextView) findViewById(R.id.lbl_creator_email));
        adContainer = ((LinearLayout) findViewById(R.id.llAds));
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below API level Eclair, a first back key press is routed to onBackPressed;
        // super.onKeyDown still runs afterwards.
        if ((DeviceInfo.getApiLevel()) < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * All three overloads bind the views again, so the fields track the current layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initAboutViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initAboutViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initAboutViews();
    }
}
