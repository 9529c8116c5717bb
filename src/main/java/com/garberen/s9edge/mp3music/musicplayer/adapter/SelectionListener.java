package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.widget.CompoundButton;

/**
 * Keeps adapter.checkedPositions in step with one row's checkbox, keyed by the position as a
 * string.
 */
class SelectionListener implements CompoundButton.OnCheckedChangeListener{
    final SelectableListAdapter adapter;
    final int position;
    SelectionListener(SelectableListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            adapter.checkedPositions.add(position+"");
        }else{
            // remove(Object) drops only the first match, so a position listed twice stays listed
            // once.
            if (adapter.checkedPositions.contains(position+"")){
                adapter.checkedPositions.remove(position+"");
            }
        }
    }
}
