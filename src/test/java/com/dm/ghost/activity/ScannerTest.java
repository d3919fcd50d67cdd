package com.dm.ghost.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { ScannerTest.CaptureShadow.class, ScannerTest.ToastShadow.class })
public class ScannerTest {
	/** The capture limits a device reports. */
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

	/** A text toast has a LinearLayout view on Android, as the app's target SDK gets it. */
	@Implements(Toast.class)
	public static class ToastShadow extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			toast.setView(new LinearLayout(context));
			return toast;
		}
	}

	static void device() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
	}

	@Before
	public void setUp() {
		device();
	}

	@Test
	public void smoke() {
		ActivityController<new_ghost_main> c = Robolectric.buildActivity(new_ghost_main.class).setup();
		new_ghost_main a = c.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(a.mVisualizer);
		CaptureShadow vs = Shadow.extract(a.mVisualizer);
		vs.setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getWaveForm(byte[] w) {
				java.util.Arrays.fill(w, (byte) 192);
				return Visualizer.SUCCESS;
			}
		});
		vs.triggerDataCapture();
		vs.triggerDataCapture();
		System.out.println("rot " + new_ghost_main.renderState.dialRotation + " " + new_ghost_main.renderState.pointerRotation + " " + new_ghost_main.renderState.trailPoints.length + " w " + new_ghost_main.screenWidth + "x" + new_ghost_main.screenHeight);
		Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		a.v.draw(new Canvas(bmp));
		System.out.println(Integer.toHexString(bmp.getPixel(360, 640)) + " " + Integer.toHexString(bmp.getPixel(155, 1125)) + " " + Integer.toHexString(bmp.getPixel(360, 100)));
		for (int y = 1100; y < 1200; y++) if (bmp.getPixel(155, y) != bmp.getPixel(155, 1199)) System.out.println(y + " " + Integer.toHexString(bmp.getPixel(155, y)));
		try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/ghost/frame1.png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); } catch (Exception e) { throw new RuntimeException(e); }
		a.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 10, 10, 0));
		vs.triggerDataCapture();
		a.rollAngle = 100; a.isenough = true; vs.triggerDataCapture();
		bmp.eraseColor(0xff303030);
		a.v.draw(new Canvas(bmp));
		try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/ghost/frame2.png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); } catch (Exception e) { throw new RuntimeException(e); }
		c.pause().stop().destroy();
	}
}
