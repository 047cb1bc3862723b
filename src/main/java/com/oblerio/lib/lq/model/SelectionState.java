package com.oblerio.lib.lq.model;

import android.content.Context;

/**
 * Flag arrays hold 25, 25 and 6 entries; any index outside those ranges throws
 * ArrayIndexOutOfBoundsException.
 */
public class SelectionState {
    boolean[] primaryFlags = new boolean[25];
    boolean[] secondaryFlags = new boolean[25];
    boolean[] tertiaryFlags = new boolean[6];
    /**
     * -1 means nothing is selected.
     */
    int selectedIndex = -1;

    public void attach(Context context) {

    }

    public void setPrimaryFlag(boolean value, int index) {
        primaryFlags[index] = value;
    }

    /**
     * Clear only when slot 0 of every flag array is false and no index is selected; other slots do
     * not count.
     */
    public boolean isClear() {
        return !(primaryFlags[0] || secondaryFlags[0] || tertiaryFlags[0] || selectedIndex >= 0);

    }

    public boolean isPrimaryFlag(int index) {

        return primaryFlags[index];
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSecondaryFlag(boolean value, int index) {
        secondaryFlags[index] = value;
    }

    public boolean isSecondaryFlag(int index) {
        return secondaryFlags[index];
    }

    public void setTertiaryFlag(boolean value, int index) {
        tertiaryFlags[index] = value;
    }

    public boolean isTertiaryFlag(int index) {
        return tertiaryFlags[index];
    }

    public void setSelectedIndex(int n) {
        selectedIndex = n;
    }
}
