/*
 * An activity that only inflates the activity_new__hadu__kelsa layout and adds no behavior of its
 * own.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class New_Hadu_Kelsa extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__hadu__kelsa);
    }
}
