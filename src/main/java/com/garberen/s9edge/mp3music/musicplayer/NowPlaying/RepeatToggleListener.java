/*
 * Toggles the repeat setting, stored under "repeat" in the "repeat" preferences, between "off" and
 * "one", and swaps the repeat button icon to match.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class RepeatToggleListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    RepeatToggleListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A missing value counts as "off", so the first click turns repeat on.
        Object value = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE).getString("repeat", "off");
        if (((String) value).equals("off")) {
            // The same local first holds the stored String and then the editor, which is why the
            // casts are needed.
            value = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE).edit();
            ((SharedPreferences.Editor) value).putString("repeat", "one");
            NowPlayingFragment2.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_on));
            ((SharedPreferences.Editor) value).commit();
        } else {
            // Any stored value other than "off", including "one", switches back to "off", so the
            // setting cycles off, one, off.
            value = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE).edit();
            ((SharedPreferences.Editor) value).putString("repeat", "off");
            ((SharedPreferences.Editor) value).commit();
            NowPlayingFragment2.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_off));
        }
    }
}
