/*
 * Static device helpers: they measure free space on the storage holding a path, pick the stack
 * frame that AppLog uses for its tags, and install a TLS socket factory with platform default
 * trust as the HttpsURLConnection default. Failures are logged through AppLog.error instead of
 * being thrown.
 */
package com.app.util;

import android.os.StatFs;

import java.io.File;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class DeviceUtils {
	/**
	 * 获取某个路径所在存储还可以使用的字节数，失败时返回-1
	 */
	public static long getAvailableBytes(File dest) {
		// Stays -1 if any StatFs step throws.
		long available = -1l;
		try {
			StatFs stat = new StatFs(dest.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Block size times free blocks, e.g. 4096-byte blocks with 1000 available give
			// 4,096,000 bytes.
			available = blockSize * availableBlocks;
		} catch (Throwable e) {
			AppLog.error(e.getMessage(), e);
		}
		return available;
	}

	/**
	 * 获取调用者的堆栈元素，用于日志处理
	 */
	public static StackTraceElement getCallerElement() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		// Index 4 counts frames from the top of the current stack, so the element returned shifts
		// if the chain of calls leading here gets deeper.
		return stackTrace[4];
	}

	private static SSLSocketFactory sslSocketFactory;

	public static void useDefaultHttpsTrust() {
		/* 使用平台默认的证书校验创建ssl请求 */
		if (sslSocketFactory == null) {
			SSLContext sslContext;
			try {
				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, null, null);
				sslSocketFactory = sslContext.getSocketFactory();
			} catch (Throwable e) {
				AppLog.error(e.getMessage(), e);
			}
		}
		if (sslSocketFactory != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
		}
	}
}
