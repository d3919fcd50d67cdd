package com.zhou.four.task;

import android.os.Environment;
import android.util.Log;

public final class PushUtil {
	/** Where downloads are saved; ends with a separator. */
	public static String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/push/";

	public static void logDebug(String msg) {
		Log.d("push", msg);
	}
}
