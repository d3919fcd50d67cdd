/*
 * Handles taps on the share grid. Each tap first rebuilds shareText from contentEdit and suffix.
 * Position 0 opens MainActivity with proName. Other positions go through showSyncDialog when
 * qutuCheckBox is checked, or share straight to that platform when it is not.
 */
package com.calviza.guangchang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

	final new_share_main activity;
	
	GridItemClickListener(new_share_main activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, 
    		int position, long id) {
        activity.shareText = activity.contentEdit.getText().toString();
        // Empty input gives just suffix; otherwise a dash joins them, e.g. input "hi" with suffix
        // "x" gives "hi-x".
        if (activity.shareText == null || activity.shareText.equals("")) {
        	activity.shareText = activity.suffix;
        } else {
        	activity.shareText = activity.shareText + "-" + activity.suffix;
        }
        
        switch (position) {
            case 0: {
            	// The box is cleared and the picture uploaded before MainActivity starts.
            	if (activity.qutuCheckBox.isChecked()) {
                	activity.qutuCheckBox.setChecked(false);
                	activity.uploadPicture();
                }
                
            	Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("productName", activity.proName);
                activity.startActivity(intent);
            }
            break;
            default: {
            	if (activity.qutuCheckBox.isChecked()) {
            		activity.showSyncDialog(position);
            	} else {
            		activity.sharePlatform(position);
            	}
            }
        }
    }
}
