/*
 * Hides the songs screen's reward panel on click by setting the static SongsFragment.rewardLayout
 * to GONE, which also frees its space in the layout.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class RewardCancelClickListener implements View.OnClickListener {
   final SongsFragment panel;

   RewardCancelClickListener(SongsFragment fragment) {
      this.panel = fragment;
   }

   @Override
   public void onClick(View view) {
      SongsFragment.rewardLayout.setVisibility(View.GONE);
   }
}
