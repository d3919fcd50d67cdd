/*
 * Callback taking a result id. Id 2 is ignored; any other id posts a SyncSuccessToast to the main
 * looper, so the toast runs on the UI thread whatever thread calls onDone.
 */
package com.calviza.guangchang;

import android.os.Handler;

import com.calviza.net.IdCallback;

final class SyncListener implements IdCallback {
	
	final new_share_main activity;
	
	SyncListener(new_share_main activity) {
		this.activity = activity;
	}
	
	@Override
    public void onDone(int id){
    	if (id == 2) {
    		// 出错了, 不提示
    		return;
    	} else {
    		Handler handler = new Handler(activity.getMainLooper());
    		handler.post(new SyncSuccessToast(this));
    	}
    }
}
