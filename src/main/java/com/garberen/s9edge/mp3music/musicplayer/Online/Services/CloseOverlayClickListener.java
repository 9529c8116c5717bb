/*
 * Dismisses the saver overlay: removes saverLayout from saverWindowManager if it is present, shows
 * cancelButton again, makes clickLayout clickable, hides nonClickableLayout, restores the saved
 * brightness and returns mainRelLayout to full opacity.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.provider.Settings;
import android.util.Log;
import android.view.View;

class CloseOverlayClickListener implements View.OnClickListener
{
	final YouTubeService	service;
	
	CloseOverlayClickListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onClick(final View view) {
		if (this.service.saverLayout != null) {
			Log.d("INSIDE", "IF");
			this.service.saverWindowManager.removeView(this.service.saverLayout);
		}
		Log.d("OUTSIDE", "IF");
		YouTubeService.cancelButton.setVisibility(View.VISIBLE);
		this.service.clickLayout.setClickable(true);
		this.service.nonClickableLayout.setVisibility(View.GONE);
		// Writing the system brightness can throw a SecurityException without write-settings
		// permission; the catch then skips the saverParams update, but the alpha reset below still
		// runs.
		try {
			Settings.System.putInt(this.service.getContentResolver(), "screen_brightness", this.service.brightness);
			this.service.saverParams.screenBrightness = this.service.brightness;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		this.service.mainRelLayout.setAlpha(1.0f);
	}
}
