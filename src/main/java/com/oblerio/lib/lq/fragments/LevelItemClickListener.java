/*
 * Handles a tap on a level row. Position 0 is always open, and any other position opens only when
 * the previous level's first stat is above 12. An open row shows that level's gallery in the side
 * frame or in a new Gallery_ activity, while the last row shows CongratsDialog instead.
 */
package com.oblerio.lib.lq.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.activities.Gallery_;
import com.oblerio.lib.lq.dialogs.CongratsDialog;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final LevelsLoaderThread loader;

    LevelItemClickListener(LevelsLoaderThread loader) {
        this.loader = loader;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // Position 0 checks its own stats; for example, a tap on position 3 reads the stats for
        // level 2.
        int previousPosition = position == 0 ? 0 : position - 1;
        int[] previousStats = loader.fragment.cache.getLevelStats(
                loader.fragment.getActivity(), previousPosition);
        if (loader.fragment.isTwoPane()) {
            // Runs before the choice changes, so it refreshes the level that was selected before
            // this tap.
            loader.fragment.refreshLevel(loader.fragment.currentChoice);
        }

        // if not locked...
        if ((position == 0) || previousStats[0] > 12) {

            // if not last...
            if (position < LqBaseApplication.getLevelGroupCount() - 1) {

                if (loader.fragment.isTwoPane()) {
                    //set the cur choice as current level
                    loader.fragment.listener.onLevelSelected(position);
                    loader.fragment.selectLevel(position);
                } else {
                    Intent galleryIntent = new Intent(loader.fragment.getActivity(),
                            Gallery_.class);
                    galleryIntent.putExtra("level", position);

                    // Passes the position under "level" and finishes this activity, so Back does
                    // not return to the list.
                    loader.fragment.startActivity(galleryIntent);
                    loader.fragment.getActivity().finish();
                }
            } else {
                // Reached for the last position, count minus one; with 5 groups, position 4 shows
                // the dialog and positions 0 to 3 open galleries.
                CongratsDialog.create(loader.fragment.getActivity())
                        .show(loader.fragment.getActivity()
                                .getSupportFragmentManager(),
                                "dialog");
            }
        }
    }
}
