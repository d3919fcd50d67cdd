/*
 * Runnable that opens new_ghost_main from SplashActivity and then finishes the splash, so back
 * does not return to it.
 */
package com.dm.ghost.activity;

import android.content.Intent;

final class LaunchMainRunnable implements Runnable {
	final SplashActivity activity;

	LaunchMainRunnable(SplashActivity owner) {
		this.activity = owner;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(this.activity, new_ghost_main.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
