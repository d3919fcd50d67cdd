/*
 * Holds the views of one list row for CommentAdapter. getView fills every field from the inflated
 * layout, while onClick fills a few from tags as scratch.
 */
package com.calviza.guangchang;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CommentViewHolder {
	final CommentAdapter adapter;

	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView userIdText;
	TextView contentText;

	LinearLayout likeLayout;
	LinearLayout unlikeLayout;
	LinearLayout shareLayout;

	LinearLayout infoLayout;
	LinearLayout pictureLayout;
	ImageView pictureImage;
	ImageView userAvatar;
	TextView detailUserId;
	TextView detailContent;

	TextView likeCount;
	TextView unlikeCount;
}
