/*
 * Caches one row's child views, stored as the row's tag, so getView looks them up only once.
 */
package com.zalvovel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ZuiReHolder
{
	LinearLayout infoButton;
	TextView infoCount;
	RelativeLayout layout;
	LinearLayout likeButton;
	TextView likeCount;
	ImageView photoView;
}
