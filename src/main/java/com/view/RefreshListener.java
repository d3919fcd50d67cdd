package com.view;

/**
 * Told by PullToRefreshView when its list or grid is pulled past its top or its end.
 */
public interface RefreshListener {
	/**
	 * Called from the touch release; pulls stay blocked until the matching complete call on the
	 * view.
	 */
	void onRefresh();

	void onLoadMore();
}
