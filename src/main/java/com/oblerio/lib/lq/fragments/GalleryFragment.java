/*
 * The base onCreateView returns null, so this fragment inflates fragment_gallery itself. Once the
 * view exists, it looks up the grid and starts loading. The grid must be found before
 * startLoading, because the loader thread sets its adapter and click listener.
 */
package com.oblerio.lib.lq.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.oblerio.lib.lq.R;

public final class GalleryFragment extends BaseGalleryFragment {

    private View rootView;

    private void initState(Bundle savedInstanceState) {
    }

    private void initGallery() {
        gridView = ((GridView) findView(R.id.gridview));
        startLoading();
    }

    public View findView(int id) {
        // Returns null until onCreateView has set rootView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        }

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGallery();
    }

}
