package com.dm.ghost.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.selnedor.activity.R;

/**
 * Start screen: shows the splash for a moment, then opens the scanner.
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, which would otherwise make it throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		// The runnable runs on this thread's looper after 2000 ms.
		new Handler().postDelayed(new LaunchMainRunnable(this), 2000);
	}
}
