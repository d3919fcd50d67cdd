/*
 * Holds the shared endpoint base URLs that the request threads build on, two fixed phrase arrays,
 * and a helper that opens ShareSDK's one-key share dialog filled in from a SquareItem.
 */
package com.calviza.net;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.calviza.guangchang.R;

import com.buffer.SquareItem;

public final class AppConfig {
	public static String selectUrl = "http://service.example:9980/select/";
	public static String selectWwwUrl = "http://www.service.example:9980/select/";
	/**
	 * insertUrl is the base for every write request: CommentPoster, ImagePoster and
	 * RatingSubmitter each append their endpoint and query to it.
	 */
	public static String insertUrl = "http://www.service.example:8089/insert/";
	public static String[] unlikePhrases = { "踩，是一种责任", "警察来了，我也要踩！",
			"就算天塌下来也得踩！", "踩踩更健康。" };
	public static String[] likePhrases = { "顶,是一种责任", "顶,是一种义务", "顶，是一种风采",
			"顶,是一种品位", "顶,是一种追求", "顶,是一种态度", "顶,是一种奉献", "顶,是一种快乐",
			"顶,是一种光荣" };

	/**
	 * The SDK is initialised on every call before the dialog is built, and the item's URL serves
	 * as the title link, the shared link and the site link.
	 */
	public static void shareImage(Context context, SquareItem item) {

		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setNotification(R.drawable.logo_qutu, "趣图分享");
		oks.setTitle("我在使用" + item.getName());
		oks.setTitleUrl(item.getUrl());
		oks.setText("这个图好有趣！");
		oks.setImageUrl(item.getImageUrl());

		oks.setUrl(item.getUrl());

		oks.setComment("我正在玩" + item.getName());
		oks.setSite(item.getName());
		oks.setSiteUrl(item.getUrl());

		// 启动分享GUI
		oks.show(context);

	}
}
