/*
 * Dialog click listener for a cancel button: it keeps its activity reference and ignores every
 * click.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final xiangqing_newid activity;

	CancelClickListener(xiangqing_newid activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 取消时不做任何处理
	}
}
