package com.oblerio.lib.lq.fragments;

import com.oblerio.lib.lq.adapters.GalleryAdapter;

/**
 * GalleryLoaderThread posts this to the UI thread, so the adapter built in the background is
 * attached to the grid on the thread that owns the views.
 */
class SetGalleryAdapterRunnable implements Runnable {
    final GalleryLoaderThread loader;
    final GalleryAdapter adapter;

    SetGalleryAdapterRunnable(GalleryLoaderThread loader, GalleryAdapter adapter) {
        this.loader = loader;
        this.adapter = adapter;
    }

    public void run() {
        loader.fragment.gridView.setAdapter(adapter);
    }
}
