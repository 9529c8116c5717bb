package com.garberen.s9edge.mp3music.musicplayer;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;

import com.estmob.a.a.a.f;
import com.estmob.a.a.a.g;

class ReceiveTransferListener implements g {
	ReceiveTransferListener(QuickShareActivity a) {
		activity = a;
	}

	@Override
	public void a(int status, int error, Object object) {
		if (status == 10) {
			if (error == 2574) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				activity.progressDialog.setTitle(R.string.receiving_songs);
				activity.progressDialog.setCancelable(true);
				activity.progressDialog.setProgressNumberFormat(null);
				activity.progressDialog.setOnCancelListener(new ReceiveCancelListener(this));
				activity.progressDialog.show();

				f[] files = (f[]) object;
				activity.songNames = new String[files.length];

				activity.songPaths = new String[files.length];

				int index = 0;
				for (f file : files) {
					activity.songPaths[index] = file.a().getPath();
					activity.songNames[index] = file.b();
					++index;
				}
			}
		} else if (status == 100) {
			f file = (f) object;
			activity.waitingDialog.dismiss();
			activity.progressDialog.setMax((int) file.d());
			activity.progressDialog.setProgress((int) file.c());
		} else if (status == 1) {
			switch (error) {
				case 257: {
					activity.progressDialog.dismiss();

					Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
					NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity).setSmallIcon(R.drawable.notification_tune).setLargeIcon(bitmap).setContentTitle(activity.getString(R.string.app_name)).setContentText(activity.getString(R.string.all_songs_recieved));
					NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.notify(1, notificationBuilder.build());

					MediaScannerConnection.scanFile(activity, activity.songPaths, null, null);
					QuickShareActivity.updateTransferState(activity, 0);
					break;
				}
				case 258: {
					activity.progressDialog.dismiss();
					break;
				}
				case 259: {
					activity.progressDialog.dismiss();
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
			switch (error) {
				case 532: {
					try {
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
