/*
 * Negative-button listener for the wodeliuyan delete dialog; it only dismisses the dialog, leaving
 * selectedIds and the list unchanged.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

//取消删除接口
final class CancelDismissListener implements DialogInterface.OnClickListener {

	
	//所在的留言activity
	final wodeliuyan activity;
	
	//构造方法
	CancelDismissListener(wodeliuyan activity)
	{
		super();
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
