/*
 * Fills the shared LqBaseApplication state before the base activity's onCreate runs, then offers
 * the rate dialog when the activity was started as the main entry point.
 */
package com.oblerio.inlq.activities;

import android.os.Bundle;

import com.oblerio.inlq.LqApp;
import com.oblerio.inlq.R;
import com.oblerio.lib.lq.activities.MainActivity;
import com.oblerio.lib.lq.utils.RateAppHelper;

public class LqMainActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Development type 1 keeps ads enabled and sets layout mode 1 and grid mode 1, as traced
    	// through applyFlags.
    	LqApp.configure("TapeFont.otf", "TypoLatinserif-Bold.ttf", "Bevan.ttf", 1,
    			getResources().getXml(R.xml.data), "YOUR_AD_UNIT_ID", "YOUR_PRIMARY_KEY", "ADD CORRECT ID",
    			"YOUR_FACEBOOK_APP_ID", "YOUR_INTERSTITIAL_AD_ID");
        super.onCreate(savedInstanceState);
        // The null check comes first because an intent without an action would throw on equals.
        if (getIntent().getAction() != null) {
            if (getIntent().getAction().equals("android.intent.action.MAIN")) {
                RateAppHelper.showRateDialogIfDue(this, 1, "");
            }
        }
    }
}
