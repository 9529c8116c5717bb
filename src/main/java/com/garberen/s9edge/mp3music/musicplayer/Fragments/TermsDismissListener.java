package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

class TermsDismissListener implements View.OnClickListener {
    final TermsDialog dialog;

    TermsDismissListener(TermsDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
