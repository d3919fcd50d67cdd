/*
 * Click listener that finishes the owning diandongshi screen and leaves the music volume as it is,
 * unlike VolumeRestoreListener.
 */
package com.dm.ghost.activity;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	final diandongshi dialog;

	DialogCloseListener(diandongshi owner) {
		this.dialog = owner;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.finish();
	}
}
