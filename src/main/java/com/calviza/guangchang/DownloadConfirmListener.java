/*
 * On the dialog's confirm click, starts downloading the url into the activity's temp directory,
 * with a DownloadCallback reporting progress and result; any exception thrown while starting is
 * ignored.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

import com.calviza.net.FileDownloader;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final xiangqing_newid activity;
	private final String url;

	DownloadConfirmListener(xiangqing_newid activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			new FileDownloader(new DownloadCallback(this, this.url), this.url,
					activity.tempDir).start();
		} catch (Exception e) {
		}
	}
}
