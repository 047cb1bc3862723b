/*
 * A TranslateAnimation that waits fromMillis before moving, runs for duration, and then keeps the
 * view at its end position.
 */
package com.oblerio.lib.lq.utils;

import android.view.animation.TranslateAnimation;

public class DelayedTranslateAnimation extends TranslateAnimation {
	
	public DelayedTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long fromMillis, long duration) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		setStartOffset(fromMillis);
		setDuration(duration);
		setFillAfter(true);
	}
	
}
