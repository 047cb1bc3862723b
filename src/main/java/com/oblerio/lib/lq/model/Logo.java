package com.oblerio.lib.lq.model;

import java.util.ArrayList;

public class Logo {

    String name;
    String hint;
    ArrayList<String> answers;

    /**
     * The answers list is kept as passed, not copied, so later edits to it show through getAnswers.
     */
    public Logo(String name, String hint, ArrayList<String> answers) {
        this.name = name;
        this.hint = hint;
        this.answers = answers;
    }

    public String getName() {
        return this.name;
    }



    public String getHint() {
        return this.hint;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }
}
