/*
 * A Handler that, as soon as it is built, posts one message (what 0, obj the current value) to the
 * given Callback after delay; scheduleMessage replaces any pending message.
 */
package com.oblerio.lib.lq.utils;

import android.os.Handler;

public class TimerHandler extends Handler {

	long value;
	long delay;
	
	public TimerHandler(long value, long delay, Callback callback) {
		super(callback);
		this.value = value;
		this.delay = delay;
		scheduleMessage(delay);
	}
	
	public long getValue() {
		return value;
	}
	
	public void setValue(long value) {
		this.value = value;
	}
	
	public long getDelay() {
		return delay;
	}
    	
   	public void scheduleMessage(long delayMillis) {
   		removeMessages(0);
   		// The value is boxed at send time, so setValue does not change a message that is already
   		// queued.
   		sendMessageDelayed(obtainMessage(0, Long.valueOf(value)), delayMillis);  		
   	}
   	
   	public void cancel() {
   		removeMessages(0);
   	}
	
}
