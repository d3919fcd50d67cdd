/*
 * Applies results for wodeliuyan on the main thread. Code 1 rebuilds the list from the parsed JSON
 * and clears the checked ids. Code 2 (delete done) refetches the comment URL, whose reply returns
 * as code 1, and shows a toast. Every message hides the progress bar.
 */
package com.calviza.guangchang;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calviza.net.UrlFetcher;

final class MyCommentHandler extends Handler {

	//所在的留言页面
	final wodeliuyan activity;
	//构造方法
	MyCommentHandler(wodeliuyan activity)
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
			activity.loadComments();
			activity.comments.clear();
			activity.comments.addAll(activity.newComments);
			activity.newComments.clear();
			activity.adapter.notifyDataSetChanged();
			//清空checkbox选择
			activity.selectedIds.clear();
			break;
		case 2://删除成功
			//重新加载留言
			UrlFetcher fetcher=new UrlFetcher(activity.url,activity,1);
			fetcher.start();
				Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
	
}
