/*
 * Cancel handler for the receiving progress dialog. It keeps its ReceiveTransferListener and does
 * nothing when the dialog is cancelled.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ReceiveCancelListener implements DialogInterface.OnCancelListener {
	ReceiveCancelListener(ReceiveTransferListener l) {
		listener = l;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {

	}

	final private ReceiveTransferListener listener;
}
