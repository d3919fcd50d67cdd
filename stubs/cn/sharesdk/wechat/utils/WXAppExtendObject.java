// Stand-in for ShareSDK's WeChat app-extension object, part of a third-party social sharing service
// that can't be had here.
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

public class WXAppExtendObject implements Serializable {

	public String extInfo;
}
