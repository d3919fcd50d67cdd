package com.calviza.net;

/**
 * Signals completion with the request type, or with 2 when the upload failed.
 */
public interface IdCallback {
	void onDone(int requestType);
}
