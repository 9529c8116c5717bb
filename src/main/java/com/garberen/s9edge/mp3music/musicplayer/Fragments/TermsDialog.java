package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class TermsDialog extends Dialog {
    final PostAct activity ;

    public Activity hostActivity;
    private Button okButton;
    public TermsDialog(PostAct act, Activity fragment) {
        super(fragment);
        this.activity =act;
        hostActivity = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terms_dialog);
        okButton = (Button) findViewById(R.id.gt);
        okButton.setOnClickListener(new TermsDismissListener(this));
    }

}
