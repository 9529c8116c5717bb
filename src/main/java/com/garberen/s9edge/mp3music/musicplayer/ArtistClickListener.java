/*
 * Opens the artist screen when the song info dialog's artist button is tapped, passing the
 * dialog's artist name under the "name" extra.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ArtistClickListener implements android.view.View.OnClickListener{
    final SongInfoDialog dialog;
    
    ArtistClickListener(SongInfoDialog songinfodialog){
    	dialog = songinfodialog;
	}

	@Override
	public void onClick(View arg0) {
		Intent nextScreen = new Intent(dialog.activity, ArtistActivity.class);
		Bundle b = new Bundle();
		b.putString("name", dialog.artistName);
		nextScreen.putExtras(b);
		dialog.activity.startActivity(nextScreen);
		
	}

}
