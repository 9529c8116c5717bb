/*
 * OK handler for the server error dialog. It holds the ReceiveTransferListener that created it,
 * and clicking does nothing beyond the dialog closing itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ServerErrorOkListener implements DialogInterface.OnClickListener {
	ServerErrorOkListener(ReceiveTransferListener l) {
		listener = l;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}

	final private ReceiveTransferListener listener;
}
