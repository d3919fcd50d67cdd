/*
 * Handles taps on drawer buttons: the button tag holds the row position, 1 opens wodetiezi and 2
 * opens wodeliuyan. The drawer closes after every tap, including other positions, which open
 * nothing.
 */
package com.calviza.guangchang;

import android.content.Intent;
import android.view.View;

/*
 * 我的话题和留言事件
 */
final class DrawerItemClickListener implements View.OnClickListener {
	
	final DrawerAdapter adapter;
	
	DrawerItemClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (position == 1) {
			// 我的帖子
			Intent intent = new Intent(adapter.activity, wodetiezi.class);
			adapter.activity.startActivity(intent);
		} else if (position == 2) {
			// 我的留言
			Intent intent = new Intent(adapter.activity, wodeliuyan.class);
			adapter.activity.startActivity(intent);
		}
		
		adapter.activity.drawerLayout.closeDrawer(adapter.activity.leftDrawer);
	}
}
