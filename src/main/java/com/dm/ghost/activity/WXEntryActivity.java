/*
 * Receives WeChat callbacks through ShareSDK's WechatHandlerActivity. A request from WeChat opens
 * this app's launcher screen. A shown message displays extInfo as a short toast, but only for
 * app-extension objects; other media are ignored.
 */
package com.dm.ghost.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// 打开本应用的启动界面
		 Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		 startActivity(iLaunchMyself);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();        
		} 
	}
}
