/*
 * Dialog button listener whose click does nothing, so the dialog's default dismissal is all that
 * happens.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final xiangqing_new activity;

	CancelDialogListener(xiangqing_new activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 取消时不做任何处理
	}
}
