/*
 * Holds the views of one DetailByIdAdapter row. getView fills the comment fields, the like,
 * dislike and share layouts, and the header views. onClick uses a fresh instance as scratch
 * storage for views it reads back from tags.
 */
package com.calviza.guangchang;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 评论的ViewHolder
final class CommentHolder {
	
	final DetailByIdAdapter adapter;
	
	CommentHolder(DetailByIdAdapter adapter) {
		this.adapter = adapter;
	}
	
	// Fields: 评论区
	ImageView userLogoImage;
	TextView userIdText;
	TextView contentText;

	// Buttons
	LinearLayout likeLayout;
	LinearLayout dislikeLayout;
	LinearLayout shareLayout;
	
	// Header
	LinearLayout headerLayout;
	LinearLayout replyLayout;
	ImageView pictureImage;
	ImageView avatarImage;
	TextView bodyText;
	TextView headerUserIdText;
	TextView likeCountText;
	TextView dislikeCountText;
}
