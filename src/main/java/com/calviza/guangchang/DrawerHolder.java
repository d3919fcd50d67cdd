/*
 * Caches the views of one drawer row so DrawerAdapter can rebind a recycled row through its tag
 * without repeating findViewById.
 */
package com.calviza.guangchang;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * 服务于MainActivity的侧边栏ViewHolder
 */
final class DrawerHolder {
	
	final DrawerAdapter adapter;
	
	DrawerHolder(DrawerAdapter adapter) {
		this.adapter = adapter;
	}
	
	LinearLayout listLayout;
	ImageView avatarImage;
	TextView userIdText;
	ImageButton myButton;
}
