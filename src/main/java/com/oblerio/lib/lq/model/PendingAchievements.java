/*
 * Holds achievements and a score that wait to be reported, as flags in three fixed-size arrays
 * plus one pending score. Each setter and getter reads or writes one array slot by index, and
 * isClear sums up whether anything waits; attach does nothing with its context.
 */
package com.oblerio.lib.lq.model;

import android.content.Context;

public class PendingAchievements {
    /**
     * Both level arrays take indexes 0 to 24 and the bonus array 0 to 5; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] levelAchievements = new boolean[25];
    boolean[] levelCompleteAchievements = new boolean[25];
    boolean[] bonusAchievements = new boolean[6];
    /**
     * -1 means no score is pending.
     */
    int pendingScore = -1;

    public void attach(Context context) {

    }

    public void setLevelAchievement(boolean value, int index) {
        levelAchievements[index] = value;
    }

    /**
     * Clear only when slot 0 of every flag array is false and no score is pending; other slots do
     * not count.
     */
    public boolean isClear() {
        // With levelAchievements[3] true and pendingScore -1, this still returns true.
        return !(levelAchievements[0] || levelCompleteAchievements[0] || bonusAchievements[0]
                || pendingScore >= 0);

    }

    public boolean isLevelAchievement(int index) {

        return levelAchievements[index];
    }

    public int getPendingScore() {
        return pendingScore;
    }

    public void setLevelCompleteAchievement(boolean value, int index) {
        levelCompleteAchievements[index] = value;
    }

    public boolean isLevelCompleteAchievement(int index) {
        return levelCompleteAchievements[index];
    }

    public void setBonusAchievement(boolean value, int index) {
        bonusAchievements[index] = value;
    }

    public boolean isBonusAchievement(int index) {
        return bonusAchievements[index];
    }

    /**
     * isClear tests pendingScore >= 0, so any negative score here counts as no pending score, not
     * only -1.
     */
    public void setPendingScore(int score) {
        pendingScore = score;
    }
}
