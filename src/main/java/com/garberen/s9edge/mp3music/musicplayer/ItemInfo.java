/*
 * Plain data record describing one pager item's position and sizing.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class ItemInfo {
	Object object;
	int position;
	boolean scrolling;
	float widthFactor, offset;
}
