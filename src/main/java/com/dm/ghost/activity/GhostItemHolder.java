/*
 * Caches the name, image and trait views of one ghost row so that GhostAdapter can rebind a
 * recycled view without looking them up again.
 */
package com.dm.ghost.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class GhostItemHolder {
	TextView nameText;
	ImageView ghostImage;
	TextView hintText;
	final JieGhost ghost;

	GhostItemHolder(JieGhost owner) {
		this.ghost = owner;
	}
}
