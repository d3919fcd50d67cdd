/*
 * Holds the four views of one comment row; CommentListAdapter fills it in getView and stores it as
 * the row's tag.
 */
package com.calviza.guangchang;

import android.widget.CheckBox;
import android.widget.TextView;

//留言列表viewholder
final class CommentListHolder {

	//所属adapter
	final CommentListAdapter adapter;
	//留言对象
	TextView userLabel;
	//留言时间
	TextView timeText;
	//留言内容
	TextView contentText;
	//选择
	CheckBox checkBox;
	//构造方法
	CommentListHolder(CommentListAdapter adapter)
	{
		super();
		this.adapter=adapter;
	}
}
