/*
 * Holds the diagonal layout's settings read from XML: an angle, a right-to-left flag, and two bits
 * of one integer attribute that choose curved or flat and forward or reversed. The offset is not
 * read from XML and stays 0 until setOffset is called.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class DiagonalLayoutAttributes {

	private float angle = 15f;
	private boolean flat = false;
	private boolean reversed = false;
	private boolean rightToLeft;
	private float offset;

	/**
	 * @param context The context
	 * @param attrs The attribute set
	 */
	DiagonalLayoutAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiagonalLayout, 0, 0);
		angle = a.getInt(0, 0);
		int curveDrawOrder = a.getInt(2, 0);
		// Bit 2 set means flat and bit 8 set means reversed, so a value of 10 sets both.
		flat = (curveDrawOrder & 2) == 2;
		reversed = (curveDrawOrder & 8) == 8;
		rightToLeft = a.getBoolean(1, false);
		a.recycle();
	}

	public float getOffset() {
		return offset;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public boolean isCurved() {
		return !flat;
	}

	public float getAngle() {
		return angle;
	}

	public boolean getRightToLeft() {
		return rightToLeft;
	}

	public boolean isForward() {
		return !reversed;
	}
}
