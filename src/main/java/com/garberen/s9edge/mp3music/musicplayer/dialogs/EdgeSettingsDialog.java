package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * The drawer's theme dialog: one row opens the edge theme picker (ShowEdgeDialogListener), over
 * the activity, the other the main-screen themes (ShowMainThemesListener); each closes this dialog.
 */
public class EdgeSettingsDialog extends Dialog {
    public Activity activity;

    public EdgeSettingsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.FEATURE_NO_TITLE, requested before setContentView as HelpDialog does.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_edge_settings);
        findViewById(R.id.edgeThemeRow).setOnClickListener(new ShowEdgeDialogListener(this));
        findViewById(R.id.mainThemeRow).setOnClickListener(new ShowMainThemesListener(this));
    }
}
