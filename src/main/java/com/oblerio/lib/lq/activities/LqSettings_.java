/*
 * Subclass of SettingsActivity that binds the settings layout's views whenever a content view is
 * set and attaches the two sound click listeners. It then calls applyTypefaces, which installs the
 * reset listener, shows the saved sound flag and loads an ad. onCreate loads the settings store in
 * the superclass before the layout is set, so that flag is available when applyTypefaces reads it.
 */
package com.oblerio.lib.lq.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblerio.device.DeviceInfo;
import com.oblerio.lib.lq.R;

public final class LqSettings_
    extends SettingsActivity
{

    private void restoreState(Bundle savedInstanceState) {

    }

    /**
     * applyTypefaces must come last because it uses every bound field.
     */
    private void initSettingsViews() {
        adContainer = ((LinearLayout) findViewById(R.id.llAds));
        resetButton = ((Button) findViewById(R.id.btn_reset_my_results));
        soundsCheckBox = ((CheckBox) findViewById(R.id.ch_sounds));
        soundsLabel = ((TextView) findViewById(R.id.cpn_sounds));
        titleLabel = ((TextView) findViewById(R.id.lbl_settings_title));
        // The caption and checkbox are looked up again to attach listeners, and either is skipped
        // if the layout lacks it. A caption click toggles the checkbox through performClick, which
        // fires the checkbox listener, so both paths end in one save.
        View view = findViewById(R.id.cpn_sounds);
        if (view!= null) {
            view.setOnClickListener(new SoundsLabelClickListener(this));
        }
        view = findViewById(R.id.ch_sounds);
        if (view!= null) {
            view.setOnClickListener(new SoundsCheckClickListener(this));
        }
        applyTypefaces();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below API level Eclair, a first back press goes to onBackPressed by hand, then on to the
        // superclass.
        if ((DeviceInfo.getApiLevel()) < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Each overload rebinds and re-attaches the listeners to the views of the new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initSettingsViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initSettingsViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initSettingsViews();
    }
}
