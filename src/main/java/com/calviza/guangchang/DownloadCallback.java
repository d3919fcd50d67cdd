/*
 * Reports a file download for DownloadConfirmListener. Progress updates replace a single
 * notification, and a result starting with ok: opens the downloaded package from the activity's
 * temp directory.
 */
package com.calviza.guangchang;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calviza.net.DownloadListener;

import java.lang.reflect.Method;

final class DownloadCallback extends DownloadListener {
	final DownloadConfirmListener parent;
	private final String url;

	DownloadCallback(DownloadConfirmListener parent, String url) {
		super();
		this.parent = parent;
		this.url = url;
	}

	@Override
	public final void onProgress(int max, int progress) {
		try {
			Notification notification;
			NotificationManager manager = (NotificationManager) parent.activity
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notification = new Notification(R.drawable.ic_launcher,
					"下载进度", System.currentTimeMillis());
			Context context = parent.activity.getApplicationContext();
			CharSequence contentTitle = "下载进度";
			// The product is widened to long before dividing so that large counts do not overflow,
			// e.g. progress 512 of max 2048 gives 25%.
			CharSequence contentText = (int) ((long) progress * 100 / max) + "%";
			Intent notificationIntent = new Intent(parent.activity,
					MainActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(
					parent.activity, 0, notificationIntent, 0);
			notification = Notification.Builder.recoverBuilder(context, notification)
					.setContentTitle(contentTitle).setContentText(contentText)
					.setContentIntent(contentIntent).build();
			// Notification id 1 makes each update replace the previous one.
			manager.notify(1, notification);
			if (manager != null) {
				// 展开通知栏
				Method expand = manager.getClass().getMethod("expand");
				expand.invoke(manager);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onResult(String result) {
		if (result.startsWith("ok:")) {
			String filename = result.substring(3);
			// The file name is the url's last path segment, e.g. a/b/app.apk gives app.apk, and it
			// is opened as an Android package archive.
			String[] parts = url.split("/");
			String name = parts[parts.length - 1];
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + parent.activity.tempDir
					+ "/" + name), "application/vnd.android.package-archive");
			parent.activity.startActivity(intent);
		}
	}
}
