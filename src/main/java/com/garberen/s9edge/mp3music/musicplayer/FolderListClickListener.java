/*
 * Opens FolderActivity for a tapped folder row. It passes the full folder path as the "path" extra
 * and its last segment as "name". Long presses do nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FolderListClickListener implements FolderItemClickListener {

    final FolderListFragment fragment;

    FolderListClickListener(FolderListFragment folderFragment) {
        fragment = folderFragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent i = new Intent(fragment.getActivity(), FolderActivity.class);
        Bundle b = new Bundle();

        int index = fragment.folderPaths.get(position).lastIndexOf("/");

        // The name is everything after the last slash, so /sdcard/Music gives Music. A path with
        // no slash has index -1 and keeps the whole string.
        String name = fragment.folderPaths.get(position).substring(index + 1, fragment.folderPaths.get(position).length());
        b.putString("name", name);
        b.putString("path", fragment.folderPaths.get(position));

        i.putExtras(b);

        fragment.startActivity(i);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
