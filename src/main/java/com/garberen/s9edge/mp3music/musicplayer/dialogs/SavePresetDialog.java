/*
 * Title-less dialog that asks for a name for a custom equalizer preset. It holds the seven int
 * values passed by its creator and opens PlaylistDbHelper and SongDbHelper in onCreate.
 * SavePresetClickListener reads all of these through package-private fields.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistDbHelper;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongDbHelper;

public class SavePresetDialog extends Dialog {

    // Custom preset
    Activity activity;
    private Button saveButton;
    EditText tagsEdit;
    PlaylistDbHelper playlistDbHelper;
    SongDbHelper songDbHelper;
    int first;
    int second;
    int third;
    int fourth;
    int fifth;
    int sixth;
    /**
     * Copied as given; they reach SongInfo in the order first to sixth, then the name, then
     * seventh.
     */
    int seventh;

    /**
     * activity must be an EqualizerActivity, since the click listener casts it to one after
     * saving.
     */
    public SavePresetDialog(Activity activity, int first, int second, int third, int fourth, int fifth, int sixth, int seventh) {
        super(activity);
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_preset);
        // Created in onCreate, before the save button gets its listener, so they exist by the time
        // a tap can occur.
        playlistDbHelper = new PlaylistDbHelper(activity);
        songDbHelper = new SongDbHelper(activity);
        tagsEdit = findViewById(R.id.editTags);
        saveButton = findViewById(R.id.savePreset);
        saveButton.setOnClickListener(new SavePresetClickListener(this));
    }
}
