package com.calviza.net;

/**
 * Signals completion with only the request type, whether the upload succeeded or failed.
 */
public interface IdCallback {
	void onDone(int requestType);
}
