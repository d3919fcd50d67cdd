package game;

import android.app.Activity;
import android.content.Intent;

import com.dm.ghost.activity.new_ghost_main;
import com.selnedor.activity.R;

/**
 * Settings and resource lists shared by the scanner screens.
 */
public class GameState {
	// Enters the ghost threshold beside emfLevel; no screen changes it.
	public static int ghostRange = 20;
	// Set by the EMF bar, 0..160.
	public static float emfLevel = 90;
	// The needle swings between -swingRange and +swingRange degrees; the music volume sets it.
	public static float swingRange = 40;
	// Bars are up to this many reference pixels high.
	public static int randomRange = 100;
	// The energy field 0..3 chosen with the buttons at the top of the scanner.
	public static int filterMode = 0;
	/**
	 * Five sounds, while ghostImages has six entries.
	 */
	public static int[] ghostSounds = { R.raw.ghost1, R.raw.ghost2, R.raw.ghost3, R.raw.ghost4, R.raw.ghost5 };
	// One entry per ghost; the arrays ghost_name and ghost_tedian follow the same order.
	public static int[] ghostImages = { R.drawable.ghost_man_0, R.drawable.ghost_man_1, R.drawable.ghost_man_2,
			R.drawable.ghost_man_3, R.drawable.ghost_man_4, R.drawable.ghost_man_5 };
	/**
	 * Three overlay drawables.
	 */
	public static int[] overlayImages = { R.drawable.fy1, R.drawable.fy2, R.drawable.fy3 };

	// Goes back to the scanner, closing the calling screen.
	public static void launch(Activity activity) {
		// finish() after starting the scanner takes the calling screen off the back stack. These
		// static values last only as long as the process.
		activity.startActivity(new Intent(activity, new_ghost_main.class));
		activity.finish();
	}
}
