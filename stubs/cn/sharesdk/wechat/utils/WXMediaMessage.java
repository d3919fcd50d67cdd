// Stand-in for ShareSDK's WeChat message, part of a third-party social sharing service that can't
// be had here. Serializable so that an intent can carry it (see WechatHandlerActivity).
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

public class WXMediaMessage implements Serializable {

	public Serializable mediaObject;
}
