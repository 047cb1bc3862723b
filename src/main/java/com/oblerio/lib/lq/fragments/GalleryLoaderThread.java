package com.oblerio.lib.lq.fragments;

import android.app.Activity;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.adapters.GalleryAdapter;

/**
 * Builds the gallery adapter off the UI thread, then hands it to the UI thread to attach. The
 * activity is taken while the fragment is attached, since the fragment may be detached before
 * this thread is done.
 */
class GalleryLoaderThread extends Thread {
    final BaseGalleryFragment fragment;
    final Activity activity;

    GalleryLoaderThread(BaseGalleryFragment fragment) {
        super();
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public void run() {
        final GalleryAdapter galleryAdapter = new GalleryAdapter(
                activity, LqBaseApplication.getLevelGroups(), fragment.getLevel());

        // setAdapter has to run on the UI thread, so it is posted rather than called here.
        activity.runOnUiThread(new SetGalleryAdapterRunnable(this, galleryAdapter));

        fragment.gridView.setOnItemClickListener(new GalleryItemClickListener(this));
    }
}
