/*
 * Feeds the list on the xiangqing_newid screen: row 0 shows the post held in item with like,
 * dislike and share buttons, and each later row shows one CommentItem from comments. Button state
 * travels in view tags. getView gives each button a plain tag (1, 2 or 3) and keyed tags holding
 * the count views, the partner button and an 'allowed' flag taken from zanPrefs and caiPrefs, and
 * onClick reads them back. A successful vote raises the count, updates item, refreshes the list
 * and stores the vote in SharedPreferences, so a rebuilt row keeps it.
 */
package com.calviza.guangchang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.buffer.CommentItem;
import com.calviza.net.RatingSubmitter;
import com.calviza.net.AppConfig;

import java.util.Map;

final class DetailByIdAdapter extends BaseAdapter implements View.OnClickListener {
	
	final xiangqing_newid detailActivity;

	DetailByIdAdapter(xiangqing_newid detailActivity) {
		this.detailActivity = detailActivity;
	}

	/**
	 * The row count equals comments.size(), but index 0 is drawn as the post header, so
	 * comments.get(0) is never shown as a comment.
	 */
	@Override
	public int getCount() {
		return detailActivity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return detailActivity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row and holder are built on every call; convertView is not reused, so nothing from
		// an earlier binding carries over.
		View view = LayoutInflater.from(detailActivity).inflate
				(R.layout.frag_xiangqing_item, null);
		
		CommentHolder holder = new CommentHolder(this);
		
		// 评论区
		holder.userLogoImage = (ImageView) view.findViewById
				(R.id.xiangqing_liuyan_imguserlogo);
		holder.userIdText = (TextView) view.findViewById
				(R.id.xiangqing_liuyan_txt_userid);
		holder.contentText = (TextView) view.findViewById
				(R.id.xiangqing_liuyan_txt_neirong);
		
		// 赞则踩按钮
		holder.likeLayout = (LinearLayout) view.findViewById(R.id.xiangqing_ll_dianzan);				
		holder.dislikeLayout = (LinearLayout) view.findViewById(R.id.xiangqing_ll_cai);
		holder.shareLayout = (LinearLayout) view.findViewById
				(R.id.xiangqing_ll_fenxiang);
		holder.headerLayout = (LinearLayout) view.findViewById(R.id.xiangqing_llxx);
		holder.replyLayout = (LinearLayout) view.findViewById(R.id.xiangqing_lllt);
		
		holder.pictureImage = (ImageView) view.findViewById(R.id.xiangqing_img_tupian);
		holder.avatarImage = (ImageView) view.findViewById(R.id.xiangqing_img_user_logo);
		holder.bodyText = (TextView) view.findViewById(R.id.xiangqing_txt_neirong);
		holder.headerUserIdText = (TextView) view.findViewById(R.id.xiangqing_txt_userid);
		holder.likeCountText = (TextView) view.findViewById(R.id.xiangqing_txt_zan_num);
		holder.dislikeCountText = (TextView) view.findViewById(R.id.xiangqing_txt_cai_num);

		view.setTag(holder);

		// Row 0 hides the reply layout and shows the header, and the other branch does the
		// reverse, since both groups live in one layout.
		if (position == 0) {
			holder.replyLayout.setVisibility(View.GONE);
			holder.headerLayout.setVisibility(View.VISIBLE);
			
			holder.headerUserIdText.setText(detailActivity.item.getUserId());

			detailActivity.imageLoader.displayImage(holder.pictureImage, detailActivity.item.getImageUrl());
			holder.bodyText.setText(detailActivity.item.getContent());
			holder.likeCountText.setText(detailActivity.item.getLikeCount() + "");
			holder.dislikeCountText.setText(detailActivity.item.getUnlikeCount() + "");
			
			// 用来判断是否已经顶过或踩过
			String key = detailActivity.item.getId() + "";
			// A stored entry for the post id means the post was already liked, so the 'allowed'
			// flag c_islike becomes false; no entry gives true. The same rule sets c_isunlike from
			// caiPrefs below.
			if (detailActivity.zanPrefs.getAll().get(key) != null) 
				holder.likeLayout.setTag(R.id.c_islike, false);
			else 
				holder.likeLayout.setTag(R.id.c_islike, true);
			
			if (detailActivity.caiPrefs.getAll().get(key) != null) 
				holder.dislikeLayout.setTag(R.id.c_isunlike, false);
			else 
				holder.dislikeLayout.setTag(R.id.c_isunlike, true);
			
			// 点赞
			holder.likeLayout.setOnClickListener(this);
			// 让这个LinearLayout等于1
			holder.likeLayout.setTag(1);
			// 把计数和另一个按钮绑定进去, 以后好取出来
			holder.likeLayout.setTag(R.id.c_likecount, holder.likeCountText);
			// The dislike layout is stored so onClick can check its c_isunlike flag. Keyed tags
			// are separate from the plain tag, so setTag(1) does not erase them.
			holder.likeLayout.setTag(R.id.c_like_ll, holder.dislikeLayout);
			holder.likeLayout.setTag(R.id.c_unlikecount, holder.dislikeCountText);
			
			// 点踩
			holder.dislikeLayout.setTag(2);
			holder.dislikeLayout.setOnClickListener(this);
			holder.dislikeLayout.setTag(R.id.c_likecount, holder.likeCountText);
			holder.dislikeLayout.setTag(R.id.c_unlikecount, holder.dislikeCountText);
			// The like layout is stored under c_unlike_ll, mirroring c_like_ll, so a dislike click
			// can read the like button's c_islike flag.
			holder.dislikeLayout.setTag(R.id.c_unlike_ll, holder.likeLayout);
			
			// 分享
			holder.shareLayout.setTag(3);
			holder.shareLayout.setOnClickListener(this);
		} else {
			holder.replyLayout.setVisibility(View.VISIBLE);
			holder.headerLayout.setVisibility(View.GONE);
			
			// Non-zero positions index comments directly, e.g. position 3 shows comments.get(3).
			CommentItem comment = detailActivity.comments.get(position);
			
			// 显示评论区
			holder.userIdText.setText("网友" + comment.userName);
			holder.contentText.setText(comment.content);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Snapshot of userPrefs taken before any edit, used to read the running like and dislike
		// totals.
		Map<String, ?> userValues = detailActivity.userPrefs.getAll();
		// Scratch holder that only names the views pulled out of the clicked view's tags; it is
		// not attached to any row.
		CommentHolder holder = new CommentHolder(DetailByIdAdapter.this);

		// The plain tag set in getView picks the action: 1 like, 2 dislike, 3 share.
		switch ((Integer) v.getTag()) {
		case 1:
			// 第一项: 顶操作
			int itemId = detailActivity.item.getId();
			holder.likeCountText = (TextView) v.getTag(R.id.c_likecount);
			boolean islike = (Boolean) v.getTag(R.id.c_islike);
			holder.dislikeLayout = (LinearLayout) v.getTag(R.id.c_like_ll);

			// 还没有进行过顶操作
			if (islike) { 
				// 还没有进行踩操作
				if ((Boolean) holder.dislikeLayout.getTag(R.id.c_isunlike)) { 
					// A like goes through only when this button's c_islike and the partner's
					// c_isunlike are both still true. The rating is submitted before any local
					// state changes.
					new RatingSubmitter("square", itemId, "zan").start();                 		
					// Clearing c_islike on the clicked view sends a second tap to the
					// already-liked toast, even before the row is rebuilt.
					v.setTag(R.id.c_islike, false);
					// The new count comes from the displayed text, e.g. "12" becomes 13, so the
					// text must parse as an integer.
					int count = 1 + Integer.parseInt(holder.likeCountText.getText() + "");
					holder.likeCountText.setText(count + "");
					detailActivity.item.setLikeCount(count);
					notifyDataSetChanged();
					// 修改用户累计点赞信息
					int ljdl = 0;
					// A missing key starts the total at 0, so the first like stores 1; an existing
					// value must be an Integer.
					if (userValues.get("user_ljdl") != null) 
						ljdl = (Integer) userValues.get("user_ljdl");
					detailActivity.userEditor.putInt("user_ljdl", ++ljdl);
					detailActivity.userEditor.commit();
					// Storing the count under the post id makes getView set c_islike to false on
					// rebuilt rows. Removing the caiPrefs entry clears any stored dislike.
					detailActivity.zanEditor.putString(itemId + "", holder.likeCountText.getText() + "");
					detailActivity.zanEditor.commit();
					
					detailActivity.caiEditor.remove(itemId + "");
					detailActivity.caiEditor.commit();
					
					// Math.random() lies in [0,1), so the index runs from 0 to length-1; with 5
					// phrases, 0.97 picks index 4.
					String text = AppConfig.likePhrases[(int) (Math.random() * AppConfig.likePhrases.length)];
					Toast.makeText(detailActivity, text, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(detailActivity, "亲,已经踩过了,不能顶了哦!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(detailActivity, "亲,已经顶过了,不能顶了", Toast.LENGTH_LONG).show();
			}
			
			break;
		case 2:
			// 第二项: 踩操作
			int dislikeItemId = detailActivity.item.getId();
			holder.dislikeCountText = (TextView) v.getTag(R.id.c_unlikecount);
			boolean isUnlike = (Boolean) v.getTag(R.id.c_isunlike);
			holder.likeLayout = (LinearLayout) v.getTag(R.id.c_unlike_ll);
			
			if (isUnlike) {
				// 还没有踩过, 所以进行踩操作
				if ((Boolean) holder.likeLayout.getTag(R.id.c_islike)) { 
					// 还没有进行顶操作
					int count = 1 + Integer.parseInt(
							holder.dislikeCountText.getText() + "");
					// The dislike count is parsed and raised the same way, e.g. "3" becomes 4.
					// Here the rating is submitted after the text is updated.
					holder.dislikeCountText.setText(count + "");
					
					new RatingSubmitter("square", dislikeItemId, "cai").start();
					detailActivity.item.setUnlikeCount(count);
					notifyDataSetChanged();
					// Clearing c_isunlike blocks a repeat dislike on this view. The caiPrefs entry
					// below keeps that state for rebuilt rows, and the zanPrefs entry is removed.
					v.setTag(R.id.c_isunlike, false);
					// 修改用户累计踩数
					int ljcl = 0;
					// Same counting rule as user_ljdl: a missing value counts as 0, so the first
					// dislike stores 1.
					if (userValues.get("user_ljcl") != null) 
						ljcl = (Integer) userValues.get("user_ljcl");
					detailActivity.userEditor.putInt("user_ljcl", ++ljcl);
					detailActivity.userEditor.commit();
					
					detailActivity.caiEditor.putString(dislikeItemId + "", holder.dislikeCountText.getText() + "");
					detailActivity.caiEditor.commit();
					
					detailActivity.zanEditor.remove(dislikeItemId + "");
					detailActivity.zanEditor.commit();
					
					// The index runs from 0 to length-1, as for likePhrases.
					int index = (int) (Math.random() * AppConfig.unlikePhrases.length);
					String text = AppConfig.unlikePhrases[index];
					Toast.makeText(detailActivity, text, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(detailActivity, "已经顶过了,不能踩了哦!", Toast.LENGTH_LONG).show();
				}
			} else {
				// 在顶按钮上把 c_isunlike 标记为 true
				holder.likeLayout.setTag(R.id.c_isunlike, true);
				Toast.makeText(detailActivity, "亲,已经踩过了不能在踩哦!", Toast.LENGTH_LONG).show();
			}
			break;
		// Share passes the activity and the post to AppConfig.shareImage and reads no tags.
		case 3:
			// 分享
			AppConfig.shareImage(detailActivity, detailActivity.item);
			break;
		}
	}
}
