/*
 * Delivers a single result string; FileDownloader uses it, through DownloadListener, for its "ok:"
 * or "f:" status.
 */
package com.calviza.net;

public interface StringCallback {
  void onResult(String result);
}
