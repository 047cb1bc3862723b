/*
 * Shows one level group's gallery and runs a per-level solve timer while the fragment is resumed.
 * newInstance stores the level index in the arguments, where getLevel reads it back. onResume
 * loads GameProgress, takes the saved solve times and starts a TimerHandler from this level's
 * stored time, with a TimerCallback driving each tick. onPause writes the timer value back into
 * solveTimes, cancels the timer and saves the array. startLoading reports the group title to the
 * host through GalleryListener, then builds the grid adapter on a GalleryLoaderThread.
 */
package com.oblerio.lib.lq.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.data.GameProgress;
import com.oblerio.lib.lq.utils.TimerHandler;

public class BaseGalleryFragment extends Fragment implements LevelNames {

    GalleryListener listener;

    /**
     * The level index goes under "level", and getLevel reads it with a default of 0, so a fragment
     * built without newInstance shows level 0.
     */
    public static GalleryFragment newInstance(int position) {
        GalleryFragment galleryFragment = new GalleryFragment();

        Bundle args = new Bundle();
        args.putInt("level", position);
        galleryFragment.setArguments(args);

        return galleryFragment;
    }

    TimerHandler timer;

    transient GameProgress cache;
    GridView gridView;
    /**
     * Sized to the group count so it can be indexed before onResume, which replaces it with the
     * array loaded from GameProgress; entry n holds level n's time.
     */
    public long[] solveTimes = new long[LqBaseApplication.getLevelGroupCount()];

    public TimerHandler getTimer() {
        return timer;
    }

    public GameProgress getCache() {
        return cache;
    }

    public int getLevel(){
        return getArguments().getInt("level", 0);
    }

    public interface GalleryListener{
        void onTitleChanged(String title);
        void onTimeBonus(String timeBonus);
    }

    public void startLoading() {
        // Uses listener, which is set in onAttach, so this must run after attach; the group title
        // is upper-cased.
        listener.onTitleChanged(LqBaseApplication.getLevelGroups().get(getLevel())
                .getTitle().toUpperCase());
        new GalleryLoaderThread(this).start();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (GalleryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement GalleryListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timer and cache are created in onResume, so this relies on a matching onResume having
        // run first.
        solveTimes[getLevel()] = timer.getValue();
        timer.cancel();
        cache.saveSolveTimes(getActivity(), solveTimes);
    }

    @Override
    public void onResume() {
        super.onResume();
        cache = new GameProgress(getActivity(), LqBaseApplication.getLevelGroupCount());
        cache.load(getActivity());
        solveTimes = cache.getSolveTimes();
        timer = new TimerHandler(solveTimes[getLevel()],
                1000L, new TimerCallback(this));
    }


}
