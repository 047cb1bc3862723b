package com.oblerio.lib.lq.model;

import java.util.ArrayList;

public class Track {

    String title;
    String subtitle;
    ArrayList<String> tags;

    /**
     * The tags list is kept as passed, not copied, so later edits to it show through getTags.
     */
    public Track(String title, String subtitle, ArrayList<String> tags) {
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
    }

    public String getTitle() {
        return this.title;
    }



    public String getSubtitle() {
        return this.subtitle;
    }

    public ArrayList<String> getTags() {
        return tags;
    }
}
