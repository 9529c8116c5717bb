/*
 * Per-child layout parameters for the pager container. Gravity comes from XML, and the other
 * fields start at their defaults.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class DiagonalLayoutParams extends ViewGroup.LayoutParams {
		public boolean isDecor;

		public int gravity;
		float weight = 0f;

		public DiagonalLayoutParams() {
			super(MATCH_PARENT, FILL_PARENT);
		}

		public DiagonalLayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			// Read the gravity attribute from XML
			final TypedArray a = context.obtainStyledAttributes(attrs, PagerContainer.LAYOUT_ATTRS);
			// Falls back to Gravity.TOP when the attribute is absent.
			gravity = a.getInteger(0, Gravity.TOP);
			a.recycle();
		}

		int position, childIndex;
		boolean needsMeasure;
	}
