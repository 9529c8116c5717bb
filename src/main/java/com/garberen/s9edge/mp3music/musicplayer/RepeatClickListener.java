/*
 * Click handler that cycles the repeat mode stored as a string under "repeat" in the "repeat"
 * preferences, and sets SongActLib.repeatButton's image to match. The cycle runs off → on → one →
 * off. Any value other than "on" or "one", a missing one included, counts as off.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RepeatClickListener implements android.view.View.OnClickListener {

    final SongActLib activity;

    RepeatClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        final SharedPreferences editor = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);

        String mode = editor.getString("repeat", "off");

        // Example: a stored "on" becomes "one" with the repeat_on image, then "one" becomes "off"
        // with repeat_off, and "off" becomes "on" with srepeat_on.
        if (mode.equals("on")) {
            final SharedPreferences repeatEditor = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
            final SharedPreferences.Editor rEditor = repeatEditor.edit();
            rEditor.putString("repeat", "one");
            SongActLib.repeatButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.repeat_on));
            // commit() is synchronous in every branch, so the new mode is stored by the time
            // onClick returns.
            rEditor.commit();
        } else if (mode.equals("one")) {
            final SharedPreferences repeatEditor = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
            final SharedPreferences.Editor rEditor = repeatEditor.edit();
            rEditor.putString("repeat", "off");
            rEditor.commit();
            SongActLib.repeatButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.repeat_off));
        } else {

            final SharedPreferences repeatEditor = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
            final SharedPreferences.Editor rEditor = repeatEditor.edit();

            rEditor.putString("repeat", "on");
            rEditor.commit();

            SongActLib.repeatButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.srepeat_on));
        }
    }

}
