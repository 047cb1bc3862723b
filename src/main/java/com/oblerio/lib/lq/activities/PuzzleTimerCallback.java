package com.oblerio.lib.lq.activities;

import android.os.Handler;
import android.os.Message;

import com.oblerio.lib.lq.model.TimeBonus;

/**
 * Timer tick: while the value is not negative it adds 1000 ms and reschedules; otherwise it stops.
 * The screen shows the time carried in the message.
 */
class PuzzleTimerCallback implements Handler.Callback{

    final LogoPuzzleActivity activity;

    PuzzleTimerCallback(final LogoPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (activity.timer.getValue() >= 0) {
            activity.timer.setValue(activity.timer.getValue() + 1000);
            activity.timer.scheduleMessage(activity.timer.getDelay());
        } else {
            activity.timer.removeMessages(0);
        }
        final TimeBonus bonus = new TimeBonus((Long) msg.obj);
        activity.showElapsedTime(bonus);
        return false;
    }
}
