/*
 * Dialog button handler that uploads the picture, dismisses the dialog, shares to the position
 * given at construction, then unchecks qutuCheckBox so later grid taps skip the dialog.
 */
package com.calviza.guangchang;

import android.content.DialogInterface;

final class ConfirmSwitchListener implements DialogInterface.OnClickListener {

	final new_share_main activity;
    private final int position;

    ConfirmSwitchListener(new_share_main activity, int position) {
    	this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	activity.uploadPicture();
        dialog.dismiss();
        activity.sharePlatform(position);
        activity.qutuCheckBox.setChecked(false);
    }
}
