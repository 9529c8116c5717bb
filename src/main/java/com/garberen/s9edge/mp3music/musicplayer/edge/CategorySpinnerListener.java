/*
 * Switches the edge panel's list between all songs, albums, artists and playlists whenever the
 * category spinner changes. Each branch swaps the RecyclerView adapter, sets the controller's
 * categoryMode and starts a LoadSongsTask for the controller. SongItemClickListener later branches
 * on categoryMode to decide what a tapped row plays. Selections are told apart by the text of the
 * shown item, so the strings compared here must match the options EdgeMusicPanel.bindViews puts in
 * the spinner.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    private final EdgeMusicPanel controller;
    CategorySpinnerListener(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The spinner's first child is the view showing the current choice, and its label, not the
        // position argument, picks the branch below.
        TextView spinnerText = (TextView) parent.getChildAt(0);
        spinnerText.setTextColor(controller.context.getResources().getColor(R.color.black));
        // All Songs hands the list back to the shared songAdapter and reattaches the fast
        // scroller. It is the only branch that leaves the search field visible.
        if (spinnerText.getText().toString().equals("All Songs")) {
            controller.searchEdit.setVisibility(View.VISIBLE);
            controller.recyclerView.setAdapter(controller.songAdapter);
            controller.scroller.setRecyclerView(controller.recyclerView);

            controller.recyclerView.startAnimation(AnimationUtils.loadAnimation(controller.context, R.anim.fade_in_edge));
            controller.categoryMode = 0;

            new LoadSongsTask(controller).execute();
        }
        else if (spinnerText.getText().toString().equals("Album")) {
            controller.searchEdit.setVisibility(View.GONE);

            // Category views build a fresh PlaylistAdapter2 over controller.allItems. The third
            // argument is 2 here, 3 for Artist and 1 for playlists, while the mode numbers set
            // below are 1, 2 and 3.
            controller.categoryAdapter = new PlaylistAdapter2(controller.context,controller.allItems,2,false);
            controller.recyclerView.setAdapter(controller.categoryAdapter);
            controller.recyclerView.startAnimation(AnimationUtils.loadAnimation(controller.context, R.anim.fade_in_edge));

            controller.categoryMode = 1;

            new LoadSongsTask(controller).execute();

        }
        else if (spinnerText.getText().toString().equals("Artist")) {
            controller.searchEdit.setVisibility(View.GONE);

            controller.categoryAdapter = new PlaylistAdapter2(controller.context,controller.allItems,3,false);
            controller.recyclerView.setAdapter(controller.categoryAdapter);
            controller.recyclerView.startAnimation(AnimationUtils.loadAnimation(controller.context, R.anim.fade_in_edge));
            controller.categoryMode = 2;

            new LoadSongsTask(controller).execute();
        }
        else if (spinnerText.getText().toString().equals("All Playlist")) {
            controller.searchEdit.setVisibility(View.GONE);

            controller.categoryAdapter = new PlaylistAdapter2(controller.context,controller.allItems,1,false);
            controller.recyclerView.setAdapter(controller.categoryAdapter);
            controller.recyclerView.startAnimation(AnimationUtils.loadAnimation(controller.context, R.anim.fade_in_edge));
            controller.categoryMode = 3;

            new LoadSongsTask(controller).execute();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
