/*
 * Runs when the delete request finishes. Whatever the reply, it sends message 2 to wodetiezi's
 * handler, then fetches squareUrl again with id 1 so the list of posts is reloaded.
 */
package com.calviza.guangchang;

import com.calviza.net.TextIdCallback;
import com.calviza.net.UrlFetcher;

final class DeleteResultListener implements TextIdCallback {
	final PostDeleteConfirmListener deleteConfirmListener;

	DeleteResultListener(PostDeleteConfirmListener listener) {
		deleteConfirmListener = listener;
	}

	@Override
	public final void onResult(String text, int id) {
		deleteConfirmListener.wodetiezi.handler.sendEmptyMessage(2);
		new UrlFetcher(deleteConfirmListener.wodetiezi.squareUrl,
				deleteConfirmListener.wodetiezi, 1).start();
	}
}
