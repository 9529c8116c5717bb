/*
 * Gives a view an outline that follows the diagonal layout's current path, which setConvexPath
 * requires to be convex.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class DiagonalOutlineProvider extends ViewOutlineProvider {
		final DiagonalLayout layout;

		DiagonalOutlineProvider(DiagonalLayout layout) {
			this.layout = layout;
		}

		@Override
		public void getOutline(View view, Outline outline) {
			outline.setConvexPath(layout.path);
		}
	}
