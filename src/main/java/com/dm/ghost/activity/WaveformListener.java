/*
 * Receives Visualizer captures. Each waveform is stored on the owner and a redraw is requested,
 * while FFT captures are ignored.
 */
package com.dm.ghost.activity;

import android.media.audiofx.Visualizer;

final class WaveformListener implements Visualizer.OnDataCaptureListener {
	final new_ghost_main ghost;

	WaveformListener(new_ghost_main owner) {
		this.ghost = owner;
	}

	@Override
	public final void onFftDataCapture(Visualizer visualizer, byte[] bytes,
			int samplingRate) {
	}

	@Override
	public final void onWaveFormDataCapture(Visualizer visualizer,
			byte[] waveform, int samplingRate) {
		// The buffer is replaced on each capture, so refreshView always works on the latest
		// waveform.
		this.ghost.waveform = waveform;
		this.ghost.refreshView();
	}
}
