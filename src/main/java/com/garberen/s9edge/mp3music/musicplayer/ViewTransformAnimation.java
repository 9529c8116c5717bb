/*
 * Keeps one transform animation per view, cached weakly and attached as that view's animation, and
 * rebuilds its matrix from the stored fields on every frame. Setters invalidate only as much as
 * the change needs: alpha redraws the view, and translation redraws the parent over the union of
 * the old and new bounds. Instances come only from getInstance.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies alpha, rotation, scale and translation to a view through a zero-length animation.
 */
public final class ViewTransformAnimation extends Animation {

	@SuppressWarnings("unused")
	public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
	
	private static final WeakHashMap<View, ViewTransformAnimation> instances = new WeakHashMap<View, ViewTransformAnimation>();

	private final Camera camera = new Camera();

	private float alpha = 1f;
	private float translationX;
	private float translationY;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private float rotationX;
	private float rotationY;
	private float rotationZ;
	private float pivotX;
	private float pivotY;
	private boolean pivotSet;
	private final RectF oldBounds = new RectF();
	private final RectF newBounds = new RectF();
	private final Matrix matrix = new Matrix();
	private final WeakReference<View> view;


	public static ViewTransformAnimation getInstance(View v) {
		ViewTransformAnimation a = instances.get(v);
		// A cached instance is reused only while it is still the view's animation; if something
		// else has replaced it, a new one is made and reattached.
		if (a == null || a != v.getAnimation()) {
			a = new ViewTransformAnimation(v);
			instances.put(v, a);
		}
		return a;
	}

	@SuppressWarnings("UnusedDeclaration")
	private ViewTransformAnimation(View v) {
		super();
		// Zero duration with fill-after keeps the last transformation applied after the animation
		// ends, so the stored values stay visible.
		setDuration(0);
		setFillAfter(true);
		v.setAnimation(this);
		view = new WeakReference<View>(v);
	}

	@SuppressWarnings("UnusedDeclaration")
	public void setAlpha(float alpha) {
		if (this.alpha != alpha) {
			this.alpha = alpha;
			View v = view.get();
			if (v != null) {
				v.invalidate();
			}
		}
	}

	@SuppressWarnings("UnusedDeclaration")
	public void setTranslationX(float translationX) {
		if (this.translationX != translationX) {
			// The old bounds must be captured before the field changes, so the parent's
			// invalidation covers both where the view was and where it is now.
			calculateOldBounds();
			this.translationX = translationX;
			invalidateBounds();
		}
	}

	private void calculateOldBounds() {
		View v = view.get();
		if (v != null) {
			computeBounds(oldBounds, v);
		}
	}

	private void invalidateBounds() {
		View v = view.get();
		if (v != null && v.getParent() != null) {
			RectF newBounds = this.newBounds;
			computeBounds(newBounds, v);
			newBounds.union(oldBounds);
			((View) v.getParent()).invalidate(
					(int) Math.floor(newBounds.left),
					(int) Math.floor(newBounds.top),
					(int) Math.ceil(newBounds.right),
					(int) Math.ceil(newBounds.bottom));
		}
	}

	private void computeBounds(RectF r, View v) {
		r.set(0f, 0f, v.getWidth(), v.getHeight());
		final Matrix matrix = this.matrix;
		matrix.reset();
		buildTransform(matrix, v);
		matrix.mapRect(r);
		r.offset(v.getLeft(), v.getTop());
		// A mirrored transform can leave the edges inverted, so they are swapped back to keep left
		// ≤ right and top ≤ bottom for the union.
		if (r.right < r.left) {
			float f = r.right;
			r.right = r.left;
			r.left = f;
		}
		if (r.bottom < r.top) {
			float f = r.top;
			r.top = r.bottom;
			r.bottom = f;
		}
	}

	private void buildTransform(Matrix m, View v) {
		final float w = v.getWidth();
		final float h = v.getHeight();
		final float pivotX = pivotSet? this.pivotX: w/2f;
		final float pivotY = pivotSet? this.pivotY: h/2f;

		float rotationX = this.rotationX;
		float rotationY = this.rotationY;
		float rotationZ = this.rotationZ;
		if (rotationX != 0f || rotationY != 0f || rotationZ != 0f) {
			final Camera camera = this.camera;
			camera.save();
			camera.rotateX(rotationX);
			camera.rotateY(rotationY);
			camera.rotateZ(-rotationZ);
			camera.getMatrix(m);
			camera.restore();
			// Translating by the pivot before and after makes the camera rotation turn about the
			// pivot rather than the top-left corner.
			m.preTranslate(-pivotX, -pivotY);
			m.postTranslate(pivotX, pivotY);
		}

		float scaleX = this.scaleX;
		float scaleY = this.scaleY;
		if (scaleX != 1f || scaleY != 1f) {
			m.postScale(scaleX, scaleY);
			// Shifts back so the pivot stays fixed. With w=100, pivotX=50 and scaleX=2, the shift
			// is −0.5×100 = −50, so point 50 scales to 100 and then returns to 50.
			m.postTranslate(
					-(pivotX/w)*(scaleX*w - w),
					-(pivotY/h)*(scaleY*h - h));
		}

		m.postTranslate(translationX, translationY);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		View v = view.get();
		if (v != null) {
			t.setAlpha(alpha);
			final Matrix m = t.getMatrix();
			buildTransform(m, v);
		}
	}
}
