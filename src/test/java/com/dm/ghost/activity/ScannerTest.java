/*
 * Runs new_ghost_main, the camera and music scanner screen, on an xhdpi 360x640 dp screen
 * (720x1280 px) with native graphics so its drawing can be checked pixel by pixel. device sets up
 * a back camera, an orientation sensor, music volume 10 and media durations, and fixes the
 * GameState settings. start builds the activity and feeds its Visualizer a waveform of all 192s,
 * so frame triggers one capture and returns the render state it drives. draw paints the overlay
 * into a bitmap, and tap, turn and key feed touch, sensor and key input. The tests check animation
 * steps, first-run help, ghost discovery, energy modes, volume keys, buttons, camera sizing and
 * failure, and the edge arrows.
 */
package com.dm.ghost.activity;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selnedor.activity.R;

import game.GameState;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

/** The scanner screen, on a 720x1280 screen so that pixels match the code's reference layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { ScannerTest.CaptureShadow.class, ScannerTest.ToastShadow.class })
public class ScannerTest {
	/** The capture limits a device reports, which Robolectric leaves out. */
	@Implements(Visualizer.class)
	public static class CaptureShadow extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] { 128, 1024 };
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}
	}

	/** On Android a text toast has a LinearLayout view (at the app's target SDK); Robolectric's has none. */
	@Implements(Toast.class)
	public static class ToastShadow extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			toast.setView(new LinearLayout(context));
			return toast;
		}
	}

	ActivityController<new_ghost_main> controller;
	new_ghost_main a;
	CaptureShadow visualizer;
	SensorManager sensors;
	AudioManager audio;

	/** Sound files, camera 0, an orientation sensor, and the music at 10 of 15. */
	static void device() {
		Context context = RuntimeEnvironment.getApplication();
		// Each media source reports a 2000 ms duration with no preparation delay, so the players
		// can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		// The GameState fields are static; setting them here gives each test the same filter mode,
		// range and level before the activity reads them.
		GameState.filterMode = 0;
		GameState.ghostRange = 20;
		GameState.emfLevel = 90;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("bdGhost", 0);
	}

	/** From Android 7 (target 24) on, opening preferences that other apps may read or write throws. */
	static void targetAndroid7() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
	}

	@Before
	public void setUp() {
		device();
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	}

	void start() {
		controller = Robolectric.buildActivity(new_ghost_main.class).setup();
		a = controller.get();
		// Queued start-up work runs before the visualizer's shadow is taken.
		ShadowLooper.idleMainLooper();
		visualizer = Shadow.extract(a.mVisualizer);
		visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getWaveForm(byte[] waveform) {
				// Visualizer waveform samples are unsigned 8-bit, so the byte 192 reads as 192,
				// above the 128 midline, for every sample.
				Arrays.fill(waveform, (byte) 192);
				return Visualizer.SUCCESS;
			}
		});
	}

	/** One capture of the background music's waveform, which drives a frame. */
	ViewState frame() {
		// Calls the registered capture listener once; that frame's result is read from the static
		// renderState.
		visualizer.triggerDataCapture();
		return new_ghost_main.renderState;
	}

	Bitmap draw() {
		// The bitmap matches the 720x1280 px screen, so pixel positions line up with the layout.
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		a.overlayView.draw(new Canvas(bitmap));
		return bitmap;
	}

	void tap(float x, float y) {
		// Only ACTION_DOWN is sent, so anything the screen does on a tap must happen on
		// touch-down.
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	void turn(float heading, float tilt) {
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(sensor, new float[] { heading, tilt, 0 }).build());
	}

	void key(int code) {
		a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so owner must declare the field
		// itself rather than inherit it.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static boolean yellow(int c) {
		// Loose thresholds also accept yellow that has been antialiased or blended.
		return Color.red(c) > 200 && Color.green(c) > 180 && Color.blue(c) < 80;
	}

	@Test
	public void scannerShowsPreviewMovingDialsBarsTrailAndHelpOnFirstRunOnly() throws Exception {
		targetAndroid7();
		start();
		// Reaches the Camera held inside the activity's camera field by reflection.
		Camera camera = (Camera) field(field(a, "camera"), "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		assertTrue(((android.media.MediaPlayer) field(a, "bgmusicPlayer")).isPlaying());
		ViewGroup content = a.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0).findViewById(R.id.surfaceView) instanceof GLSurfaceView);
		assertSame(a.overlayView, content.getChildAt(1));

		ViewState first = frame();
		ViewState second = frame();
		// Each frame turns the dial by 2 degrees and the pointer by 10, while the digits move by a
		// swing-driven amount.
		assertEquals(first.dialRotation + 2, second.dialRotation, 0);
		assertEquals(first.pointerRotation + 10, second.pointerRotation, 0);
		assertNotEquals(first.digitsRotation, second.digitsRotation, 0);
		// While helpShown is 0 the overlay covers (360, 400) with alpha above 150, and "help" is
		// already stored as 1 for later launches.
		assertEquals(0, second.helpShown);
		assertTrue(Color.alpha(draw().getPixel(360, 400)) > 150);
		assertEquals(1, prefs().getInt("help", 0));

		// Two frames plus 96 make 98, the next is the 99th and still shows help, and the 100th
		// turns helpShown to 1.
		for (int i = 2; i < 98; i++) {
			frame();
		}
		assertEquals(0, frame().helpShown);
		ViewState s = frame();
		assertEquals(1, s.helpShown);
		Bitmap b = draw();
		assertEquals(0, Color.alpha(b.getPixel(360, 400)));
		// The waveform (all samples 192) is a line a quarter down the trail box at (75, 1100).
		assertTrue(Color.blue(b.getPixel(155, 1124)) > Color.blue(b.getPixel(155, 1150)) + 100);
		int[] levels = { s.firstBarLevel, s.secondBarLevel, s.thirdBarLevel, s.fourthBarLevel, s.fifthBarLevel };
		for (int i = 0; i < 5; i++) {
			assertTrue(levels[i] >= 0 && levels[i] < GameState.randomRange);
			// Bars sit 35 px apart, leftwards from x = 632. Each is green at the base y = 1214
			// only when its level is above 0, and not green level pixels higher.
			int x = 632 - 35 * i;
			assertEquals(levels[i] > 0, Color.green(b.getPixel(x, 1214)) > 200);
			assertTrue(Color.green(b.getPixel(x, 1214 - levels[i])) < 200);
		}

		// Restarting reads "help" = 1, so help does not appear again.
		controller.pause().stop().destroy();
		start();
		assertEquals(1, frame().helpShown);
		assertEquals(0, Color.alpha(draw().getPixel(360, 400)));
	}

	@Test
	public void turningRevealsAGhostToAimAtUntilTheScanResets() {
		// With these settings the threshold is exactly 8 turns: 32 quarter turns.
		GameState.ghostRange = 40;
		GameState.emfLevel = 160;
		start();
		frame();
		tap(360, 400);
		// Alternating headings of 90 and 0 add a quarter turn each: 31 give 31 × 90 = 2790, short
		// of 2880 = 8 × 360, and the 32nd reaches it.
		for (int i = 1; i < 32; i++) {
			turn(i % 2 * 90, -90);
		}
		assertFalse(a.isenough);
		turn(0, -90);
		assertTrue(a.isenough);
		// Finding the ghost stores exactly one new preference besides "help", with the value 1.
		Map<String, ?> found = prefs().getAll();
		found.remove("help");
		assertEquals(1, found.size());
		assertEquals(1, found.values().iterator().next());
		assertNotNull(new_ghost_main.ghostImage);
		// After 200 ms, one of GameState.ghostSounds must have played through the SoundPool.
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		ShadowSoundPool pool = shadowOf(a.soundPool);
		assertTrue(Arrays.stream(GameState.ghostSounds).anyMatch(pool::wasResourcePlayed));

		// Facing 100 degrees left of the ghost: radar and right arrow point at it, the ghost is not shown.
		float ghost = a.ghostHeading;
		// (ghost + 260) % 360 faces 100 degrees to the other side; for a ghost at 50 it gives 310,
		// and the azimuth reads 100 or -260 depending on wrap.
		turn((ghost + 260) % 360, -90);
		ViewState s = frame();
		assertTrue(s.scanning && s.targetFound && !s.targetInView);
		assertTrue(s.azimuth == 100 || s.azimuth == -260);
		Bitmap b = draw();
		// The right edge arrow at (650, 434) is yellow, and the ghost image point at (630, 530)
		// stays transparent.
		assertTrue(yellow(b.getPixel(650, 434)));
		assertEquals(0, Color.alpha(b.getPixel(630, 530)));

		// 30 degrees off with a tilt of -80 still counts as in view, while a tilt of -30 at the
		// ghost's own heading does not.
		turn(ghost < 30 ? ghost + 30 : ghost - 30, -80);
		assertTrue(frame().targetInView);
		assertEquals(255, Color.alpha(draw().getPixel(630, 530)));
		turn(ghost, -30);
		assertFalse(frame().targetInView);

		// The found state lasts past 30 s and has ended by 31 s. Then scanning stops and turning
		// starts over: one 90 degree turn leaves turnedTotal at 90 against the same 8 × 360
		// threshold.
		ShadowLooper.idleMainLooper(30, SECONDS);
		assertTrue(a.isenough);
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertFalse(a.isenough);
		assertFalse(frame().scanning);
		turn(90, -90);
		assertEquals(8 * 360, a.turnThreshold, 0);
		assertEquals(90, a.turnedTotal, 0);
	}

	@Test
	public void energyButtonsSetTheModeShowTheirToastAndMoveTheIndicator() {
		start();
		frame();
		// This first tap at a button's position changes nothing and shows no toast.
		tap(188, 100);
		assertEquals(0, GameState.filterMode);
		assertEquals(0, ShadowToast.shownToastCount());

		// These are button x positions and indicator left edges per mode. Each indicator is
		// sampled 31 px right of its edge at y = 72, where only the current mode's must be yellow.
		int[] x = { 646, 303, 188, 74 };
		int[] indicator = { 616, 273, 158, 44 };
		String[] toast = { "正向", "零度", "负向", "加强" };
		for (int mode = 0; mode < 4; mode++) {
			tap(x[mode], 100);
			assertEquals(mode, GameState.filterMode);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(toast[mode]));
			frame();
			Bitmap b = draw();
			for (int i = 0; i < 4; i++) {
				assertEquals(i == mode, yellow(b.getPixel(indicator[i] + 31, 72)));
			}
		}
	}

	@Test
	public void volumeKeysSetMusicAndNeedleSwingAndBackNeedsTwoPresses() {
		start();
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Starting from 10, this presses up max - 9 times, one more than needed, and the volume
		// stays at max.
		for (int i = 10; i <= max; i++) {
			key(KeyEvent.KEYCODE_VOLUME_UP);
		}
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The swing range is 40 at full volume and scales with volume: at max - 1 it is 40 × (max
		// - 1) / max, about 37.33 when max is 15.
		assertEquals(40, GameState.swingRange, 0.001);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(40f * (max - 1) / max, GameState.swingRange, 0.001);
		for (int i = 0; i < max; i++) {
			key(KeyEvent.KEYCODE_VOLUME_DOWN);
		}
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, GameState.swingRange, 0);
		// At volume 0 the digits no longer move from one frame to the next.
		assertEquals(frame().digitsRotation, frame().digitsRotation, 0);

		key(KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast; the second finishes the activity.
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(a.isFinishing());
	}

	@Test
	public void buttonsOpenSquareFrequencyEmfAndCollection() {
		start();
		frame();
		tap(360, 400);
		tap(150, 710);
		Intent square = shadowOf(a).getNextStartedActivity();
		assertEquals("com.calviza.guangchang.MainActivity", square.getComponent().getClassName());
		assertEquals("鬼魂扫描器", square.getStringExtra("productName"));
		tap(150, 1250);
		assertEquals(pinglv.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		tap(560, 1250);
		assertEquals(diandongshi.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.isFinishing());
		// Only the button at (130, 630) finishes the scanner as well as starting JieGhost.
		tap(130, 630);
		assertEquals(JieGhost.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void previewPrefersThe3To2SizeNearest480Lines() throws Exception {
		Camera camera = Camera.open(0);
		Camera.Parameters parameters = camera.getParameters();
		// Of these sizes, 960x640 and 720x480 are 3:2, and 720x480 is chosen as the one whose 480
		// lines are nearest 480.
		shadowOf(parameters).addSupportedPreviewSize(800, 480);
		shadowOf(parameters).addSupportedPreviewSize(960, 640);
		shadowOf(parameters).addSupportedPreviewSize(720, 480);
		camera.setParameters(parameters);
		// The camera is released before start so the activity can open camera 0 itself with these
		// parameters.
		camera.release();
		start();
		Camera.Size size = ((Camera) field(field(a, "camera"), "camera")).getParameters().getPreviewSize();
		assertEquals(720, size.width);
		assertEquals(480, size.height);
	}

	@Test
	public void aCameraThatWillNotOpenLeavesTheScannerRunningUntilItOpensAgain() throws Exception {
		start();
		controller.pause();
		jp.co.cyberagent.android.gpuimage.CameraHelper cameras = a.cameraFactory;
		// The factory is swapped while the activity is paused, so the next resume opens the camera
		// through it and gets the exception.
		a.cameraFactory = new jp.co.cyberagent.android.gpuimage.CameraHelper(a) {
			@Override
			public Camera openCamera(int id) {
				throw new RuntimeException("in use by another app");
			}
		};
		controller.resume();
		// With the camera failing to open, frames must still be produced.
		assertNotNull(frame());
		controller.pause();
		a.cameraFactory = cameras;
		// Resuming with the old factory must open the camera and preview again.
		controller.resume();
		assertTrue(shadowOf((Camera) field(field(a, "camera"), "camera")).isPreviewing());
	}

	@Test
	public void edgeArrowPointsTheShorterWayToTheGhost() {
		start();
		frame();
		float[] azimuth = { 100, 200, -100, -200, 30 };
		boolean[] right = { true, false, false, true, false };
		boolean[] left = { false, true, true, false, false };
		for (int i = 0; i < azimuth.length; i++) {
			// A hand-made state replaces renderState so draw shows the arrows for a chosen
			// azimuth. 100 points right and -100 left; 200 equals -160, so left, and -200 equals
			// 160, so right; 30 is near enough that neither arrow shows.
			ViewState s = new ViewState();
			s.helpShown = 1;
			s.scanning = true;
			s.azimuth = azimuth[i];
			new_ghost_main.renderState = s;
			Bitmap b = draw();
			assertEquals(right[i], yellow(b.getPixel(650, 434)));
			assertEquals(left[i], yellow(b.getPixel(70, 434)));
		}
	}
}
