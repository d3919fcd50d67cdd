/*
 * Grid adapter for the wodetiezi screen. It shows each entry of shownItems as a square image cell
 * with a checkbox and records checked items in owner.selectedIds, keyed by the id as a string. The
 * adapter is also the checkbox listener and reads the item id back from the checkbox tag.
 */
package com.calviza.guangchang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.buffer.SquareItem;

final class SquareAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

	final wodetiezi owner;

	SquareAdapter(wodetiezi owner) {
		this.owner = owner;
	}

	/**
	 * 获取表格的条数
	 */
	@Override
	public final int getCount() {
		return owner.shownItems.size();
	}

	/**
	 * 返回位置本身作为数据项
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the position rather than the SquareItem, so callers must look items up in
		// shownItems.
		return position;
	}

	/**
	 * 以位置作为条目ID
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 每次都重新加载条目布局，不复用convertView
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater factory = LayoutInflater.from(owner);
		/**
		 * 此界面调用的是表格的xml文件，此处获得它的布局样式
		 */
		convertView = factory.inflate(R.layout.wode_item_tiezi, null);

		final ViewHolder holder = new ViewHolder(this);

		holder.itemLayout = (RelativeLayout) convertView
				.findViewById(R.id.frag_item_zuire_rl);
		holder.image = (ImageView) convertView
				.findViewById(R.id.img_tupian);
		holder.checkBox = (CheckBox) convertView
				.findViewById(R.id.wodetz_cbx);

		convertView.setTag(holder);

		// The cell is half the screen width less 10 px on each side, e.g. a 720-wide screen gives
		// 350x350.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(owner.screenWidth / 2 - 10, owner.screenWidth / 2 - 10);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		holder.itemLayout.setLayoutParams(params);
		

		owner.imageLoader.display(holder.image, owner.shownItems.get(position).getImageUrl());

		
		final SquareItem item = owner.shownItems.get(position);
		// The tag holds the boxed id that onCheckedChanged casts back to Integer.
		holder.checkBox.setTag(item.getId());
		// setChecked runs before the listener is attached, so restoring the state does not trigger
		// onCheckedChanged.
		holder.checkBox.setChecked(owner.selectedIds.containsKey(item.getId() + ""));
		holder.checkBox.setOnCheckedChangeListener(this);
		return convertView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = (Integer) buttonView.getTag();
		if (isChecked) {
			// String key with Integer value, e.g. id 42 is stored as "42" mapped to 42, matching
			// the containsKey check in getView.
			owner.selectedIds.put(id + "", id);
		} else {
			owner.selectedIds.remove(id + "");
		}
	}
}
