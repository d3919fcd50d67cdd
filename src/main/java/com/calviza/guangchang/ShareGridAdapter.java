/*
 * Supplies the share grid's cells, one per entry in iconResIds. Each cell shows
 * iconNames[position] as its label and the matching resource as its icon background. Cells are
 * recycled through a GridItemHolder kept in the view tag.
 */
package com.calviza.guangchang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ShareGridAdapter extends BaseAdapter {

	final new_share_main activity;
	
	ShareGridAdapter(new_share_main activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.iconResIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the position; clicks are resolved by position in the listener.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GridItemHolder holder = null;
		
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.new_share_grid_item, parent, false);
			
			holder = new GridItemHolder(this, (byte) 0);
			holder.label = (TextView) view.findViewById(R.id.new_share_logo_txt);
			holder.icon = (ImageView) view.findViewById(R.id.new_share_logo_pic);
			
			view.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		
		// iconNames must have at least as many entries as iconResIds, since getCount counts the
		// latter.
		holder.label.setText(activity.iconNames[position]);
		holder.icon.setBackgroundResource(activity.iconResIds[position]);
		
		return view;
	}
}
