/*
 * Dialog button handler that dismisses the dialog, then shares to the position given at
 * construction, without the upload or checkbox reset done by ConfirmSwitchListener.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

final class PositionConfirmListener implements DialogInterface.OnClickListener {
	
	final new_share_main activity;
    private final int position;
    
    PositionConfirmListener(new_share_main activity, int position) {
    	this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sharePlatform(position);
    }
}
