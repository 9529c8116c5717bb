/*
 * Saves the equalizer values held by SavePresetDialog as a named preset when the save button is
 * tapped. It rejects an empty name and stores the name through PlaylistDbHelper and the values
 * through SongDbHelper. It then records a position in the equilizers preferences and updates the
 * EqualizerActivity's label, indicator, menu and name list before closing.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.EqualizerActivity;
import com.garberen.s9edge.mp3music.musicplayer.SongInfo;

class SavePresetClickListener implements View.OnClickListener{
    final SavePresetDialog dialog;

    SavePresetClickListener(SavePresetDialog savePresetDialog) {
        this.dialog = savePresetDialog;
    }

    @Override
    public void onClick(View v) {
        // An empty name shows a toast and returns, leaving the dialog open.
        if (dialog.tagsEdit.getText().toString().equals(null) || dialog.tagsEdit.getText().toString().equals("")) {
            Toast.makeText(dialog.activity, "Please enter a valid name", Toast.LENGTH_LONG).show();
            return;
        }
        dialog.playlistDbHelper.addName(dialog.tagsEdit.getText().toString());
        // The first argument is the name with all whitespace removed, so "My Rock" becomes
        // "MyRock"; the full name is also passed.
        SongInfo songInfo = new SongInfo((dialog.tagsEdit.getText().toString()).replaceAll("\\s+", ""), dialog.first, dialog.second, dialog.third, dialog.fourth, dialog.fifth, dialog.sixth, dialog.tagsEdit.getText().toString(), dialog.seventh);
        dialog.songDbHelper.insertSong(songInfo);
        Toast.makeText(dialog.activity, "Preset "+dialog.tagsEdit.getText().toString()+" successfully created", Toast.LENGTH_LONG).show();

        int count = dialog.playlistDbHelper.getNameCount();
        SharedPreferences preferences = dialog.activity.getSharedPreferences("equilizers",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // posii is the stored name count plus 9, so with 3 saved names it becomes 12.
        editor.putInt("posii", count+9);
        editor.commit();
        ((EqualizerActivity)dialog.activity).presetLabel.setText("PRESET : "+dialog.tagsEdit.getText().toString());
        ((EqualizerActivity)dialog.activity).customIndicator.setVisibility(View.GONE);
        ((EqualizerActivity)dialog.activity).presetMenu.getMenu().add(dialog.tagsEdit.getText().toString());
        ((EqualizerActivity)dialog.activity).presetNames.add(dialog.tagsEdit.getText().toString());

        dialog.dismiss();

    }
}
