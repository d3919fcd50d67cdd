/*
 * ActionBarDrawerToggle subclass that MainActivity builds; its open and close callbacks only pass
 * through to the base class.
 */
package com.calviza.guangchang;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {
	@SuppressWarnings("unused")
	final MainActivity mainActivity;

	DrawerToggle(MainActivity mainActivity, Activity activity,
			DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		// Passes the drawer image and the two content-description string ids straight to the base
		// toggle, which drives the home indicator from them.
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
	}
}
