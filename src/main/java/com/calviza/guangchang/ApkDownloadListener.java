/*
 * Download callbacks for the APK fetch that DownloadClickListener starts. Progress updates a
 * single notification that opens MainActivity. A finished download opens the package installer
 * view on the file in the activity's tempDir. The file name comes from the last segment of the
 * url, not from the reported path.
 */
package com.calviza.guangchang;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Method;

final class ApkDownloadListener extends com.net.DownloadListener {
	final DownloadClickListener clickListener;
	private final String url;

	ApkDownloadListener(DownloadClickListener clickListener,
			String url) {
		this.clickListener = clickListener;
		this.url = url;
	}

	@Override
	public final void onProgress(int max, int current) {
		try {
			NotificationManager service = (NotificationManager) clickListener.activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notify = new Notification(R.drawable.ic_launcher,
					"下载进度", System.currentTimeMillis());
			Context appContext = clickListener.activity
					.getApplicationContext();
			CharSequence contentTitle = "下载进度";
			// Widened to long before multiplying so large byte counts do not overflow; e.g.
			// current 512 of max 2048 shows 25%. A max of 0 throws, and the catch below absorbs
			// it.
			CharSequence contentText = (long) current * 100 / max + "%";
			Intent notificationTarget = new Intent(
					clickListener.activity, MainActivity.class);
			PendingIntent pendingTarget = PendingIntent.getActivity(
					clickListener.activity, 0, notificationTarget, 0);
			notify = Notification.Builder.recoverBuilder(appContext, notify)
					.setContentTitle(contentTitle).setContentText(contentText)
					.setContentIntent(pendingTarget).build();
			// Id 1 is reused, so each update replaces the same notification.
			service.notify(1, notify);
			if (service != null) {
				// 通过反射展开通知栏
				Method expand;
				// expand is looked up by reflection; if it is absent, the exception falls into the
				// empty catch.
				expand = service.getClass().getMethod("expand");
				expand.invoke(service);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFinished(String localPath) {
		// Only results prefixed with ok: are handled; any other result is ignored.
		if (localPath.startsWith("ok:")) {
			localPath = localPath.substring(3);
			String[] parts = url.split("/");
			// Replaces the stripped path with the url's last segment, e.g. a url ending in
			// /a/app.apk yields app.apk.
			localPath = parts[parts.length - 1];
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + clickListener.activity.tempDir + "/" + localPath),
					"application/vnd.android.package-archive");
			clickListener.activity.startActivity(intent);
		}
	}
}
