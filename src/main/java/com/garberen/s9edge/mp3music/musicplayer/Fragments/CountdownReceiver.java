/*
 * Passes each countdown broadcast to PostAct for display; when the "countdown" extra equals
 * exactly 1000 it shows the main layout and hides the secondary one.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class CountdownReceiver extends BroadcastReceiver
{
	final PostAct activity;
	CountdownReceiver(PostAct activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.updateCountdown(intent);
		long counter = intent.getLongExtra("countdown", 0);
		if (counter == 1000) {
			activity.mainLayout.setVisibility(View.VISIBLE);
			activity.secondaryLayout.setVisibility(View.GONE);
		}
	}
}
