/*
 * Receives the reply to the delete request and, ignoring its text and id, posts message 2 so the
 * comment page reloads.
 */
package com.calviza.guangchang;

import com.calviza.net.TextIdCallback;

//删除操作回调函数
final class DeleteCallback implements TextIdCallback {

	final DeleteConfirmListener delConfirm;
	//构造函数
	DeleteCallback(DeleteConfirmListener delConfirm)
	{
		super();
		this.delConfirm=delConfirm;
	}
	@Override
	public final void  onResult(String resultText,int objId)
	{
		//通知删除成功
		delConfirm.activity.handler.sendEmptyMessage(2);
	}

}
