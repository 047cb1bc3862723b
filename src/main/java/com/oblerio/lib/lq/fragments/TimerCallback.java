package com.oblerio.lib.lq.fragments;

import android.os.Handler;
import android.os.Message;

import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.model.TimeBonus;

/**
 * Drives the gallery timer. Each message adds 1000 to the timer value and schedules the next tick.
 * The time carried in the message is then shown to the host as a zero-padded minutes and seconds
 * bonus string.
 */
class TimerCallback implements Handler.Callback {
    final BaseGalleryFragment fragment;

    TimerCallback(BaseGalleryFragment fragment) {
        this.fragment = fragment;
    }

    public boolean handleMessage(Message msg) {
        // Once the value reaches 10000000, it stops rescheduling and clears pending messages, so
        // the count stops growing.
        if (fragment.getTimer().getValue() < 10000000L) {
            fragment.getTimer().setValue(fragment.getTimer().getValue() + 1000L);
            fragment.getTimer().scheduleMessage(fragment.getTimer().getDelay());
        } else {
            fragment.getTimer().removeMessages(0);
        }
        TimeBonus time = new TimeBonus((Long) msg.obj);
        String minutes;
        String seconds;
        // Pads to two digits; 7 minutes gives "07" and 12 gives "12", and seconds are padded the
        // same way.
        if (time.getMinutes() > 9) {
            minutes = Integer.toString(time.getMinutes());
        } else {
            minutes = "0" + Integer.toString(time.getMinutes());
        }
        if (time.getSeconds() > 9) {
            seconds = Integer.toString(time.getSeconds());
        } else {
            seconds = "0" + Integer.toString(time.getSeconds());
        }
        // Skips the update once the fragment is detached, since getResources would then throw.
        if (fragment.isAdded()) {
            fragment.listener.onTimeBonus(String.format(
                    fragment.getResources().getString(R.string.gallery_timebonus),minutes, seconds, time.getBonus()));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
