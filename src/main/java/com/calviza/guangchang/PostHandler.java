/*
 * Applies results for the wodetiezi page on the main thread. Code 1 parses items, moves them into
 * shownItems, refreshes the adapter and clears the checked ids. Code 2 only shows a toast, and
 * every message hides the progress bar.
 */
package com.calviza.guangchang;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PostHandler extends Handler {

	//所在的帖子页面
	final wodetiezi activity;
	//构造方法
	PostHandler(wodetiezi activity)
	{
		super();
		this.activity=activity;
	}
	@Override
	public final void  handleMessage(Message msg)
	{
		activity.progressBar.setVisibility(android.view.View.GONE);
		switch(msg.what){
		case 1://根据URL加载的内容
			activity.parseSquareItems();
			activity.shownItems.clear();
			activity.shownItems.addAll(activity.items);
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			//清空checkbox选择
			activity.selectedIds.clear();
			break;
		case 2://删除成功
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
