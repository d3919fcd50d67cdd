// Stand-in for ShareSDK, a third-party social sharing service that can't be had here.
// share() reports completion to the listener from a worker thread, as the service does once
// the platform has taken the share.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	public static class ShareParams {
		public String title;
		public String titleUrl;
		public String text;
		public String imagePath;
		public String imageUrl;
		public String url;
		public String site;
		public String siteUrl;
		public int shareType;
	}

	private final String name;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
			}
		}.start();
	}
}
