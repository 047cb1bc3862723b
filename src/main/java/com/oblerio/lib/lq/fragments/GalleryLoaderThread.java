package com.oblerio.lib.lq.fragments;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.adapters.GalleryAdapter;

/**
 * Builds the gallery adapter off the UI thread, then hands it to the UI thread to attach.
 */
class GalleryLoaderThread extends Thread {
    final BaseGalleryFragment fragment;

    GalleryLoaderThread(BaseGalleryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void run() {
        final GalleryAdapter galleryAdapter = new GalleryAdapter(
                fragment.getActivity(), LqBaseApplication.getLevelGroups(), fragment.getLevel());

        // setAdapter has to run on the UI thread, so it is posted rather than called here.
        fragment.getActivity().runOnUiThread(new SetGalleryAdapterRunnable(this, galleryAdapter));

        fragment.gridView.setOnItemClickListener(new GalleryItemClickListener(this));
    }
}
