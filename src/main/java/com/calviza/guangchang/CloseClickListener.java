/*
 * Click handler that finishes the new_share_main activity it was given, closing that screen.
 */
package com.calviza.guangchang;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final new_share_main activity;
	
	CloseClickListener(new_share_main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
