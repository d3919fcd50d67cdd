/*
 * Positive-button action of the delete dialog: joins the checked comment ids with commas and sends
 * them to the deletecomment endpoint, with DeleteCallback reporting completion.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

import java.util.Iterator;

import com.calviza.net.AppConfig;
import com.calviza.net.UrlFetcher;

//删除确认接口
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	//所在的留言activity
	final wodeliuyan activity;
	//构造方法
	DeleteConfirmListener(wodeliuyan activity)
	{
		super();
		this.activity=activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//点击确认后，拼接所选ID
		int deleteId;
		Iterator it=activity.selectedIds.keySet().iterator();
		String ids="";
		Object value;
		for (int i=0;i<activity.selectedIds.size();i++)
		{
			value=it.next();
			deleteId=(Integer)activity.selectedIds.get(value);
			// Only the last id gets no trailing comma; checking 3 and 7 gives "3,7", in HashMap
			// iteration order. wodeliuyan only opens this dialog when selectedIds has entries.
			if (i==activity.selectedIds.size()-1)
			{
				ids+=deleteId;
			}
			else {
				ids+=(deleteId+",");
			}
		}
		//diao用删除接口，并提示用户
		String url=AppConfig.selectUrl+"deletecomment.do?id="+ids;
		
		System.out.println(url);
		UrlFetcher fetcher=new UrlFetcher(url,new DeleteCallback(this),2);
		fetcher.start();
	}

}
