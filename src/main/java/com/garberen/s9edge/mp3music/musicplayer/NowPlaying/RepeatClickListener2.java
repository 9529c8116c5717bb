/*
 * Toggles the repeat mode kept under "repeat" in the "repeat" prefs between "off" and "one" and
 * swaps the button icon to match. Any stored value other than "off" takes the else branch, so a
 * tap then writes "off". The edit is committed synchronously, so the next tap of the next button
 * reads the new mode.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class RepeatClickListener2 implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    RepeatClickListener2(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = fragment.getActivity().getSharedPreferences("repeat", fragment.getActivity().MODE_PRIVATE);
        if (prefs.getString("repeat", "off").equals("off")) {
            SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("repeat", fragment.getActivity().MODE_PRIVATE).edit();
            editor.putString("repeat", "one");
            fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_on));
            editor.commit();
        } else {
            SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("repeat", fragment.getActivity().MODE_PRIVATE).edit();
            editor.putString("repeat", "off");
            editor.commit();
            fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_off));
        }
    }
}
