/*
 * Dismisses the swipe hint by hiding the panel's info layout and the shared pointer view, then
 * saving "swipe_info" as true in the "edge_icon" preferences.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SwipeInfoDismissListener implements View.OnClickListener {

    private final EdgePanelController panel;

    SwipeInfoDismissListener(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
        panel.infoLayout.setVisibility(View.GONE);
        EdgePanelController.infoPointerView.setVisibility(View.GONE);
        SharedPreferences pref = EdgePanelController.context.getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("swipe_info",true);
        // commit writes synchronously, so the flag is stored before onClick returns.
        editor.commit();
    }

}
