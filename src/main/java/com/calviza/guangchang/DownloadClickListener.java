/*
 * Dialog button listener that starts a FileDownloader for its url into the activity's tempDir and
 * reports progress through an ApkDownloadListener.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

import com.calviza.net.FileDownloader;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final xiangqing_new activity;
	/** 下载地址*/
	private final String downloadUrl;

	DownloadClickListener(xiangqing_new activity, String url) {
		this.activity = activity;
		this.downloadUrl = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// Any exception while creating or starting the download is ignored, so a failure shows
			// nothing to the user.
			new FileDownloader(
					new ApkDownloadListener(DownloadClickListener.this,
							DownloadClickListener.this.downloadUrl),
					downloadUrl, activity.tempDir).start();
		} catch (Exception e) {
		}
	}
}
