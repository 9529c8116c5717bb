/*
 * Click handler for the old-theme choice in the theme selector dialog. It stores the old-theme
 * layout id under "layout" in the AppState.themeKey preferences and dismisses the dialog. It then
 * starts the edge service with a toast in start-only mode, or restarts the service only if it is
 * already running.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;

class ChooseOldThemeListener implements View.OnClickListener {

  final ThemeSelectorDialog dialog;

  ChooseOldThemeListener(ThemeSelectorDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // A fresh editor is opened here instead of the one the dialog prepared, so the "show" = false
    // value queued in the dialog's editor is not written on this path.
    SharedPreferences.Editor editor = this.dialog.context.getSharedPreferences(AppState.themeKey, Context.MODE_PRIVATE).edit();
    editor.putInt("layout", R.layout.edge_old_theme);
    editor.commit();
    this.dialog.dismiss();
    if (this.dialog.startOnly) {
      Intent edgeServiceIntent = new Intent(this.dialog.context, EdgeServiceImpl.class);
      this.dialog.context.startService(edgeServiceIntent);
      Toast.makeText(this.dialog.context, R.string.you_can_change_the_theme_anytime, Toast.LENGTH_LONG).show();
    } else {
      // Stopping and then starting the service makes it come up again; when it is not running,
      // nothing is started.
      if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, this.dialog.context)) {
        this.dialog.context.stopService(new Intent(this.dialog.context, EdgeServiceImpl.class));
        this.dialog.context.startService(new Intent(this.dialog.context, EdgeServiceImpl.class));
      }
    }
   try {
     Bundle bundle = new Bundle();
     bundle.putString("full_text", "edge player");

   } catch (Exception e) {
   }
  }
}
