/*
 * FragmentActivity base that requests portrait, landscape or sensor orientation from the
 * portrait_only and landscape_only boolean resources, and keeps the latest orientation in
 * lastOrientation. portrait_only is checked first, so it wins when both are true.
 */
package com.oblerio.lib.lq.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.oblerio.lib.lq.R;

public class OrientationFragmentActivity extends FragmentActivity
{
	protected int lastOrientation;
	/**
	 * Unlike onCreate, this requests the orientation again on every configuration change, reading
	 * the resources for the new configuration. It records the orientation the change reports, not
	 * the one requested.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getBoolean(R.bool.landscape_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
		this.lastOrientation = newConfig.orientation;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            lastOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (getResources().getBoolean(R.bool.landscape_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // With no lock, the starting value is whatever orientation the current resources
            // configuration holds.
            lastOrientation = getResources().getConfiguration().orientation;
        }
	}
}
