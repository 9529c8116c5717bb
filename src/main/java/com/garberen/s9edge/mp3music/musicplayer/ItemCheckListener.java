/*
 * Keeps SongListAdapter2.checkedIds in step with one row's checkbox: checking adds the row's
 * position as a string, and unchecking removes it. The position is fixed when the adapter builds
 * this listener during binding.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SongListAdapter2 adapter;
    final int position;
    ItemCheckListener(SongListAdapter2 adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            // Adds without a contains check, so a repeated true for row 4 stores "4" twice, and
            // one uncheck then leaves a single "4" behind.
            adapter.checkedIds.add("" + position);
        } else {
            // Passing a String selects List.remove(Object), which drops the first equal entry, not
            // the entry at that index.
            if(adapter.checkedIds.contains("" + position)) {
                adapter.checkedIds.remove(""+position);
            }
        }
    }
}
