/*
 * Orders children with non-decor views first, then by ascending position; every child must have
 * DiagonalLayoutParams or the cast throws.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import java.util.Comparator;

class ViewLayoutComparator implements Comparator<View> {
		@Override
		public int compare(View lhs, View rhs) {
			final DiagonalLayoutParams llp = (DiagonalLayoutParams) lhs.getLayoutParams();
			final DiagonalLayoutParams rlp = (DiagonalLayoutParams) rhs.getLayoutParams();
			if (llp.isDecor != rlp.isDecor) {
				return llp.isDecor ? 1 : -1;
			}
			return llp.position - rlp.position;
		}
	}
