/*
 * The base onCreateView gives no view, so this fragment inflates fragment_levels. After the view
 * exists, it stores the ListView in the base listView field. The base onResume and the loader
 * thread, started in onActivityCreated, both use that field after onViewCreated has set it.
 */
package com.oblerio.lib.lq.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblerio.lib.lq.R;

public final class LevelsFragment_ extends BaseLevelsFragment {

    private View rootView;

    private void initState(Bundle savedInstanceState) {
    }

    private void initLevelList() {
        listView = ((ListView) findView(R.id.list_Levels));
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
            rootView = inflater.inflate(R.layout.fragment_levels, container, false);
        }

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLevelList();
    }

}
