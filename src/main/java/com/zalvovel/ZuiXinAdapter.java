/*
 * Binds SquareItem rows into full-width square cells that show a photo, a caption, the sharer's
 * id, and like, dislike and comment counts, and handles the like, dislike, info and share buttons.
 * getView cross-links the like and dislike buttons through tags, so onClick can check the opposite
 * flag and update the matching count. Likes and dislikes are exclusive per item: each is recorded
 * by item id in "zan" or "cai", removes the id from the other file and adds to a running total in
 * the user file. A RatingSubmitter is started for each vote. The info button and row clicks open
 * xiangqing_new.
 */
package com.zalvovel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.buffer.SquareItem;
import com.image.loader.ImageLoader;
import com.calviza.guangchang.R;
import com.calviza.guangchang.xiangqing_new;
import com.calviza.net.AppConfig;
import com.calviza.net.RatingSubmitter;

import java.util.ArrayList;
import java.util.Map;

public final class ZuiXinAdapter extends BaseAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Overwritten by each getView call with the last bound row; onClick reads its item from view
	 * tags.
	 */
	String currentId;
	SquareItem currentItem;
	Context context;
	ImageLoader imageLoader;
	ArrayList<SquareItem> items;
	private final String likePrefName = "zan";
	SharedPreferences likePrefs;
	SharedPreferences.Editor likeEditor;
	String photoDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
			+ "jtemp/";
	String productName;
	int screenHeight;
	int screenWidth;
	String squareTempDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/square/temp/";
	private final String unlikePrefName = "cai";
	SharedPreferences unlikePrefs;
	SharedPreferences.Editor unlikeEditor;
	public static String userPrefsName = "user_ljdl";
	SharedPreferences userPrefs;
	SharedPreferences.Editor userEditor;

	/**
	 * context must be an Activity for the display-metrics cast; the editors are created once and
	 * shared by every click.
	 */
	public ZuiXinAdapter(Context context, ArrayList<SquareItem> items,
			String productName) {
		this.items = items;
		this.context = context;
		this.productName = productName;
		imageLoader = new ImageLoader(context);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		likePrefs = context.getSharedPreferences("zan", Context.MODE_PRIVATE);
		unlikePrefs = context.getSharedPreferences("cai", Context.MODE_PRIVATE);
		likeEditor = this.context.getSharedPreferences("zan", Context.MODE_PRIVATE).edit();
		unlikeEditor = this.context.getSharedPreferences("cai", Context.MODE_PRIVATE).edit();
		userPrefs = context.getSharedPreferences(
				ZuiXinAdapter.userPrefsName, Context.MODE_PRIVATE);
		userEditor = context.getSharedPreferences(
				ZuiXinAdapter.userPrefsName, Context.MODE_PRIVATE).edit();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup parent) {
		ZuiXinHolder zuixinholder;
		// A recycled view carries its holder as its plain tag, so findViewById runs only on first
		// inflation.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.main_frag_item_zuixin, null);
			zuixinholder = new ZuiXinHolder();
			zuixinholder.layout = ((RelativeLayout) view
					.findViewById(R.id.frag_item_zuixin_rl));
			zuixinholder.likeButton = ((LinearLayout) view
					.findViewById(R.id.ll_dianzan));
			zuixinholder.unlikeButton = ((LinearLayout) view
					.findViewById(R.id.ll_cai));
			zuixinholder.infoButton = ((LinearLayout) view
					.findViewById(R.id.ll_xinxi));
			zuixinholder.shareButton = ((LinearLayout) view
					.findViewById(R.id.ll_fenxiang));
			zuixinholder.photoView = ((ImageView) view
					.findViewById(R.id.img_tupian));
			zuixinholder.avatarView = ((ImageView) view
					.findViewById(R.id.img_userlogo));
			zuixinholder.likeCount = ((TextView) view
					.findViewById(R.id.txt_zan_num));
			zuixinholder.unlikeCount = ((TextView) view
					.findViewById(R.id.txt_cai_num));
			zuixinholder.infoCount = ((TextView) view
					.findViewById(R.id.txt_xinxi_num));
			zuixinholder.descriptionView = ((TextView) view
					.findViewById(R.id.txt_item_xiaobian));
			zuixinholder.userIdView = ((TextView) view
					.findViewById(R.id.txt_item_userid));
			view.setTag(zuixinholder);
		} else {
			zuixinholder = (ZuiXinHolder) view.getTag();
		}
		// Each cell is a full-width square; a 1080 px screen gives 1080 by 1080.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ZuiXinAdapter.this.screenWidth, ZuiXinAdapter.this.screenWidth);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		zuixinholder.layout.setLayoutParams(params);

		currentItem = items.get(position);
		String photo = currentItem.getImageUrl();
		String avatar = currentItem.getAvatar();
		String zan = currentItem.getZan();
		String userId = currentItem.getUserId();
		String cai = currentItem.getCai();
		String description = currentItem.getDescription();
		currentId = (currentItem.getId() + "");

		Map<String, ?> likes = likePrefs.getAll();
		// An entry in "zan" means already liked, so c_islike false blocks a further like.
		if (likes.get(currentId) != null) {
			zuixinholder.likeButton.setTag(R.id.c_islike, Boolean.valueOf(false));
		} else {
			zuixinholder.likeButton.setTag(R.id.c_islike, Boolean.valueOf(true));
		}
		String informations = currentItem.getCommentCount()+"";
		zuixinholder.infoCount.setText(informations);

		Map<String, ?> unlikes = unlikePrefs.getAll();
		// The dislike flag sits on the unlike button; a "cai" entry makes it false.
		if (unlikes.get(currentId) != null) {
			zuixinholder.unlikeButton.setTag(R.id.c_isunlike, Boolean.valueOf(false));
		} else {
			zuixinholder.unlikeButton.setTag(R.id.c_isunlike, Boolean.valueOf(true));
		}
		zuixinholder.likeButton.setTag(R.id.c_list, currentItem);
		zuixinholder.unlikeButton.setTag(R.id.c_list, currentItem);
		zuixinholder.infoButton.setTag(R.id.c_list, currentItem);
		imageLoader.displayImage(zuixinholder.photoView, photo);
		// The fixed caption replaces descriptions that arrive as the strings "null" or "0".
		if ((description.equals("null")) || (description.equals("0"))) {
			zuixinholder.descriptionView.setText("编小二：好图");
		} else {
			zuixinholder.descriptionView.setText("编小二：" + description);
		}
		zuixinholder.userIdView.setText("网友" + userId + "分享:");
		zuixinholder.likeCount.setText(currentItem.getLikeCount()+"");
		zuixinholder.unlikeCount.setText(currentItem.getUnlikeCount()+"");
		zuixinholder.likeButton.setOnClickListener(this);
		// Action codes for onClick: 1 like, 2 dislike, 3 info, 4 share.
		zuixinholder.likeButton.setTag(1);
		zuixinholder.likeButton.setTag(R.id.c_likecount,
				zuixinholder.likeCount);
		// The like button points to the unlike button through c_like_ll, and the unlike button
		// points back through c_unlike_ll, so either click can read both flags.
		zuixinholder.likeButton.setTag(R.id.c_like_ll,
				zuixinholder.unlikeButton);
		zuixinholder.likeButton.setTag(R.id.c_unlikecount,
				zuixinholder.unlikeCount);
		zuixinholder.unlikeButton.setTag(2);
		zuixinholder.unlikeButton.setOnClickListener(this);
		zuixinholder.unlikeButton.setTag(R.id.c_likecount,
				zuixinholder.likeCount);
		zuixinholder.unlikeButton.setTag(R.id.c_unlikecount,
				zuixinholder.unlikeCount);
		zuixinholder.unlikeButton.setTag(R.id.c_unlike_ll,
				zuixinholder.likeButton);
		zuixinholder.infoButton.setTag(3);
		zuixinholder.infoButton.setOnClickListener(this);
		zuixinholder.shareButton.setTag(4);
		zuixinholder.shareButton.setTag(R.id.c_list, currentItem);
		zuixinholder.shareButton.setOnClickListener(this);
		return view;

	}

	@Override
	public final void onClick(View view) {
		Map<String, ?> userValues = userPrefs.getAll();
		// Scratch holder, filled only with the views pulled from the clicked button's tags.
		ZuiXinHolder zuixinholder = new ZuiXinHolder();
		SquareItem clickedItem = (SquareItem) view.getTag(R.id.c_list);
		switch ((Integer) view.getTag()) {

		case 3:
			Intent intent = new Intent(context, xiangqing_new.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("square", clickedItem);
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;

		case 1:
			int currentId = clickedItem.getId();
			zuixinholder.likeCount = ((TextView) view
					.getTag(R.id.c_likecount));
			Boolean islike = (Boolean) view.getTag(R.id.c_islike);
			zuixinholder.unlikeButton = ((LinearLayout) view
					.getTag(R.id.c_like_ll));
			// A like needs its own flag true and the linked unlike button's flag true, so an item
			// that is already liked or disliked is refused.
			if (islike == true) {
				if ((Boolean) zuixinholder.unlikeButton
						.getTag(R.id.c_isunlike) == true) {
					String countText;
					int oldCount;
					int likes_count;
					new RatingSubmitter("square", currentId, "zan").start();
					view.setTag(R.id.c_islike, Boolean.valueOf(false));
					countText = zuixinholder.likeCount.getText()+"";
					// The count is parsed from the displayed text, so "7" becomes 8; text that is
					// not an integer makes parseInt throw NumberFormatException.
					oldCount = Integer.parseInt(countText);
					likes_count =oldCount+1;
					zuixinholder.likeCount.setText(likes_count+"");
					clickedItem.setLikeCount(likes_count);
					// The rebind reads the new count from the item, and the id written to "zan"
					// below keeps the item marked as liked.
					notifyDataSetChanged();
					int likeTotal = 0;
					// A missing total starts at zero; the stored value must be an Integer for the
					// cast.
					if (userValues
							.get("user_ljdl") != null) {
						likeTotal = ((Integer) userValues
								.get("user_ljdl")).intValue();
					}
					userEditor.putInt("user_ljdl",
							likeTotal + 1);
					userEditor.commit();
					// Writing the id to "zan" and removing it from "cai" keeps the two files
					// exclusive for this item.
					likeEditor.putString(currentId+"",zuixinholder.likeCount.getText()+"");
					likeEditor.commit();
					unlikeEditor.remove(currentId+"");
					unlikeEditor.commit();
					String phrase = AppConfig.likePhrases[((int) (Math.random() * AppConfig.likePhrases.length))];
					Toast.makeText(this.context, phrase, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							this.context,
							"亲,已经踩过了,不能顶了哦!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this.context, "亲,已经顶过了,不能顶了",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Dislike mirrors like: it is allowed only when the item has been neither disliked nor
		// liked, and its total is kept under "user_ljcl".
		case 2:

			int dislikeItemId = clickedItem.getId();
			zuixinholder.unlikeCount = ((TextView) view
					.getTag(R.id.c_unlikecount));
			boolean isdislike = (Boolean) view
					.getTag(R.id.c_isunlike);
			zuixinholder.likeButton = ((LinearLayout) view
					.getTag(R.id.c_unlike_ll));
			if (isdislike == true) {
				if ((Boolean) zuixinholder.likeButton
						.getTag(R.id.c_islike) == true) {
					String countText = zuixinholder.unlikeCount
							.getText()
							+ "";
					int oldCount = Integer.parseInt(countText);
					int dislike = oldCount + 1;
					zuixinholder.unlikeCount
							.setText(dislike+"");
					// Here the count is updated before the rating request starts, the reverse of
					// the like path.
					new RatingSubmitter("square",dislikeItemId, "cai").start();
					clickedItem.setUnlikeCount(dislike);
					notifyDataSetChanged();
					view
							.setTag(R.id.c_isunlike, Boolean.valueOf(false));
					int dislikeTotal = 0;
					if (userValues
							.get("user_ljcl") != null) {
						dislikeTotal = ((Integer) userValues
								.get("user_ljcl")).intValue();
					}
					userEditor.putInt("user_ljcl",
							dislikeTotal + 1);
					userEditor.commit();
					// "cai" gets the new count under the id, and the id is removed from "zan", so
					// later binds block both buttons' votes.
					unlikeEditor.putString(dislikeItemId+ "",
							zuixinholder.unlikeCount.getText()+"");
					unlikeEditor.commit();
					likeEditor.remove(dislikeItemId+"");
					likeEditor.commit();
					// Math.random() is below 1, so the index stays inside a non-empty phrase
					// array.
					String phrase = AppConfig.unlikePhrases[((int) (Math.random() * AppConfig.unlikePhrases.length))];
					Toast.makeText(this.context, phrase, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.context, "已经顶过了,不能踩了哦!", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				zuixinholder.likeButton
						.setTag(R.id.c_isunlike, Boolean.valueOf(true));
				Toast.makeText(this.context, "亲,已经踩过了不能在踩哦!", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 4:
			// Sharing is handed to AppConfig with the row's item, taken from its c_list tag.
			AppConfig.shareImage(this.context, clickedItem);
			break;

		}
	}

	/**
	 * Unlike the info button, this also passes productname, and it takes the item by position from
	 * the list.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      Intent intent = new Intent(this.context, xiangqing_new.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("square", this.items.get(position));
      bundle.putString("productname", this.productName);
      intent.putExtras(bundle);
      this.context.startActivity(intent);
    }

}
