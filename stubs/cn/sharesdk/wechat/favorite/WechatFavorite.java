// Stand-in for ShareSDK, a third-party social sharing service that can't be had here.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite {

	public static final String NAME = "WechatFavorite";

	public static class ShareParams extends Platform.ShareParams {
	}
}
