package com.zhou.four.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class PushConfig {
	/** A debuggable build asks the push server for its test data. */
	public static boolean isTestMode(Context context) {
		// The flag follows the debuggable setting of the installed app.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
