package com.dm.ghost.activity;

/**
 * Paced by the owner's handler, this re-posts scanRunnable every second, which keeps the chain
 * going. The reset branch returns without re-posting, so the chain ends on the 31st run, when
 * scanSeconds becomes 31.
 */
final class TimeoutRunnable implements Runnable {
	final new_ghost_main ghost;

	TimeoutRunnable(new_ghost_main owner) {
		this.ghost = owner;
	}

	// 每秒计数一次，超过30次后重置
	@Override
	public final void run() {
		this.ghost.scanSeconds++;
		if (this.ghost.scanSeconds > 30) {
			this.ghost.reset();
			this.ghost.scanSeconds = 0;
			return;
		}
		this.ghost.mHandler.postDelayed(this.ghost.scanRunnable, 1000);
	}
}
