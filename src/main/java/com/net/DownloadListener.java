package com.net;

/**
 * Download listener whose final status ("ok:<path>" or "f:...") arrives as onFinished.
 */
public abstract class DownloadListener extends com.calviza.net.DownloadListener {
	public abstract void onFinished(String result);

	/**
	 * Final, so subclasses only implement onFinished; the result is passed on unchanged.
	 */
	@Override
	public final void onResult(String result) {
		onFinished(result);
	}
}
