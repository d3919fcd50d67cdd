package com.zhou.four.task.callback;

public interface DownloadCallback {
	/**
	 * total comes first and the downloaded count second.
	 */
	void onProgress(int total, int downloaded);

	/** result is "ok:" and the file's path, or "f:" and the failure */
	void onComplete(String result);
}
