/*
 * Turns a tap in the filtered search list into a pick. Depending on activity.mode, it appends a
 * song id, an album value or an artist value to one of three lists, and adds a matching SongRow to
 * selectRows. The row's album field holds the marker "", "ALB" or "ART", and its path holds the
 * stored text; ItemRemoveListener uses both to undo the pick.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ItemAddListener implements OnRecyclerItemClickListener {
    final SwipePlayAct activity;

    ItemAddListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int i) {
        // filter[i] turns the tapped position into an index into the full arrays and lists built
        // by LoadListsTask. dateAdded is the target list's size before the add, so after two
        // earlier picks it is 2. Tapping the same row twice adds it twice.
        if (this.activity.mode == 0) {
            SongRow songRow = new SongRow();
            songRow.setDateAdded(this.activity.trackIds.size());
            this.activity.trackIds.add(Long.valueOf(AppState.allSongs.get(this.activity.filter[i]).getSongId()));
            songRow.setAlbum("");
            songRow.setPath(this.activity.allTitles[this.activity.filter[i]].toString());
            songRow.setTitle(this.activity.allTitles[this.activity.filter[i]].toString());
            this.activity.selectRows.add(songRow);
            this.activity.selectAdapter.notifyDataSetChanged();
        } else if (this.activity.mode == 1) {
            SongRow songRow2 = new SongRow();
            // The row text and the stored album both come via
            // filteredIndexes[i].
            songRow2.setTitle("ALB : " + this.activity.artists[this.activity.filter[i]]);
            songRow2.setDateAdded(this.activity.trackTitles.size());
            songRow2.setAlbum("ALB");
            songRow2.setPath(this.activity.artists[this.activity.filter[i]]);
            this.activity.trackTitles.add(this.activity.artistNames.get(this.activity.filter[i]).getAlbum());
            this.activity.selectRows.add(songRow2);
            this.activity.selectAdapter.notifyDataSetChanged();
        } else {
            SongRow songRow3 = new SongRow();
            songRow3.setTitle("ART : " + this.activity.albums[this.activity.filter[i]]);
            songRow3.setPath(this.activity.albums[this.activity.filter[i]]);
            songRow3.setDateAdded(this.activity.trackPaths.size());
            songRow3.setAlbum("ART");
            this.activity.trackPaths.add(this.activity.albumNames.get(this.activity.filter[i]).getArtist());
            this.activity.selectRows.add(songRow3);
            this.activity.selectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Long presses are ignored.
     */
    public void onItemLongClick(View view, int i) {
    }
}
