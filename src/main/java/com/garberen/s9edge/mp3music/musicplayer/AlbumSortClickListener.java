/*
 * On each click, shows a popup of the album sort menu anchored to the activity's sortByButton; an
 * AlbumSortMenuListener built with this listener handles the chosen item.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.PopupMenu;
import android.view.View;

class AlbumSortClickListener implements View.OnClickListener
{
	final AlbumActivity activity;


	AlbumSortClickListener(AlbumActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		PopupMenu menu = new PopupMenu(activity, activity.sortByButton);
		menu.setOnMenuItemClickListener(new AlbumSortMenuListener(this));
		menu.inflate(R.menu.menu_sort_album_songs);
		menu.show();
	}
}
