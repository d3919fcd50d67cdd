/*
 * Binds SquareItem rows into square cells that show a photo, a like count and a comment count, and
 * handles taps on them. Because one listener serves every row, getView stores the item, the like
 * and dislike flags and the count view as tags on the like button, and onClick reads them back. A
 * like is allowed only when the item id is in neither the "zan" nor the "cai" preference file. It
 * then starts a RatingSubmitter, raises the count, records the id in "zan" and adds to a running
 * total in the user file. The info button and row clicks open xiangqing_new with the item.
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

public final class ZuiReAdapter extends BaseAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Overwritten by each getView call with the last bound row; onClick takes its item from view
	 * tags instead.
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
	/**
	 * Names the per-user preferences file, and onClick also uses this string as the key for the
	 * running like total in that file.
	 */
	public static String userPrefsName = "user_ljdl";
	SharedPreferences userPrefs;
	SharedPreferences.Editor userEditor;

	/**
	 * context must be an Activity, because it is cast to read display metrics; the editors are
	 * created once here and reused for every click.
	 */
	public ZuiReAdapter(Context context, ArrayList<SquareItem> items,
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
		userPrefs = context.getSharedPreferences(ZuiReAdapter.userPrefsName, Context.MODE_PRIVATE);
		userEditor = context.getSharedPreferences(ZuiReAdapter.userPrefsName, Context.MODE_PRIVATE).edit();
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
	
		ZuiReHolder zuireholder;
		// A recycled view carries its holder as its plain tag, so findViewById runs only when a
		// row is first inflated.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.main_frag_item_zuire, null);

			zuireholder = new ZuiReHolder();
			zuireholder.layout = ((RelativeLayout) view
					.findViewById(R.id.frag_item_zuire_rl));
			zuireholder.likeButton = ((LinearLayout) view
					.findViewById(R.id.ll_dianzan));
			zuireholder.infoButton = ((LinearLayout) view
					.findViewById(R.id.ll_xinxi));
			zuireholder.photoView = ((ImageView) view
					.findViewById(R.id.img_tupian));
			zuireholder.likeCount = ((TextView) view
					.findViewById(R.id.txt_zan_num));
			zuireholder.infoCount = ((TextView) view
					.findViewById(R.id.txt_xinxi_num));
			view.setTag(zuireholder);
		} else {
			zuireholder = (ZuiReHolder) view.getTag();
		}

		// Each cell is a square of half the screen width less 10 px; a 1080 px screen gives 530 by
		// 530.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(ZuiReAdapter.this.screenWidth / 2) - 10,
				(ZuiReAdapter.this.screenWidth / 2) - 10);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		zuireholder.layout.setLayoutParams(params);

		currentItem = items.get(position);
		String photo = currentItem.getImageUrl();
		String avatar = currentItem.getAvatar();
		String zan = currentItem.getZan();
		String userId = currentItem.getUserId();
		String cai = currentItem.getCai();
		String description = currentItem.getDescription();
		currentId = currentItem.getId()+"";
		Map<String, ?> likes = likePrefs.getAll();
		// An entry in "zan" for this id means the item was already liked, so c_islike false blocks
		// another like and true allows it.
		if (likes.get(currentId) != null) {
			zuireholder.likeButton.setTag(R.id.c_islike, Boolean.valueOf(false));
		} else {
			zuireholder.likeButton.setTag(R.id.c_islike, Boolean.valueOf(true));
		}

		String informations = currentItem.getCommentCount() + "";
		zuireholder.infoCount.setText(informations);

		// this layout has no dislike button, so the dislike state is kept on the like button
		Map<String, ?> unlikes = unlikePrefs.getAll();
		if (unlikes.get(currentId) != null) {
			zuireholder.likeButton.setTag(R.id.c_isunlike, Boolean.valueOf(false));
		} else {
			zuireholder.likeButton.setTag(R.id.c_isunlike, Boolean.valueOf(true));
		}

		// Keyed tags carry the item, the flags and the count view to onClick, since the listener
		// has no other link to the row.
		zuireholder.likeButton.setTag(R.id.c_list, currentItem);
		imageLoader.displayImage(zuireholder.photoView, photo);

		zuireholder.likeCount.setText(currentItem.getLikeCount() + "");
		zuireholder.likeButton.setOnClickListener(this);
		// The unkeyed tag is the action code that onClick switches on: 1 is like and 2 is info.
		zuireholder.likeButton.setTag(1);
		zuireholder.likeButton.setTag(R.id.c_likecount,
				zuireholder.likeCount);
		zuireholder.infoButton.setTag(2);
		zuireholder.infoButton.setTag(R.id.c_list, currentItem);
		zuireholder.infoButton.setOnClickListener(this);
		return view;
	}

	/**
	 * The holder created here is scratch, not the row's own; only its likeCount is filled, from
	 * the button's tag.
	 */
	@Override
	public final void onClick(View view) {
		Map<String, ?> userValues = userPrefs.getAll();
		ZuiReHolder zuireHolder = new ZuiReHolder();
		SquareItem clickedItem = (SquareItem) view.getTag(R.id.c_list);
		// Info opens the detail screen without the productname extra, unlike onItemClick.
		switch ((Integer) view.getTag()) {
		case 2:
			Intent intent = new Intent(context, xiangqing_new.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("square", clickedItem);
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		case 1:
			int currentId = clickedItem.getId();
			zuireHolder.likeCount = ((TextView) view
					.getTag(R.id.c_likecount));
			Boolean islike = (Boolean) view.getTag(R.id.c_islike);
			// The like goes through only if both flags set at bind time are true, meaning the id
			// was in neither "zan" nor "cai".
			if (islike == true) {
				if ((Boolean) view.getTag(R.id.c_isunlike) == true) {
					String countText;
					int oldCount;
					int likes_count;

					// The count comes from the TextView text, so "12" becomes 13; text that is not
					// an integer makes parseInt throw NumberFormatException.
					new RatingSubmitter("square", currentId, "zan").start();
					view.setTag(R.id.c_islike, Boolean.valueOf(false));
					countText = zuireHolder.likeCount.getText()+ "";
					oldCount = Integer.parseInt(countText);
					likes_count = oldCount + 1;
					zuireHolder.likeCount.setText(likes_count+ "");
					clickedItem.setLikeCount(likes_count);
					// The rebind shows 13 from setLikeCount, and after the id is written to "zan"
					// below, later binds mark the item as liked.
					notifyDataSetChanged();
					int likeTotal = 0;
					// A missing total starts from zero; the stored value must be an Integer for
					// the cast to succeed.
					if (userValues.get("user_ljdl") != null) {
						likeTotal = ((Integer) userValues.get("user_ljdl"))
								.intValue();
					}
					userEditor.putInt("user_ljdl", likeTotal + 1);
					userEditor.commit();
					// "zan" stores the new count text under the item id, and the id is removed
					// from "cai", so the two files stay exclusive for this item.
					likeEditor.putString(currentId + "",zuireHolder.likeCount.getText() + "");
					likeEditor.commit();
					unlikeEditor.remove(currentId + "");
					unlikeEditor.commit();
					// Math.random() is below 1, so the index always falls inside the phrase array
					// when it has entries.
					String phrase = AppConfig.likePhrases[((int) (Math.random() * AppConfig.likePhrases.length))];
					Toast.makeText(this.context, phrase, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.context, "亲,已经踩过了,不能顶了哦!",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this.context, "亲,已经顶过了,不能顶了",
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Unlike the info button, this also passes productname to the detail screen.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent(this.context, xiangqing_new.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("square", this.items.get(position));
		bundle.putString("productname", this.productName);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
	}

}
