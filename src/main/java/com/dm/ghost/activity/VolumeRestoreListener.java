package com.dm.ghost.activity;

import android.view.View;

/**
 * Restores the saved volume, then closes.
 */
final class VolumeRestoreListener implements View.OnClickListener {
	final diandongshi dialog;

	VolumeRestoreListener(diandongshi owner) {
		this.dialog = owner;
	}

	@Override
	public final void onClick(View view) {
		// 3 is AudioManager.STREAM_MUSIC, the stream whose volume was saved.
		this.dialog.audioManager.setStreamVolume(3, this.dialog.originalVolume, 0);
		this.dialog.finish();
	}
}
