/*
 * Adapter for the JieGhost list that shows one row per found ghost. Row position is mapped through
 * the owner's ghostIndices, and that ghost index then selects the image from GameState.ghostImages
 * and the name and trait text from two string arrays. Views are recycled through a GhostItemHolder
 * kept in each row's tag.
 */
package com.dm.ghost.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import game.GameState;
import com.selnedor.activity.R;

final class GhostAdapter extends BaseAdapter {
	final JieGhost ghost;

	GhostAdapter(JieGhost owner) {
		this.ghost = owner;
	}

	@Override
	public final int getCount() {
		// Only the first count entries of ghostIndices are filled, so the list never reads past
		// them.
		return this.ghost.count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// On a recycled view, this fresh holder is replaced by the one stored in the tag, so
		// findViewById runs only when a row is inflated.
		GhostItemHolder holder = new GhostItemHolder(this.ghost);
		if (view == null) {
			view = this.ghost.getLayoutInflater().inflate(R.layout.bdghost_value, null);
			holder.nameText = (TextView) view.findViewById(R.id.ghost_name);
			holder.ghostImage = (ImageView) view.findViewById(R.id.ghost);
			holder.hintText = (TextView) view.findViewById(R.id.ghost_tedian);
			view.setTag(holder);
		} else {
			holder = (GhostItemHolder) view.getTag();
		}
		// The old bitmap is cleared and the texts are hidden before the new ghost is bound.
		holder.ghostImage.setImageBitmap(null);
		holder.nameText.setVisibility(View.GONE);
		holder.hintText.setVisibility(View.GONE);
		holder.ghostImage.setImageResource(GameState.ghostImages[this.ghost.ghostIndices[position]]);
		holder.nameText.setVisibility(View.VISIBLE);
		holder.hintText.setVisibility(View.VISIBLE);
		// The same ghost index is used for the image and for both string arrays, so ghost_name and
		// ghost_tedian must keep the order of GameState.ghostImages.
		holder.nameText.setText(this.ghost.getResources().getStringArray(R.array.ghost_name)[this.ghost.ghostIndices[position]]);
		holder.hintText.setText(this.ghost.getResources().getStringArray(R.array.ghost_tedian)[this.ghost.ghostIndices[position]]);
		return view;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Every row is disabled, so the list only displays entries and none can be selected.
		return false;
	}
}
