/*
 * Lets the user pick folders to exclude and keeps that choice in shared preferences. onCreate
 * parses the saved JSON into savedFolders and starts FolderExcludeLoadTask, and showFolders then
 * lists the folders field with ticks taken from savedFolders. Saving replaces savedFolders with
 * the ticked folders and writes them back. onBackPressed compares the current ticks with
 * savedFolders to decide whether to ask before leaving.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists every folder that holds music and lets the user tick the ones to hide. The ticked folders
 * are saved as a JSON string array in prefs "val" under "key", the list MusicQuery and the folder
 * tab leave out.
 */
public class FolderExcludeActivity extends AppCompatActivity {

    List<String> folders = new ArrayList<>();
    private ListView folderList;
    /**
     * The last saved selection; it stays the empty list when nothing was ever saved, because the
     * stored string is then null.
     */
    private List<String> savedFolders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_exclude);

        ImageButton backButton = (ImageButton) findViewById(R.id.excludeBack);
        TextView saveButton = (TextView) findViewById(R.id.excludeSave);
        folderList = (ListView) findViewById(R.id.excludeList);
        folderList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        String json = getSharedPreferences("val", MODE_PRIVATE).getString("key", null);
        if (json != null) {
            savedFolders = new ArrayList<>(Arrays.asList(new Gson().fromJson(json, String[].class)));
        }

        backButton.setOnClickListener(new ExcludeBackListener(this));
        saveButton.setOnClickListener(new ExcludeSaveListener(this));

        new FolderExcludeLoadTask(this).execute();
    }

    /**
     * Shows the folders found, ticking those already hidden.
     */
    void showFolders() {
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, folders));
        for (int i = 0; i < folders.size(); i++) {
            // Row i shows folders.get(i), so its tick follows whether that folder is in
            // savedFolders; a saved folder missing from folders gets no row.
            folderList.setItemChecked(i, savedFolders.contains(folders.get(i)));
        }
    }

    /**
     * Collects the ticked folders in the order of the folders list: with folders [A, B, C] and
     * rows 0 and 2 ticked the result is [A, C].
     */
    private List<String> checkedFolders() {
        List<String> checked = new ArrayList<>();
        SparseBooleanArray positions = folderList.getCheckedItemPositions();
        for (int i = 0; i < folders.size(); i++) {
            // Positions that were never ticked are absent from the array and read as false.
            if (positions != null && positions.get(i)) {
                checked.add(folders.get(i));
            }
        }
        return checked;
    }

    void saveExcludedFolders() {
        savedFolders = checkedFolders();
        SharedPreferences.Editor editor = getSharedPreferences("val", MODE_PRIVATE).edit();
        // Written as a String[] so the JSON array parses back with the String[] class onCreate
        // reads it with.
        editor.putString("key", new Gson().toJson(savedFolders.toArray(new String[0])));
        // commit writes synchronously, so the list is stored before the toast appears.
        editor.commit();
        Toast.makeText(this, R.string.excluded_folders_saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Leaving with unsaved ticks asks whether to save them first.
     */
    @Override
    public void onBackPressed() {
        // A null adapter means the folders are not listed yet, so there are no ticks to lose;
        // List.equals compares element by element in order.
        if (folderList.getAdapter() == null || checkedFolders().equals(savedFolders)) {
            super.onBackPressed();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.exclude_save_changes))
                .setNegativeButton(getString(R.string.no), new ExcludeCancelListener(this))
                .setPositiveButton(getString(R.string.yes), new ExcludeConfirmListener(this))
                .create();
        // Attached before show() so it runs as the dialog appears, and it is given the dialog
        // itself.
        dialog.setOnShowListener(new ExcludeDialogShowListener(this, dialog));
        dialog.show();
    }
}
