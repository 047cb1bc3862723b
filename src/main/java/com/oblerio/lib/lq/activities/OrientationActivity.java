/*
 * Base activity that locks or frees the screen orientation from two boolean resources and records
 * the current orientation in a package-visible field. portrait_only is checked before
 * landscape_only, so portrait wins if both are true. With neither set it follows the sensor and
 * takes the starting value from the current configuration. Later configuration changes only update
 * the recorded value.
 */
package com.oblerio.lib.lq.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblerio.lib.lq.R;

public class OrientationActivity extends Activity
{
	int orientation;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.orientation = newConfig.orientation;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (getResources().getBoolean(R.bool.landscape_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            this.orientation = getResources().getConfiguration().orientation;
        }
	}
}
