package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Cycles the "repeat" preference on each click and swaps the button icon: "on" becomes "one",
 * "one" becomes "off", and anything else, including unset, becomes "on".
 * PlaybackStartClickListener reads this value.
 */
class RepeatClickListener2 implements View.OnClickListener {
    final HaduKelsa activity;

    RepeatClickListener2(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (prefs.getString("repeat", "off").equals("on")) {
            editor = activity.getSharedPreferences("repeat", Context.MODE_PRIVATE).edit();
            editor.putString("repeat", "one");
            activity.repeatButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.repeat_on));
            editor.commit();
        } else if (prefs.getString("repeat", "off").equals("one"))
        {
            editor = activity.getSharedPreferences("repeat", Context.MODE_PRIVATE).edit();
            editor.putString("repeat", "off");
            editor.commit();
            activity.repeatButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.repeat_off));
        } else {
            editor = activity.getSharedPreferences("repeat", Context.MODE_PRIVATE).edit();
            editor.putString("repeat", "on");
            editor.commit();
            activity.repeatButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.srepeat_on));
        }
    }
}
