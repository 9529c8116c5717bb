/*
 * Applies the equalizer preset picked from the popup menu. It shows the preset's name, saves its
 * index under "posii" and hides the custom indicator.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class PresetMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final EqualizerActivity activity;
    PresetMenuItemListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The index is found by matching the item's title in presetNames. A title that is not in
        // the list gives -1, which is still passed to applyPreset and saved.
        int presetIndex = activity.presetNames.indexOf(item.getTitle());
        activity.presetLabel.setText("PRESET : " + item.getTitle());
        activity.applyPreset(presetIndex);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("posii", presetIndex);
        editor.commit();
        activity.customIndicator.setVisibility(View.GONE);
        return true;
    }
}
