/*
 * Subclass of LogoPuzzleActivity that looks up the guesser layout's views whenever a content view
 * is set. It stores the buttons, images, input field, labels, ad container and scroll view in
 * inherited fields, then calls setupViews. onCreate lets the superclass create itself first and
 * then sets activity_guesser, so the fields are bound only after super.onCreate returns.
 */
package com.oblerio.lib.lq.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblerio.device.DeviceInfo;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.utils.AlphaTextView;

public final class Guesser_
    extends LogoPuzzleActivity
{

    private void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Fifteen lookups by id, and an id absent from the layout leaves that field null. hintText is
     * cast to AlphaTextView, so lbl_hint must be that view type, or the cast throws
     * ClassCastException.
     */
    private void initGuesserViews() {
        previousButton = ((Button) findViewById(R.id.btn_last));
        hintImageTwo = ((ImageView) findViewById(R.id.iv_arrow_down));
        tickImage = ((ImageView) findViewById(R.id.iv_tick));
        hintButton = ((Button) findViewById(R.id.btn_hint));
        answerCover = ((ImageView) findViewById(R.id.iv_frame));
        nextButton = ((Button) findViewById(R.id.btn_next));
        hintText = ((AlphaTextView) findViewById(R.id.lbl_hint));
        answerInput = ((EditText) findViewById(R.id.txt_logo));
        logoImage = ((ImageView) findViewById(R.id.iv_logo));
        bonusText = ((TextView) findViewById(R.id.lbl_timebonus));
        adContainer = ((LinearLayout) findViewById(R.id.llAds));
        timeText = ((TextView) findViewById(R.id.lbl_time));
        scrollView = ((ScrollView) findViewById(R.id.scrollView1));
        hintImageOne = ((ImageView) findViewById(R.id.iv_arrow_left));
        submitButton = ((Button) findViewById(R.id.btn_check));
        // setupViews runs only after every field has been assigned, so it can use any of them.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This goes through the override below, which triggers initGuesserViews.
        setContentView(R.layout.activity_guesser);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below API level Eclair, a first back press with no key repeat is routed to
        // onBackPressed. The event still reaches the superclass.
        if ((DeviceInfo.getApiLevel()) < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * All three overloads rebind, so the fields always follow the layout that was set last.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initGuesserViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initGuesserViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initGuesserViews();
    }
}
