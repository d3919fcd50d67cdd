/*
 * Binds the drawer's list: row 0 shows the profile layout with the activity's deviceId, and each
 * later row shows an image button drawn from menuIcons[position]. Rows are recycled through a
 * DrawerHolder kept as the view tag. Button rows get a DrawerItemClickListener, which reads the
 * position back from the button tag.
 */
package com.calviza.guangchang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DrawerAdapter extends BaseAdapter {
	
	final MainActivity activity;
	
	DrawerAdapter(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.menuIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.menuIcons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		DrawerHolder holder = null;
		
		// Views are inflated and looked up only for a fresh row; a recycled row already carries
		// its holder.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.home_listview_item, parent, false);
			
			holder = new DrawerHolder(this);
			holder.listLayout = (LinearLayout) view.findViewById(R.id.home_listview_ll);
			holder.avatarImage = (ImageView) view.findViewById(R.id.img_touxiang);
			holder.userIdText = (TextView) view.findViewById(R.id.txt_user_id);
			holder.myButton = (ImageButton) view.findViewById(R.id.btn_wode);
			
			view.setTag(holder);
		} else {
			holder = (DrawerHolder) convertView.getTag();
		}
		
		// Both branches set the visibility of both views, because a recycled row may arrive set up
		// as the other kind.
		if (position == 0) {
			holder.listLayout.setVisibility(View.VISIBLE);
			holder.myButton.setVisibility(View.GONE);
			holder.userIdText.setText(activity.deviceId);
		} else {
			holder.myButton.setVisibility(View.VISIBLE);
			holder.listLayout.setVisibility(View.GONE);
			holder.myButton.setBackgroundResource(activity.menuIcons[position]);
			holder.myButton.setTag(position);
			
			holder.myButton.setOnClickListener(new DrawerItemClickListener(this));
		}
		
		return view;
	}
}
