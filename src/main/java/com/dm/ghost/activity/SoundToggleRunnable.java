package com.dm.ghost.activity;

/**
 * Plays the owner's loaded sound while the ghost is present (isenough), and otherwise stops the
 * stream started last.
 */
final class SoundToggleRunnable implements Runnable {
	final new_ghost_main ghost;

	SoundToggleRunnable(new_ghost_main owner) {
		this.ghost = owner;
	}

	@Override
	public final void run() {
		if (this.ghost.isenough) {
			// A loop value of 2 plays the sound three times at normal rate. The stream id is kept
			// so that the other branch can stop it.
			this.ghost.streamID = this.ghost.soundPool.play(this.ghost.soundID, 1.0f, 1.0f, 0, 2, 1.0f);
		} else {
			this.ghost.soundPool.stop(this.ghost.streamID);
		}
	}
}
