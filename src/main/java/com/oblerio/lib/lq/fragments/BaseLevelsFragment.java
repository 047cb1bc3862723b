/*
 * Lists the level groups and opens a chosen group's gallery, either in a side frame or as a
 * separate Gallery_ activity. onActivityCreated makes a GameProgress and starts a
 * LevelsLoaderThread that loads it and fills the list. onResume picks the mode from whether the
 * frame_gallery view exists and is visible, and in that mode re-selects currentChoice.
 * currentChoice starts from the host LevelsActivity, is replaced by a saved "curChoice" when state
 * is restored, and is written back in onSaveInstanceState. Item taps reach selectLevel and
 * refreshLevel through LevelItemClickListener.
 */
package com.oblerio.lib.lq.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.activities.LevelsActivity;
import com.oblerio.lib.lq.activities.Gallery_;
import com.oblerio.lib.lq.data.GameProgress;
import com.oblerio.lib.lq.utils.InstallationId;

public class BaseLevelsFragment extends Fragment implements LevelNames {
    LevelListener listener;
    ListView listView;
    transient GameProgress cache;
    /**
     * Index of the selected level group, kept across recreation under "curChoice".
     */
    int currentChoice = 0;
    /**
     * Set only in onResume, so it stays false until the first resume.
     */
    boolean twoPane;

    public interface LevelListener{
        void onLevelSelected(int position);
    }

    /**
     * In two-pane mode this checks the row and swaps in a new GalleryFragment only when the frame
     * is empty or shows another level, so picking the same level again keeps the running gallery
     * and its timer. In single-pane mode it launches Gallery_ with the position under the "index"
     * extra.
     */
    void selectLevel(int position) {
        currentChoice = position;
        if (twoPane) {
            listView.setItemChecked(position, true);
            BaseGalleryFragment gallery = (BaseGalleryFragment) getFragmentManager().findFragmentById(R.id.frame_gallery);
            if (gallery == null
                    || gallery.getLevel() != position) {
                // Make new fragment to show this selection.
                GalleryFragment galleryFragment
                        = BaseGalleryFragment.newInstance(position);

                // Execute a transaction, replacing any existing child
                // fragment with this one inside the frame.
                FragmentTransaction ft = getFragmentManager()
                        .beginTransaction();
                ft.replace(R.id.frame_gallery, galleryFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), Gallery_.class);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }
    public boolean isTwoPane(){
        return twoPane;
    }
    public void refreshLevel(int level) {
        // A level of -1 or lower means nothing is selected, and the method then does nothing.
        if (level > -1) {
            InstallationId.getInstallationId(getActivity());
            int score = cache.getLevelStats(getActivity(), level)[1];
            new LevelsHolder(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a LevelsActivity, or this cast throws. The first choice comes from
        // the activity.
        final LevelsActivity activity = (LevelsActivity) this.getActivity();
        currentChoice = activity.getLevel();
        cache = new GameProgress(getActivity(), LqBaseApplication.getLevelGroupCount());
        new LevelsLoaderThread(this, activity).start();

        // The saved choice overrides the activity's level, so a rotation keeps the user's last
        // pick.
        if (savedInstanceState != null) {
            // Restore last state for checked position.
            currentChoice = savedInstanceState.getInt("curChoice", 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (LevelListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LevelListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View fl = getActivity().findViewById(R.id.frame_gallery);
        // A missing frame (single-pane layout) and a hidden frame both give single-pane mode.
        twoPane = fl != null
                && fl.getVisibility() == View.VISIBLE;

        if (twoPane) {
            // In dual-pane mode, the list view highlights the selected item.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Make sure our UI is in the correct state.
            selectLevel(currentChoice);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curChoice", currentChoice);
    }

}
