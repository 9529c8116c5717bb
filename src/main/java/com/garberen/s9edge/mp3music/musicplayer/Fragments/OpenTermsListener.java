package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

class OpenTermsListener implements View.OnClickListener {
    final PostFormDialog dialog ;

    OpenTermsListener(PostFormDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        new TermsDialog(dialog.activity, dialog.activity).show();
    }
}
