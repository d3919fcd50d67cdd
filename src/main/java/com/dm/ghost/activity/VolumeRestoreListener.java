/*
 * Back button of diandongshi: it puts the music stream back to the volume captured when the screen
 * opened, then closes the screen. Flag 0 shows no system volume UI.
 */
package com.dm.ghost.activity;

import android.media.AudioManager;
import android.view.View;

final class VolumeRestoreListener implements View.OnClickListener {
	final diandongshi dialog;

	VolumeRestoreListener(diandongshi owner) {
		this.dialog = owner;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.dialog.originalVolume, 0);
		this.dialog.finish();
	}
}
