/*
 * Orders items by ascending position, by subtracting the two positions.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<ItemInfo> {

		@Override
		public int compare(ItemInfo lhs, ItemInfo rhs) {
			return lhs.position - rhs.position;
		}
	}
