/*
 * Tests three screens reached from the scanner: the ghost collection (JieGhost), the frequency bar
 * (pinglv) and the EMF bar (diandongshi). Each test builds its activity through setup, works its
 * views or touch events, and checks the state left behind: rows shown, the music stream volume,
 * GameState.emfLevel, and whether the screen finished or started new_ghost_main. The audio field
 * is shared by the volume checks, and setUp fills it only after ScannerTest.device() has run.
 */
package com.dm.ghost.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.activity.R;

import game.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens the scanner opens: the ghost collection, the frequency bar and the EMF bar. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	AudioManager audio;

	@Before
	public void setUp() {
		ScannerTest.device();
		audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Passes only when the screen both started new_ghost_main and called finish, so a screen that
	 * opens the scanner but stays on the stack fails here.
	 */
	static void assertBackToScanner(android.app.Activity activity) {
		assertEquals(new_ghost_main.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void collectionListsTheGhostsFoundAndReturnsToTheScanner() {
		// Sets "help" and the ghost keys "2" and "5" to 1 before the screen is built, so it opens
		// with exactly two found ghosts.
		ScannerTest.prefs().edit().putInt("help", 1).putInt("2", 1).putInt("5", 1).commit();
		JieGhost screen = Robolectric.buildActivity(JieGhost.class).setup().get();
		ListView list = screen.findViewById(R.id.listView1);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.ghost_guiku_wuxinxi).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		String[] names = screen.getResources().getStringArray(R.array.ghost_name);
		String[] traits = screen.getResources().getStringArray(R.array.ghost_tedian);
		// Rows come in the order of the found keys, so row 0 must show entry 2 of the name, trait
		// and image tables and row 1 entry 5.
		int[] shown = { 2, 5 };
		for (int row = 0; row < 2; row++) {
			View view = list.getAdapter().getView(row, null, list);
			assertEquals(names[shown[row]], ((TextView) view.findViewById(R.id.ghost_name)).getText().toString());
			assertEquals(traits[shown[row]], ((TextView) view.findViewById(R.id.ghost_tedian)).getText().toString());
			// The image is matched by the resource id its drawable was created from, using the
			// same index as the text rows.
			assertEquals(GameState.ghostImages[shown[row]],
					shadowOf(((ImageView) view.findViewById(R.id.ghost)).getDrawable()).getCreatedFromResId());
		}
		screen.findViewById(R.id.finish).performClick();
		assertBackToScanner(screen);
	}

	@Test
	public void emptyCollectionSaysSoAndBackReturnsToTheScanner() {
		// No ghost key is written here, so the list is hidden and the empty-state view shows
		// instead.
		ScannerTest.targetAndroid7();
		JieGhost screen = Robolectric.buildActivity(JieGhost.class).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.listView1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ghost_guiku_wuxinxi).getVisibility());
		screen.onBackPressed();
		assertBackToScanner(screen);
	}

	int volume() {
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void frequencyBarSetsTheVolumeAtOnceOkKeepsItBackRestoresIt() {
		pinglv screen = Robolectric.buildActivity(pinglv.class).setup().get();
		SeekBar bar = screen.findViewById(R.id.pinlv_bar);
		// The bar's range is the stream's own volume range, so each step of progress is one volume
		// step.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(10, bar.getProgress());
		bar.setProgress(4);
		// The volume follows the bar as soon as progress changes, before any button is pressed.
		assertEquals(4, volume());
		screen.findViewById(R.id.pinglv_ok).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(4, volume());

		screen = Robolectric.buildActivity(pinglv.class).setup().get();
		((SeekBar) screen.findViewById(R.id.pinlv_bar)).setProgress(13);
		assertEquals(13, volume());
		screen.findViewById(R.id.pinglv_back).performClick();
		assertTrue(screen.isFinishing());
		// Back puts the volume back to 4, the value in force when this second screen opened, not
		// the 13 just set.
		assertEquals(4, volume());
	}

	/**
	 * All three events share one down time and are 10 ms apart, as a real press, move and release
	 * are; y stays at half the bar's height so each point lands on the bar.
	 */
	static void drag(View bar, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void emfBarSetsTheLevelOnReleaseOkClosesBackRestoresTheVolume() {
		diandongshi screen = Robolectric.buildActivity(diandongshi.class).setup().get();
		SeekBar bar = screen.findViewById(R.id.emf_bar);
		assertEquals(160, bar.getMax());
		assertEquals(90, bar.getProgress());
		// Dragging from the middle to the right edge moves the thumb to its maximum, so on release
		// the level becomes 160.
		drag(bar, bar.getWidth() / 2f, bar.getWidth());
		// The zero delta makes this an exact floating-point comparison.
		assertEquals(160, GameState.emfLevel, 0);
		screen.findViewById(R.id.diandongshi_ok).performClick();
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(diandongshi.class).setup().get();
		// A reopened screen starts from the level saved by the previous one, not from 90.
		assertEquals(160, ((SeekBar) screen.findViewById(R.id.emf_bar)).getProgress());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		screen.findViewById(R.id.diandongshi_back).performClick();
		assertTrue(screen.isFinishing());
		// Back leaves the volume at 10 even though it was set to 3 after this screen opened.
		assertEquals(10, volume());
	}
}
