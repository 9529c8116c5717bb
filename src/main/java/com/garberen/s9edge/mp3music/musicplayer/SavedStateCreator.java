package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Creator callbacks that rebuild a SavedState from a parcel and allocate typed arrays. Both
 * interface methods delegate to public helpers, which build a SavedState with the given class
 * loader or an empty array of the requested size.
 */
final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<SavedState> {
	@Override
	public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return createState(parcel, classLoader);
	}

	@Override
	public SavedState[] newArray(int size) {
		return newStateArray(size);
	}

	public SavedState createState(Parcel parcel, ClassLoader classLoader) {
		return new SavedState(parcel, classLoader);
	}

	public SavedState[] newStateArray(int size) {
		return new SavedState[size];
	}
}
