/*
 * ShareSDK callback for share actions: completion is passed to the activity's handler as message
 * 1, while onError and onCancel do nothing.
 */
package com.calviza.guangchang;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareListener implements PlatformActionListener {

	final new_share_main activity;
	
	ShareListener(new_share_main activity) {
		this.activity = activity;
	}
	
	// 回调信息，可以在这里获取详细的分享内容和分享状态信息
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {   
		// Set before sending, so the message handler finds this platform's name.
		activity.platformName = plat.getName();
		activity.handler.sendEmptyMessage(1);  
	}
	
	@Override
	public void onError(Platform plat, int action, Throwable t) {

	}
	
	@Override
	public void onCancel(Platform plat, int action) {

	}
}
