/*
 * Runnable posted by SyncListener that shows the success toast, using that listener's activity as
 * context.
 */
package com.calviza.guangchang;

import android.widget.Toast;

final class SyncSuccessToast implements Runnable {
	
	final SyncListener listener;
	
	SyncSuccessToast(SyncListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Toast.makeText(listener.activity, 
				"同步趣图广场成功", 
				Toast.LENGTH_LONG).show();
	}
}
