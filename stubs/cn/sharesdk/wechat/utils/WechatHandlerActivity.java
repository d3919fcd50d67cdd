// Stand-in for ShareSDK's WeChat callback activity, part of a third-party social sharing service
// that can't be had here. WeChat's request comes as the intent's extras: EXTRA_REQUEST names it
// (REQUEST_GET or REQUEST_SHOW) and EXTRA_MESSAGE holds the WXMediaMessage (Serializable).
// The activity hands the message on and closes, as the service's does.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	public static final String EXTRA_REQUEST = "wx_request";
	public static final String EXTRA_MESSAGE = "wx_message";
	public static final String REQUEST_GET = "get";
	public static final String REQUEST_SHOW = "show";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = (WXMediaMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
		String request = intent.getStringExtra(EXTRA_REQUEST);
		if (REQUEST_GET.equals(request)) {
			onGetMessageFromWXReq(msg);
		} else if (REQUEST_SHOW.equals(request)) {
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
