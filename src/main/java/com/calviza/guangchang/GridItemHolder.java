/*
 * Caches the icon and label views of one share-grid cell, together with the ShareGridAdapter it
 * belongs to.
 */
package com.calviza.guangchang;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder
{
	public ImageView icon;//item图标
	public TextView label;//标注
	//所属adapter
	final ShareGridAdapter adapter;
	
	private GridItemHolder(ShareGridAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	GridItemHolder(ShareGridAdapter adapter, byte marker)
	{
		this(adapter);
	}
	
}
