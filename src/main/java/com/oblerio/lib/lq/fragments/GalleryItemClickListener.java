/*
 * On a gallery tap, saves this level's elapsed time, stops the timer and opens Guesser_ with the
 * level and the tapped position. It then finishes the current activity.
 */
package com.oblerio.lib.lq.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblerio.lib.lq.activities.Guesser_;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryLoaderThread loader;

    GalleryItemClickListener(GalleryLoaderThread loader) {
        this.loader = loader;
    }

    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Stores the time as onPause does, but before finish is called.
        loader.fragment.solveTimes[loader.fragment.getLevel()] = loader.fragment.getTimer().getValue();
        loader.fragment.getTimer().cancel();
        loader.fragment.getCache().saveSolveTimes(loader.fragment.getActivity(), loader.fragment.solveTimes);
        Intent guessIntent = new Intent(loader.fragment.getActivity(), Guesser_.class);
        guessIntent.putExtra("level", loader.fragment.getLevel());
        guessIntent.putExtra("gallery_position",position);
        loader.fragment.startActivity(guessIntent);
        loader.fragment.getActivity().finish();
    }
}
