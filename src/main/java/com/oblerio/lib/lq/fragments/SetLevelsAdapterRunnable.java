package com.oblerio.lib.lq.fragments;

import com.oblerio.lib.lq.adapters.LevelsAdapter;

/**
 * LevelsLoaderThread passes this to runOnUiThread, so its prebuilt adapter is attached to the list
 * view on the UI thread.
 */
class SetLevelsAdapterRunnable implements Runnable {
    final LevelsLoaderThread loader;
    final LevelsAdapter adapter;

    SetLevelsAdapterRunnable(LevelsLoaderThread loader, LevelsAdapter adapter) {
        this.loader = loader;
        this.adapter = adapter;
    }

    public void run() {
        loader.fragment.listView.setAdapter(adapter);
    }
}
