/*
 * Opens the saver only when the app may change system settings. On API 23 and later it checks
 * Settings.System.canWrite. If that fails, it opens the system screen for granting this package
 * that permission and shows a toast asking for it.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

class WriteSettingsClickListener implements View.OnClickListener
{
	final YouTubeService	service;
	
	WriteSettingsClickListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onClick(final View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Settings.System.canWrite(this.service)) {
				this.service.showSaver();
			}
			else {
				final Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
				// NEW_TASK is required because the activity is started from a Service context
				// rather than an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("package:" + this.service.getPackageName()));
				this.service.startActivity(intent);
				Toast.makeText(this.service, R.string.please_provide_write_setting_permission, Toast.LENGTH_LONG).show();
			}
		}
		else {
			this.service.showSaver();
		}
	}
}
