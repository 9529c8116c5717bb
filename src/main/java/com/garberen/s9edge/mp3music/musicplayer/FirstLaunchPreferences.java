/*
 * Stores and reads one first-launch flag in private shared preferences. A single editor is opened
 * in the constructor and reused by every call to setFirstTimeLaunching.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPreferences {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context context;
	int mode=Context.MODE_PRIVATE;
public FirstLaunchPreferences(Context context){
	this.context=context;
	preferences=this.context.getSharedPreferences("fourhorsemen", mode);
	editor=preferences.edit();
}
	public void setFirstTimeLaunching(boolean isFirstTime) {
		editor.putBoolean("FirstTimeLaunching", isFirstTime);
		editor.commit();
	}

	public boolean isFirstTimeLaunching() {
		// Returns true until setFirstTimeLaunching has written a value, because true is the
		// default for a missing key.
		return preferences.getBoolean("FirstTimeLaunching", true);
	}
}
