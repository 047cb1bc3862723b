package com.oblerio.lib.lq.fragments;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.activities.LevelsActivity;
import com.oblerio.lib.lq.adapters.LevelsAdapter;

/**
 * Loads game progress and builds the levels adapter off the UI thread. The adapter is attached on
 * the UI thread. It uses the activity handed in, since the fragment may be detached before this
 * thread is done.
 */
class LevelsLoaderThread extends Thread {
    final BaseLevelsFragment fragment;
    final LevelsActivity activity;

    LevelsLoaderThread(BaseLevelsFragment fragment, LevelsActivity activity) {
        super();
        this.fragment = fragment;
        this.activity = activity;
    }

    public void run() {
        // Progress is loaded on this thread before the adapter is posted.
        fragment.cache.load(activity);
        final LevelsAdapter levelsAdapter = new LevelsAdapter(
                activity, LqBaseApplication.getLevelGroups());
        activity.runOnUiThread(new SetLevelsAdapterRunnable(this, levelsAdapter));
        fragment.listView.setOnItemClickListener(new LevelItemClickListener(this));
    }
}
