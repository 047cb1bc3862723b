/*
 * Splits elapsed milliseconds into whole minutes and seconds and derives a bonus of 25 that drops
 * by one per 25 seconds past five minutes.
 */
package com.oblerio.lib.lq.model;

public class TimeBonus {

    int bonus;
    int minutes;
    int seconds;

    public TimeBonus(long millis) {
        minutes = (int) millis / 60000;
        seconds = (int) ((millis % 60000) / 1000);
        bonus = computeBonus(millis);
    }

    private int computeBonus(long millis) {
        // Example: 400000 ms gives 25 - 100000/25000 = 21; from 925000 ms on it is 0.
        return millis < 300000 ? 25 : millis < 925000 ? (int) (25 - ((millis - 300000) / 25000)) : 0;

    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getBonus() {

        return bonus;
    }
}
