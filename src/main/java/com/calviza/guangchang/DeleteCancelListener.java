/*
 * Handles the cancel button of the delete confirmation dialog that wodetiezi shows, closing the
 * dialog without deleting anything.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final wodetiezi wodetiezi;

	DeleteCancelListener(wodetiezi squaredeleteactivity) {
		wodetiezi = squaredeleteactivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
