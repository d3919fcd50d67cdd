/*
 * Copies the seek bar's value into GameState.emfLevel only when the user releases it, so dragging
 * has no effect until then. diandongshi limits the bar to 0–160, and GhostSensorListener reads
 * this level when it draws its turning threshold.
 */
package com.dm.ghost.activity;

import android.widget.SeekBar;

import game.GameState;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final diandongshi dialog;

	VolumeSeekListener(diandongshi owner) {
		this.dialog = owner;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		GameState.emfLevel = seekBar.getProgress();
	}
}
