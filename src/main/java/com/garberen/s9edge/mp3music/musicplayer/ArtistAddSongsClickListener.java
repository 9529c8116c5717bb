package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before adding AppState.recentSongs to the play queue. Only the positive
 * button changes anything; the negative one just closes the dialog.
 */
class ArtistAddSongsClickListener implements View.OnClickListener {

    final ArtistActivity artistActivity;

    ArtistAddSongsClickListener(ArtistActivity artistActivity) {
        this.artistActivity = artistActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(artistActivity).setTitle(artistActivity.getString(R.string.alert))
                .setMessage(artistActivity.getString(R.string.do_you_want_to_add_to_playQalb))
                .setNegativeButton(artistActivity.getString(R.string.no), new CancelAddSongsListener(this))
                .setPositiveButton(artistActivity.getString(R.string.yes), new ConfirmAddSongsListener(this)).create();
        // Set before show(), because the dialog buttons don't exist until the dialog has been
        // shown.
        dialog.setOnShowListener(new AddSongsDialogShowListener(this, dialog));
        dialog.show();
    }

}
