/*
 * Routes debug and error messages to android.util.Log. Each log tag is built from the calling
 * class, method and line, found through DeviceUtils.getCallerElement. The public static flags
 * switch each level on or off, and a non-null sink stops output. When tag is not empty, it is
 * prefixed to each generated log tag.
 */
package com.app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志处理类，所有日志通过此类统一处理
 * 
 */
public final class AppLog {
	public static LogSink sink = null;
	public static String tag = "";
	public static boolean debugEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean traceEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean verboseEnabled = true;
	public static boolean assertEnabled = true;

	/**
	 * 格式化调用堆栈元素
	 */
	private static String formatCaller(StackTraceElement caller) {
		String cn = caller.getClassName();
		// Class.method(L:10)
		cn = String.format("%s.%s(L:%d)", cn.substring(cn.lastIndexOf(".") + 1),
				caller.getMethodName(), caller.getLineNumber());
		if (!TextUtils.isEmpty(tag)) {
			cn = tag + ":" + cn;
		}
		return cn;
	}

	public static void debug(String msg) {
		if (debugEnabled) {
			// getCallerElement reads a fixed stack depth, so the reported caller is right only
			// when debug is called directly by the code being logged.
			StackTraceElement caller = DeviceUtils.getCallerElement();
			String callerTag = formatCaller(caller);
			// LogSink 没有回调方法，设置了它时不输出日志
			if (sink == null) {
				Log.d(callerTag, msg);
			}
		}
	}

	public static void error(String msg, Throwable e) {
		if (errorEnabled) {
			StackTraceElement caller = DeviceUtils.getCallerElement();
			String callerTag = formatCaller(caller);
			// LogSink 没有回调方法，设置了它时不输出日志
			if (sink == null) {
				Log.e(callerTag, msg, e);
			}
		}
	}
}
