/*
 * Holds a titled, subtitled group of Logo items with a total count; getItem indexes straight into
 * the list, so it throws if setItems was never called or the index is out of range.
 */
package com.oblerio.lib.lq.model;

import java.util.ArrayList;

public class LevelGroup {

    int totalCount;

    String title;

    String subtitle;

    ArrayList<Logo> items;

    public Logo getItem(int index) {
        return this.items.get(index);
    }

    public ArrayList<Logo> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<Logo> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
}
