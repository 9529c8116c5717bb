/*
 * OK handler for the receive error dialog. It holds the ReceiveTransferListener that created it,
 * and clicking does nothing beyond the dialog closing itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ReceiveErrorOkListener implements DialogInterface.OnClickListener {
	ReceiveErrorOkListener(ReceiveTransferListener l) {
		listener = l;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}

	final private ReceiveTransferListener listener;
}
