/*
 * Main screen: a full-screen activity with a left navigation drawer and a TabsFragment in the
 * content frame. onCreate wires the drawer, its toggle and the action bar. onPostCreate and
 * configuration changes then call into the toggle, so drawerToggle must exist before either runs.
 * The device id is cut to its last six characters for use as a user id.
 */
package com.calviza.guangchang;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.calviza.guangchang.view.HeaderListView;
import com.calviza.guangchang.view.TabsFragment;

public class MainActivity extends ActionBarActivity {
	/** 左侧侧滑栏 */
	HeaderListView leftDrawer;
	/** 侧滑主控制器 */
	DrawerLayout drawerLayout;
	/** 自定义actionBar开关 */
	ActionBarDrawerToggle drawerToggle;
	/** 用户ID:IMEI后6位 */
	String deviceId;

	/**
	 * 侧滑栏子选项图标资源ID列表
	 */
	int[] menuIcons = new int[] { 0, R.drawable.btn_wodefatie,
			R.drawable.btn_wodeliuyan };

	/**
	 * 屏幕有变化的时候，自定义主控件DrawerToggle处理
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarding keeps the toggle's indicator in step with the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		leftDrawer = (HeaderListView) findViewById(R.id.left_drawer);
		// Reading the device id requires the READ_PHONE_STATE permission.
		deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
		// Keeps the last six characters, e.g. an id ending in 654321 becomes 654321; a null id
		// becomes 000000.
		deviceId = deviceId == null ? "000000" : deviceId.substring(deviceId
				.length() - 6);
		// Needs drawerLayout from the inflated layout, so it must come after setContentView and
		// findViewById.
		drawerToggle = new DrawerToggle(this, this, drawerLayout,
				R.drawable.title_btn_menu, R.string.draw_open,
				R.string.draw_close);
		// Registering the toggle as the drawer listener lets it follow open and close state.
		drawerLayout.setDrawerListener(drawerToggle);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.LEFT | Gravity.START);
		leftDrawer.setAdapter(new DrawerAdapter(this));
		// The action bar background comes from the R.color.lvse color resource.
		ColorDrawable background = new ColorDrawable(getResources().getColor(
				R.color.lvse));
		getSupportActionBar().setBackgroundDrawable(background);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.title_logo);
		// Home-as-up with the home button enabled makes the icon tappable, and taps reach
		// onOptionsItemSelected, where the toggle handles them.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// replace removes any fragment already in content_frame, such as one restored after
		// recreation.
		fragmentManager
				.beginTransaction()
				.replace(R.id.content_frame, new TabsFragment())
				.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	/**
	 * 上部actionBar选项处理
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		// The toggle returns true for the home button and opens or closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after state restore makes the indicator match whether the drawer is open.
		drawerToggle.syncState();
	}
}
