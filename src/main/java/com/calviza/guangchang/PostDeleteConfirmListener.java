/*
 * Handles the confirm button of the delete dialog. It joins the ids in wodetiezi.selectedIds into
 * one comma-separated list and sends them in a single delete request, whose reply goes to
 * DeleteResultListener.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

import java.util.Iterator;

import com.calviza.net.AppConfig;
import com.calviza.net.UrlFetcher;

final class PostDeleteConfirmListener implements DialogInterface.OnClickListener {
	final wodetiezi wodetiezi;

	PostDeleteConfirmListener(wodetiezi squaredeleteactivity) {
		wodetiezi = squaredeleteactivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Iterator keyIterator = wodetiezi.selectedIds.keySet()
				.iterator();
		// join the selected ids with commas
		String selectIdString = "";
		for (int index = 0; index < wodetiezi.selectedIds.size(); index++) {
			int id = ((Integer) wodetiezi.selectedIds.get(keyIterator
					.next())).intValue();
			// The last id gets no trailing comma, so ids 3 and 7 give "3,7". Their order follows
			// the HashMap's iteration order.
			if (index == -1 + wodetiezi.selectedIds.size()) {
				selectIdString = selectIdString + id;
			} else {
				selectIdString = selectIdString + id + ",";
			}
		}
		new UrlFetcher(AppConfig.selectUrl
				+ "deletesquare.do?id=" + selectIdString,
				new DeleteResultListener(this), 2).start();
	}
}
