/*
 * Drives the receiving side of a transfer from task notifications, branching first on the status
 * code and then on the error code. One event opens a horizontal progress dialog and records two
 * path arrays for the incoming files. Progress events update that dialog. Completion events
 * dismiss it and then either post a notification, rescan the media and show section 0, or show an
 * error dialog. Status 2 events dismiss the sending dialog and show a key or transfer error
 * dialog. The activity fields loadingDialog, receivedNames and otherNames are shared state written
 * here.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;

import com.estmob.android.sendanywhere.sdk.Task;

class ReceiveTransferListener implements Task.OnTaskListener {
	ReceiveTransferListener(QuickShareActivity a) {
		activity = a;
	}

	@Override
	public void onNotify(int status, int error, Object object) {
		if (status == 10) {
			if (error == 2574) {
				// The progress dialog is created only in this branch, so the later progress and
				// completion branches rely on this event having arrived first.
				activity.loadingDialog = new ProgressDialog(activity);
				activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				activity.loadingDialog.setTitle(R.string.receiving_songs);
				activity.loadingDialog.setCancelable(true);
				// A null number format hides the numeric counter and leaves only the bar.
				activity.loadingDialog.setProgressNumberFormat(null);
				activity.loadingDialog.setOnCancelListener(new ReceiveCancelListener(this));
				activity.loadingDialog.show();

				// The object is cast to a FileState array. For each file, receivedNames keeps the
				// path name and otherNames the file path, both at the same index.
				Task.FileState[] files = (Task.FileState[]) object;
				activity.receivedNames = new String[files.length];

				activity.otherNames = new String[files.length];

				int index = 0;
				for (Task.FileState file : files) {
					activity.otherNames[index] = file.getFile().getPath();
					activity.receivedNames[index] = file.getPathName();
					++index;
				}
			}
		} else if (status == 100) {
			Task.FileState file = (Task.FileState) object;
			activity.sendingDialog.dismiss();
			// Max and progress are set from this event's single FileState, and each long size is
			// narrowed to int.
			activity.loadingDialog.setMax((int) file.getTotalSize());
			activity.loadingDialog.setProgress((int) file.getTransferSize());
		} else if (status == 1) {
			switch (error) {
				case 257: {
					activity.loadingDialog.dismiss();

					// Posts notification id 1, then asks the media scanner to index the received
					// file paths held in otherNames.
					Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
					NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity).setSmallIcon(R.drawable.notification_tune).setLargeIcon(bitmap).setContentTitle(activity.getString(R.string.app_name)).setContentText(activity.getString(R.string.all_songs_recieved));
					NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.notify(1, notificationBuilder.build());

					MediaScannerConnection.scanFile(activity, activity.otherNames, null, null);
					activity.showSection(0);
					break;
				}
				case 258: {
					activity.loadingDialog.dismiss();
					break;
				}
				case 259: {
					activity.loadingDialog.dismiss();
					try {
						new AlertDialog.Builder(activity).setTitle("Oops!").setMessage(activity.getString(R.string.error_in_transferring))
								.setPositiveButton(R.string.ok_but, new ReceiveErrorOkListener(this)).setCancelable(false).show();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}

					//failed
					break;
				}
				default:
					break;
			}
		} else if (status == 2) {
			// The sending dialog is dismissed for every status 2 event, before the error code is
			// examined.
			activity.sendingDialog.dismiss();
			switch (error) {
				case 532: {
					try {
						// Each error dialog is non-cancelable, so it closes only through its OK
						// button.
						new AlertDialog.Builder(activity).setTitle("Oops!").setMessage(activity.getString(R.string.invalid_key_please_check_the_key))
								.setPositiveButton(R.string.ok_but, new InvalidKeyOkListener(this)).setCancelable(false).show();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
				break;
				case 533: {

					try {
						new AlertDialog.Builder(activity).setTitle("Oops!").setMessage(activity.getString(R.string.error_in_transferring))
								.setPositiveButton(R.string.ok_but, new TransferErrorOkListener(this)).setCancelable(false).show();

					} catch (NullPointerException e) {
						e.printStackTrace();
					}

				}
				break;
				case 553: {
					try {
						new AlertDialog.Builder(activity).setTitle("Oops!").setMessage(activity.getString(R.string.error_in_transferring))
								.setPositiveButton(R.string.ok_but, new ServerErrorOkListener(this)).setCancelable(false).show();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
				break;
				default:
					break;
			}
		}

	}


	final private QuickShareActivity activity;
}
