/*
 * Runnable that calls setupVisualizer on the owning new_ghost_main whenever a handler or thread
 * runs it.
 */
package com.dm.ghost.activity;

final class DelayedStartRunnable implements Runnable {
	final new_ghost_main ghost;

	DelayedStartRunnable(new_ghost_main owner) {
		this.ghost = owner;
	}

	@Override
	public final void run() {
		this.ghost.setupVisualizer();
	}
}
