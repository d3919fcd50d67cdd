/*
 * Opens MainActivity with the activity's proName as the productName extra. Unlike grid position 0,
 * it never uploads or touches qutuCheckBox.
 */
package com.calviza.guangchang;

import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	final new_share_main activity;
	
	HomeClickListener(new_share_main activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("productName", activity.proName);
        activity.startActivity(intent);
    }
}
