/*
 * Overlay for setting the EMF level. Its panel is scaled from a 720x1280 layout. The seek bar
 * shows and sets GameState.emfLevel through VolumeSeekListener. The music volume is recorded on
 * open, so that back (VolumeRestoreListener) restores it while OK (DialogCloseListener) keeps the
 * current value.
 */
package com.dm.ghost.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selnedor.activity.R;

public class diandongshi extends Activity {
	LinearLayout layout;
	ImageButton okButton;
	ImageButton backButton;
	SeekBar volumeBar;
	AudioManager audioManager;
	int screenHeight;
	int screenWidth;
	int maxVolume;
	int currentVolume;
	int originalVolume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The theme is set before setContentView, because views take their theme when they are
		// inflated.
		setTheme(R.style.translucent);
		setContentView(R.layout.diandongshi);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		// Multiplying before dividing keeps integer precision. A 1080x1920 screen gives a panel of
		// 1044x675 with a top margin of 450.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				696 * screenWidth / 720, 450 * screenHeight / 1280);
		layoutParams.setMargins(0, 300 * screenHeight / 1280, 0, 0);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layout = (LinearLayout) findViewById(R.id.diandongshi_ll);
		layout.setLayoutParams(layoutParams);

		okButton = (ImageButton) findViewById(R.id.diandongshi_ok);
		okButton.setOnClickListener(new DialogCloseListener(this));
		backButton = (ImageButton) findViewById(R.id.diandongshi_back);
		backButton.setOnClickListener(new VolumeRestoreListener(this));
		volumeBar = (SeekBar) findViewById(R.id.emf_bar);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// This snapshot is what VolumeRestoreListener writes back.
		originalVolume = currentVolume;
		// The bar caps at 160, so emfLevel stays at or below 160 when set here. At 160, the
		// sensor's emfTurns truncates to 0.
		volumeBar.setMax(160);
		// The cast truncates the stored level to a whole step.
		volumeBar.setProgress((int) game.GameState.emfLevel);
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
