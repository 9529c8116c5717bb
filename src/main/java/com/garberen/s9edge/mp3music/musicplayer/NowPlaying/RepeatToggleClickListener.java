/*
 * Cycles the repeat mode stored under "repeat" in the "repeat" preferences file and swaps
 * NowPlayingFragment's repeat button image to match. The order is off, then on, then one, then off
 * again; a missing value counts as off, and any unknown value also moves to on.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class RepeatToggleClickListener implements View.OnClickListener {
    final NowPlayingFragment owner;

    RepeatToggleClickListener(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        SharedPreferences settings = owner.getActivity()
                .getSharedPreferences("repeat", owner.getActivity().MODE_PRIVATE);

        // Example: a stored "on" becomes "one" and shows repeat_on; the next click turns "one"
        // into "off" with repeat_off; the click after writes "on" with srepeat_on.
        if (settings.getString("repeat", "off").equals("on")) {
            SharedPreferences.Editor editor = owner.getActivity()
                    .getSharedPreferences("repeat", owner.getActivity().MODE_PRIVATE).edit();
            editor.putString("repeat", "one");
            NowPlayingFragment.repeatButton
                    .setImageDrawable(owner.getResources()
                            .getDrawable(R.drawable.repeat_on));
            editor.commit();
        } else {

            if (settings.getString("repeat", "off").equals("one")) {
                SharedPreferences.Editor editor = owner.getActivity()
                        .getSharedPreferences("repeat", owner.getActivity().MODE_PRIVATE).edit();
                editor.putString("repeat", "off");
                editor.commit();
                NowPlayingFragment.repeatButton
                        .setImageDrawable(owner.getResources()
                                .getDrawable(R.drawable.repeat_off));
            } else {

                // Reached for "off", a missing key or any other string.
                SharedPreferences.Editor editor = owner.getActivity()
                        .getSharedPreferences("repeat", owner.getActivity().MODE_PRIVATE).edit();
                editor.putString("repeat", "on");
                editor.commit();
                NowPlayingFragment.repeatButton
                        .setImageDrawable(owner.getResources()
                                .getDrawable(R.drawable.srepeat_on));
            }

        }

    }
}
