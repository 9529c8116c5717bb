/*
 * Click handler for the new-theme choice in the theme selector dialog. It stores the first-theme
 * layout id under "layout", closes the dialog, and then either starts the edge service or restarts
 * it if it is already running. The editor comes from the dialog, which has already queued "show" =
 * false in the same preferences, so the commit here saves both values.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;

class ChooseNewThemeListener implements View.OnClickListener {

  final ThemeSelectorDialog dialog;
  final SharedPreferences.Editor editor;

  ChooseNewThemeListener(ThemeSelectorDialog dialog, SharedPreferences.Editor editor) {
    this.dialog = dialog;
    this.editor = editor;
  }

  @Override
  public void onClick(View v) {

    editor.putInt("layout", R.layout.edge_first_theme);
    // commit writes synchronously, so the layout id is stored before the service is started below.
    editor.commit();
    dialog.dismiss();
    // In start-only mode the service is always started and a toast is shown. Otherwise the service
    // is stopped and started again only when it is already running, so a stopped service stays
    // stopped.
    if (dialog.startOnly) {
      Intent edgeServiceIntent = new Intent(dialog.context, EdgeServiceImpl.class);
      dialog.context.startService(edgeServiceIntent);
      Toast.makeText(dialog.context, R.string.you_can_change_the_theme_anytime, Toast.LENGTH_LONG).show();
    } else {
      if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, dialog.context)) {
        dialog.context.stopService(new Intent(dialog.context, EdgeServiceImpl.class));
        dialog.context.startService(new Intent(dialog.context, EdgeServiceImpl.class));
      }
    }
   try {
     Bundle bundle = new Bundle();
     bundle.putString("full_text", "edge player");

   } catch (Exception e) {
   }
  }
}
