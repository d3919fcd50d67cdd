/*
 * Caches one row's child views, including the cross-linked like and unlike buttons, stored as the
 * row's tag so getView looks them up only once.
 */
package com.zalvovel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ZuiXinHolder
{
  LinearLayout infoButton;
  TextView infoCount;
  RelativeLayout layout;
  LinearLayout likeButton;
  TextView likeCount;
  LinearLayout unlikeButton;
  TextView unlikeCount;
  ImageView avatarView;
  TextView descriptionView;
  TextView userIdView;
  ImageView photoView;
  LinearLayout shareButton;
}
