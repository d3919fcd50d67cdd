package com.calviza.guangchang;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 1 shows a success toast naming the platform stored in platformName. Other codes are
 * ignored.
 */
final class ShareHandler extends Handler {

	final new_share_main activity;
	
	ShareHandler(new_share_main activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				Toast.makeText(activity,
						activity.platformName + "分享成功", Toast.LENGTH_LONG).show(); 
			}
			break;
		}
	}
}
