package com.zhou.four.task.callback;

/**
 * Check for the f: prefix before treating result as a reply body.
 */
public interface ResponseCallback {
	/** result is the reply's body, or "f:" and the failure */
	void onResponse(String result);
}
