/*
 * Delivers UrlFetcher's body or "f:" message together with the caller's id, so one callback can
 * serve several fetches.
 */
package com.calviza.net;

public interface TextIdCallback {
	void onResult(String result, int id);
}
