/*
 * Title-less dialog offering a light, dark or time-based theme. onCreate inflates
 * dialog_main_theme and attaches one listener to each choice. Each listener writes the theme
 * preferences through welcomeActivity and then calls its continueToMain.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class ThemeDialog extends Dialog {

    /**
     * Listeners use this field for preferences and continueToMain, while owner is only handed to
     * Dialog as its context.
     */
    final WelcomeActivity welcomeActivity;
    public Activity ownerActivity;
    private TextView lightThemeView;
    private TextView darkThemeView;
    private RelativeLayout autoThemeView;

    public ThemeDialog(WelcomeActivity welcomeActivity, Activity owner) {
        super(owner);
        this.welcomeActivity = welcomeActivity;
        ownerActivity = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main_theme);

        darkThemeView = findViewById(R.id.darkTheme);
        lightThemeView = findViewById(R.id.lightTheme);
        autoThemeView = findViewById(R.id.changeThemeWithTime);

        lightThemeView.setOnClickListener(new LightThemeClickListener(this));

        darkThemeView.setOnClickListener(new DarkThemeClickListener(this));

        autoThemeView.setOnClickListener(new AutoThemeClickListener(this));
    }

}
