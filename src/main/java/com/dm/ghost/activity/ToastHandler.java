package com.dm.ghost.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 0 shows the owner's message as a long toast; other codes do nothing.
 */
final class ToastHandler extends Handler {
	final new_ghost_main ghost;

	ToastHandler(new_ghost_main owner) {
		this.ghost = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Toast.makeText(this.ghost, this.ghost.message, Toast.LENGTH_LONG).show();
		default:
		}
	}
}
