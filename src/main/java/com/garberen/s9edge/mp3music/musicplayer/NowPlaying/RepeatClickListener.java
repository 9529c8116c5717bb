/*
 * Toggles the stored repeat setting between "off" and "one" and swaps the repeat button icon to
 * match.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class RepeatClickListener implements View.OnClickListener {

    final NowPlayingFragment4 fragment;

    RepeatClickListener(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // A missing value counts as "off", so the first click sets "one"; any stored value other
        // than "off" falls through and is reset to "off".
        if (preferences.getString("repeat", "off").equals("off")) {
            preferences = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("repeat", "one");
            fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_on));
            // commit writes the preference synchronously, and the return keeps the off path below
            // from undoing it.
            editor.commit();
            return;
        }
        preferences = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("repeat", "off");
        editor.commit();
        fragment.repeatButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.repeat_off));
    }
}
