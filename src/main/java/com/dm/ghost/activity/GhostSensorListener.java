/*
 * Turns orientation readings into the ghost hunt, keeping all of its state on the new_ghost_main
 * owner. While isenough is false it adds up heading changes until a randomly drawn threshold is
 * passed. At that point it picks a ghost heading, a ghost and a sound, and starts the one-second
 * scan cycle. After that it only sets targetInView, according to whether the phone points at the
 * ghost. A turnThreshold of 0 marks that no threshold has been drawn yet.
 */
package com.dm.ghost.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class GhostSensorListener implements SensorEventListener {
	final new_ghost_main activity;

	GhostSensorListener(new_ghost_main owner) {
		this.activity = owner;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// 首次回调时随机设定触发所需的累计角度
		if (this.activity.turnThreshold == 0.0f) {
			int l;
			// Bigger range and EMF shrink the random part; e.g. range 20 and EMF 90 give
			// rangeTurns=4, emfTurns=3, so a threshold of (8..14)*360 degrees.
			int rangeTurns = (int) ((1.0f - (game.GameState.ghostRange / 40.0f)) * 8.0f);
			int emfTurns = (int) ((1.0f - (game.GameState.emfLevel / 180.0f)) * 6.0f);
			// A zero sum would make nextInt throw, so it falls back to 1. For example, range 40
			// and EMF 180 always give 8*360 = 2880 degrees.
			if (rangeTurns + emfTurns == 0) {
				l = 1;
			} else {
				l = rangeTurns + emfTurns;
			}
			this.activity.turnThreshold = (this.activity.random.nextInt(l) + 8) * 360;
		}
		this.activity.pitchAngle = event.values[1];
		this.activity.normalizedHeading = new_ghost_main.normalizeAngle(event.values[0]);
		this.activity.heading = this.activity.normalizedHeading;
		// 未出现时累计转动角度，超过阈值即出现
		if (!this.activity.isenough) {
			this.activity.turnedTotal = (float) (((double) this.activity.turnedTotal) + Math.abs((double) (this.activity.heading - this.activity.lastHeading)));
			this.activity.lastHeading = this.activity.heading;
			if (this.activity.turnThreshold > 0.0f
					&& this.activity.turnedTotal >= this.activity.turnThreshold) {
				System.out.println("出现鬼混总角度=" + this.activity.turnedTotal);
				// nextInt(359) yields a heading from 0 to 358.
				this.activity.ghostHeading = this.activity.random.nextInt(359);
				this.activity.isenough = true;
				this.activity.chooseRandomGhost();
				this.activity.loadRandomSound();
				// This return leaves the aiming check for later readings.
				this.activity.mHandler.postDelayed(
						this.activity.scanRunnable, 1000);
				return;
			}
			return;
		}
		// 已出现时判断手机是否对准目标方向
		System.out.println("贵点角度" + this.activity.ghostHeading + "当前角度="
				+ this.activity.heading);
		this.activity.headingOffset = this.activity.ghostHeading
				- this.activity.heading;
		// This equals 90 plus pitch, so a pitch of -90 gives an offset of 0.
		this.activity.pitchOffset = 90.0f - (-1.0f * this.activity.pitchAngle);
		// Both offsets must be within 40 degrees. For example, ghost 100, heading 130 and pitch
		// -70 give offsets -30 and 20, so the target is in view.
		if (Math.abs(this.activity.headingOffset) <= 40.0f
				&& Math.abs(this.activity.pitchOffset) < 40.0f) {
			this.activity.targetInView = true;
		} else {
			this.activity.targetInView = false;
		}
	}
}
