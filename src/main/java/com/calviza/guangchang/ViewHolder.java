/*
 * Holds the three views of one SquareAdapter cell; a new one is created in each getView call and
 * set as the inflated view's tag.
 */
package com.calviza.guangchang;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 列表条目中的控件
 * 
 */
final class ViewHolder {
	RelativeLayout itemLayout;
	ImageView image;
	CheckBox checkBox;

	final SquareAdapter adapter;

	ViewHolder(SquareAdapter adapter) {
		this.adapter = adapter;
	}

}
