/*
 * Runs the app end to end the way a user reaches the square. It starts SquareServer on a free port
 * and points all three AppConfig URLs at it. It then launches the manifest's launcher, waits for
 * the splash to hand over to the scanner, and taps through to the square. Next it shares a picture
 * through new_share_main, waits until the server holds post 1, and opens the screen the share
 * returns to, polling until a visible list shows posts. Each step takes the next intent from the
 * screen before it.
 */
package com.dm.ghost.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.calviza.guangchang.new_share_main;
import com.calviza.net.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.SquareServer;

/**
 * The app's start: the square's stand-in server runs, the app's server setting points at it, and the
 * manifest's launcher is started as Android starts it; each screen reached is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ScannerTest.CaptureShadow.class, ScannerTest.ToastShadow.class })
public class StartTest {
	// Builds the activity through setup and runs what is queued on the main looper, so posted work
	// is done before the caller inspects the screen.
	static <T extends Activity> T show(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + activity.getClass().getName());
		return activity;
	}

	// Fails the test when the screen has started nothing.
	static Intent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	static Class<? extends Activity> target(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	// Maps a point given on a 720 by 1280 layout onto the scanner's screen size. Multiplying
	// before dividing keeps integer precision: on a 1080 by 1920 screen, (100, 710) becomes (150,
	// 1065), whereas 100 / 720 first would give 0.
	static void tap(Activity activity, int x, int y) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * new_ghost_main.screenWidth / 720, y * new_ghost_main.screenHeight / 1280, 0));
	}

	@Test
	public void launcherLeadsToScannerAndSquare() throws Exception {
		// Port 0 lets the server pick any free port, which is why the URL comes from baseUrl().
		SquareServer server = SquareServer.start(0);
		AppConfig.selectUrl = AppConfig.selectWwwUrl = AppConfig.insertUrl = server.baseUrl();
		System.out.println("square server: " + server.baseUrl());
		ScannerTest.device();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = show(target(launch), launch);
		assertEquals(SplashActivity.class, splash.getClass());
		// Moves the main looper's clock on three seconds so delayed messages run; by then the
		// splash must have started the next screen and be finishing.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent scan = next(splash);
		assertTrue(splash.isFinishing());
		Activity scanner = show(target(scan), scan);
		assertEquals(new_ghost_main.class, scanner.getClass());

		// The help overlay takes the first tap; the square button the second.
		tap(scanner, 100, 710);
		tap(scanner, 100, 710);
		Intent square = next(scanner);
		assertEquals(com.calviza.guangchang.MainActivity.class, target(square));
		show(target(square), square);

		// Another product shares a picture to the square through the share screen.
		File picture = File.createTempFile("share", ".png");
		Files.copy(Paths.get("src/main/res/drawable/ic_launcher.png"), picture.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Intent share = new Intent(context, new_share_main.class).putExtra("picpath", picture.getPath())
				.putExtra("title", "鬼魂").putExtra("titleurl", "http://t.example/")
				.putExtra("imgurl", "http://t.example/p.png").putExtra("houzhui", "鬼魂")
				.putExtra("pronum", "1").putExtra("proname", "鬼魂扫描器");
		Activity sharing = show(new_share_main.class, share);
		GridView targets = (GridView) sharing.findViewById(com.calviza.guangchang.R.id.new_share_grid);
		// Clicks the first share target; the share screen is expected to start the screen it
		// returns to.
		targets.performItemClick(targets.getChildAt(0), 0, 0);
		Intent back = next(sharing);
		// Polls the server's square/0/id.html up to 500 times, 10 ms apart, for about five seconds
		// in all, until it lists post 1. The \A delimiter makes the whole response one token. If
		// the post never appears, the loop still ends and the feed checks below fail.
		for (int i = 0; i < 500 && !new java.util.Scanner(new java.net.URL(server.baseUrl()
				+ "square/0/id.html").openStream(), "UTF-8").useDelimiter("\\A").next().contains("\"id\":1"); i++) {
			Thread.sleep(10);
		}
		Activity home = show(target(back), back);
		ListView feed = null;
		// Each pass idles the main looper so background results are delivered, then searches the
		// window again, since the list may be added, shown or filled only later.
		for (int i = 0; i < 500 && (feed == null || feed.getAdapter() == null || feed.getAdapter().getCount() == 0); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			feed = findList(home.getWindow().getDecorView());
		}
		assertNotNull(feed);
		System.out.println("square posts shown: " + feed.getAdapter().getCount());
		assertTrue(feed.getAdapter().getCount() > 0);
		server.stop();
	}

	// Depth-first search that returns the first shown ListView; hidden lists are skipped, and null
	// means none was found.
	static ListView findList(android.view.View view) {
		if (view instanceof ListView && view.isShown()) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
