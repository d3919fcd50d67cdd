/*
 * Adds progress reports to StringCallback, so FileDownloader can send byte counts during a
 * download and its final status through onResult.
 */
package com.calviza.net;

public abstract class DownloadListener implements
		StringCallback {
	public abstract void onProgress(int max, int progress);
}
