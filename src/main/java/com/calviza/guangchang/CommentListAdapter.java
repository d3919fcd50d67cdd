/*
 * Feeds wodeliuyan's comments list into its ListView, inflating one row per position, and sends
 * row events back to the activity. A checkbox change adds or removes that comment's id in
 * selectedIds. A tap on the target label opens xiangqing_newid for the comment's valueId.
 */
package com.calviza.guangchang;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.buffer.CommentItem;

//留言列表的Adapter
final class CommentListAdapter extends BaseAdapter implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	//留言activity
	final wodeliuyan activity;
	
	//初始化留言列表
	CommentListAdapter(wodeliuyan activity)
	{
		super();
		this.activity=activity;
	}
	
	@Override
	public final int getCount() {
		// Reads the activity's list directly, so notifyDataSetChanged must follow every change to
		// comments, as MyCommentHandler does.
		return activity.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return  position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		 view=LayoutInflater.from(activity).inflate(R.layout.wode_liuyan_item, null);
		CommentListHolder holder=new CommentListHolder(this);
		holder.userLabel=(TextView)view.findViewById(R.id.wodely_wangyou);
		holder.timeText=(TextView)view.findViewById(R.id.wodely_txt_time);
		holder.contentText=(TextView)view.findViewById(R.id.wodely_txt_neirong);
		holder.checkBox=(CheckBox)view.findViewById(R.id.wodely_cbx);
		view.setTag(holder);
		
		//加载数据
		CommentItem comment=activity.comments.get(position);
		
		//留言对象
		holder.userLabel.setText("给"+comment.targetName+"留言");
		holder.userLabel.setTag(comment.getValueId());
		holder.userLabel.setOnClickListener(this);
		//月，日
		holder.timeText.setText(comment.createTime.substring(4,6)+"月"+comment.createTime.substring(6,8)+"日");
		holder.contentText.setText(comment.content);
		
		//checkbox
		holder.checkBox.setTag(comment.getId());
		// The checked state is restored before the listener is attached, so setting it does not
		// write back into selectedIds; the lookup uses the id as a string key.
		holder.checkBox.setChecked(activity.selectedIds.containsKey(comment.getId()+""));
		holder.checkBox.setOnCheckedChangeListener(this);
		return view;
	}

	//checkbox选中事件
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		//取得checkbox的tag
		int tagValue=(Integer)buttonView.getTag();
		
		if (isChecked)
		{
			// The key is the id as text and the value is the same id boxed, for example "42" → 42;
			// checking the same row again overwrites the entry instead of adding one.
			activity.selectedIds.put(tagValue+"", tagValue);
		}
		else
		{
			activity.selectedIds.remove(tagValue+"");
		}
		
		
	}

	@Override
	public final void onClick(View v) {
		//点击留言对象：直接进入到详细界面
		int postId = (Integer) v.getTag();
		//跳转页面，传值
		Intent intent = new Intent(activity, xiangqing_newid.class);
		// The extra carries the valueId stored in the label's tag by getView, not the comment's
		// own id.
		intent.putExtra("valueid", postId);
		
		activity.startActivity(intent);
	}

}
