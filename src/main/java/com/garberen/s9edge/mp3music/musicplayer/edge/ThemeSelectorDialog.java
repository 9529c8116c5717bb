/*
 * Dialog that lets the user pick the new or the old edge theme. onCreate inflates the selector
 * layout, queues "show" = false in an editor on the AppState.themeKey preferences, and attaches
 * one listener to each choice. Only the new-theme listener commits that editor.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.R;

public class ThemeSelectorDialog extends Dialog {

  private RelativeLayout chooseNewView;
  private Button chooseOldView;
  /**
   * When true, a choice starts the edge service and shows a toast; when false, a choice only
   * restarts a service that is already running.
   */
  boolean startOnly = false;
  Context context;

  public ThemeSelectorDialog(Context context) {
    super(context);
    this.context = context;
  }

  public ThemeSelectorDialog(Context context, boolean onlyStart) {
    super(context);
    this.context = context;
    this.startOnly = onlyStart;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_edge_theme_selector);
    chooseNewView = (RelativeLayout) findViewById(R.id.chooseNew);
    chooseOldView = (Button) findViewById(R.id.chooseOld);
    // Not committed here; the new-theme listener's commit writes this flag together with the
    // layout id, while the old-theme listener uses its own editor.
    SharedPreferences.Editor editor = this.context.getSharedPreferences(AppState.themeKey, Context.MODE_PRIVATE).edit();
    editor.putBoolean("show", false);
    this.chooseNewView.setOnClickListener(new ChooseNewThemeListener(this, editor));
    this.chooseOldView.setOnClickListener(new ChooseOldThemeListener(this));
  }

}
