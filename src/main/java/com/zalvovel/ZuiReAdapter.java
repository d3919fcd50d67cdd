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

/**
 * Adapter for the two-column grid; each row has only a like button and a comment button.
 */
public final class ZuiReAdapter extends BaseAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener {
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

	public ZuiReAdapter(Context context, ArrayList<SquareItem> items,
			String productName) {
		this.items = items;
		this.context = context;
		this.productName = productName;
		imageLoader = new ImageLoader(context);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		screenHeight = localDisplayMetrics.heightPixels;
		screenWidth = localDisplayMetrics.widthPixels;
		likePrefs = context.getSharedPreferences("zan", 0);
		unlikePrefs = context.getSharedPreferences("cai", 0);
		likeEditor = this.context.getSharedPreferences("zan", 0).edit();
		unlikeEditor = this.context.getSharedPreferences("cai", 0).edit();
		userPrefs = context.getSharedPreferences(ZuiReAdapter.userPrefsName, 0);
		userEditor = context.getSharedPreferences(ZuiReAdapter.userPrefsName, 0).edit();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public final View getView(int paramInt, View view,
			ViewGroup paramViewGroup) {
	
		ZuiReHolder zuireholder;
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

		// Each cell is a square of half the screen width minus 10 px; e.g. 1080 px wide gives 530
		// x 530.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				(ZuiReAdapter.this.screenWidth / 2) - 10,
				(ZuiReAdapter.this.screenWidth / 2) - 10);
		// Rule 14 with -1 centres the cell horizontally.
		rl.addRule(14, -1);
		zuireholder.layout.setLayoutParams(rl);

		currentItem = items.get(paramInt);
		String photo = currentItem.getImageUrl();
		String avatar = currentItem.getAvatar();
		String zan = currentItem.getZan();
		String userId = currentItem.getUserId();
		String cai = currentItem.getCai();
		String description = currentItem.getDescription();
		currentId = currentItem.getId()+"";
		Map<String, ?> likes = likePrefs.getAll();
		// Tag true means a like is still allowed; a stored id means the item was already liked.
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

		zuireholder.likeButton.setTag(R.id.c_list, currentItem);
		imageLoader.displayImage(zuireholder.photoView, photo);

		zuireholder.likeCount.setText(currentItem.getLikeCount() + "");
		zuireholder.likeButton.setOnClickListener(this);
		// Plain tag 1 marks the like button and 2 marks the comment button in onClick.
		zuireholder.likeButton.setTag(1);
		zuireholder.likeButton.setTag(R.id.c_likecount,
				zuireholder.likeCount);
		zuireholder.infoButton.setTag(2);
		zuireholder.infoButton.setTag(R.id.c_list, currentItem);
		zuireholder.infoButton.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View paramView) {
		// A missing per-user total counts as 0.
		Map<String, ?> localMap = userPrefs.getAll();
		// A throwaway holder used only to hold the count view taken from the tag.
		ZuiReHolder zuireHolder = new ZuiReHolder();
		SquareItem currentItem1 = (SquareItem) paramView.getTag(R.id.c_list);
		switch ((Integer) paramView.getTag()) {
		case 2:
			Intent localIntent = new Intent(context, xiangqing_new.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("square", currentItem1);
			localIntent.putExtras(localBundle);
			context.startActivity(localIntent);
			break;
		case 1:
			int currentId = currentItem1.getId();
			zuireHolder.likeCount = ((TextView) paramView
					.getTag(R.id.c_likecount));
			Boolean islike = (Boolean) paramView.getTag(R.id.c_islike);
			if (islike == true) {
				// The dislike flag is read from this same button, since this layout keeps it
				// there.
				if ((Boolean) paramView.getTag(R.id.c_isunlike) == true) {
					String str;
					int i;
					int likes_count;

					new RatingSubmitter("square", currentId, "zan").start();
					paramView.setTag(R.id.c_islike, Boolean.valueOf(false));
					str = zuireHolder.likeCount.getText()+ "";
					// The on-screen count must be a plain integer or parseInt throws.
					i = Integer.parseInt(str);
					likes_count = i + 1;
					zuireHolder.likeCount.setText(likes_count+ "");
					currentItem1.setLikeCount(likes_count);
					notifyDataSetChanged();
					int gonggov = 0;
					if (localMap.get("user_ljdl") != null) {
						gonggov = ((Integer) localMap.get("user_ljdl"))
								.intValue();
					}
					userEditor.putInt("user_ljdl", gonggov + 1);
					userEditor.commit();
					// Recording the like removes any dislike record for the same id, so the two
					// files stay exclusive.
					likeEditor.putString(currentId + "",zuireHolder.likeCount.getText() + "");
					likeEditor.commit();
					unlikeEditor.remove(currentId + "");
					unlikeEditor.commit();
					String str1 = AppConfig.phrasesB[((int) (Math.random() * AppConfig.phrasesB.length))];
					Toast.makeText(this.context, str1, 1).show();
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

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Intent localIntent = new Intent(this.context, xiangqing_new.class);
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("square", this.items.get(paramInt));
		localBundle.putString("productname", this.productName);
		localIntent.putExtras(localBundle);
		this.context.startActivity(localIntent);
	}

}
