/*
 * Exercises new_share_main, a screen that shares a picture to nine targets and can also upload it
 * to the square. setUp writes a copy of a bundled PNG to a temp file and starts the activity with
 * that path and product extras; tap clicks a grid cell and drains the main looper. checkUploaded
 * polls the list of "000000"'s posts for id 1, then compares the stored image byte for byte with
 * the picture. The tests cover the square target, a retry after a failed upload, the ask-first
 * dialog on other targets, the two navigation buttons, the one-key-share text and both WeChat
 * entry activities.
 */
package com.calviza.guangchang;

import static com.calviza.guangchang.SquareFixture.idle;
import static com.calviza.guangchang.SquareFixture.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.buffer.SquareItem;
import com.calviza.net.AppConfig;
import com.calviza.net.ImagePoster;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	SquareFixture f;
	byte[] picture;
	new_share_main activity;

	@Before
	public void setUp() throws Exception {
		f = new SquareFixture();
		// The path is relative, so the tests must run with the module directory as the working
		// directory.
		picture = Files.readAllBytes(Paths.get("src/main/res/drawable/logo_qq.png"));
		// ImagePoster skips a path it uploaded last, so every test has a file of its own.
		java.io.File file = java.io.File.createTempFile("pic", ".png");
		Files.write(file.toPath(), picture);
		Intent intent = new Intent().putExtra("picpath", file.getPath()).putExtra("title", "标题")
				.putExtra("titleurl", "http://t.example/").putExtra("imgurl", "http://t.example/p.png")
				.putExtra("houzhui", "鬼魂").putExtra("pronum", "7").putExtra("proname", "鬼魂扫描器");
		activity = Robolectric.buildActivity(new_share_main.class, intent).setup().get();
		// Drains queued main-thread work so the picture and the grid are in place before any test
		// reads them.
		idle();
	}

	@After
	public void tearDown() {
		f.server.stop();
	}

	String myPosts() {
		return f.get("select/square/my.do?imei=000000");
	}

	void tap(int position) {
		GridView grid = (GridView) activity.findViewById(R.id.new_share_grid);
		// getChildAt can stand in for the adapter position here because all nine cells are laid
		// out at once, as showsPictureAndNineTargets checks.
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	void checkUploaded() throws Exception {
		// Id 1 is the first post a new server stores, so its appearance means the upload reached
		// the server.
		waitFor(() -> myPosts().contains("\"id\":1,"));
		assertTrue(myPosts().contains("\"productSrc\":\"鬼魂扫描器\""));
		// The stored share value must begin with the typed text "好图" followed by the houzhui extra
		// "鬼魂".
		assertTrue(myPosts().contains("\"shareValue\":\"好图-鬼魂--exampleapp.example\""));
		try (InputStream in = f.url("img/1.jpg").openStream()) {
			// The buffer is one byte longer than the picture, so an oversized stored image would
			// be caught. The loop reads until end of stream or until the buffer is full, and
			// copyOf trims the result to the n bytes actually read.
			byte[] got = new byte[picture.length + 1];
			int n = 0;
			for (int r; (r = in.read(got, n, got.length - n)) > 0;) n += r;
			assertArrayEquals(picture, Arrays.copyOf(got, n));
		}
	}

	@Test
	public void showsPictureAndNineTargets() {
		assertNotNull(activity.picView.getDrawable());
		// picWidth is expected to be 96 pixels on the default test screen.
		assertEquals(96, activity.picWidth);
		GridView grid = (GridView) activity.findViewById(R.id.new_share_grid);
		assertEquals(9, grid.getChildCount());
		assertEquals("趣图广场", ((TextView) grid.getChildAt(0).findViewById(R.id.new_share_logo_txt)).getText().toString());
		assertEquals("信息", ((TextView) grid.getChildAt(8).findViewById(R.id.new_share_logo_txt)).getText().toString());
	}

	@Test
	public void squareTargetUploadsWhenTickedAndOpensSquare() throws Exception {
		activity.contentEdit.setText("好图");
		tap(0);
		// After the square target is tapped the tick is expected to be cleared, while the upload
		// goes on in the background.
		assertFalse(activity.qutuCheckBox.isChecked());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("鬼魂扫描器", next.getStringExtra("productName"));
		checkUploaded();
		waitFor(() -> "同步趣图广场成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void failedUploadIsNotToldAsSyncedAndIsSentOnRetry() throws Exception {
		activity.contentEdit.setText("好图");
		// With the server stopped, the upload thread's request fails.
		f.server.stop();
		tap(0);
		// ImagePoster is a Thread subclass. Joining each live one, for up to 20 s each, makes sure
		// the failed upload has ended before the test checks that no success toast appeared.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof ImagePoster) t.join(20000);
		}
		idle();
		assertFalse(ShadowToast.showedToast("同步趣图广场成功"));
		// A new fixture starts another server and points AppConfig at it, so the retry goes there.
		f = new SquareFixture();
		// The tick must be set again because the first tap cleared it; the retry reuses the same
		// picture path and is still expected to upload.
		activity.qutuCheckBox.setChecked(true);
		tap(0);
		checkUploaded();
		waitFor(() -> "同步趣图广场成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void otherTargetSharesStraightAwayWhenUnticked() throws Exception {
		// With the box unticked, a non-square target shares at once: no dialog appears and nothing
		// reaches the server.
		activity.qutuCheckBox.setChecked(false);
		tap(7);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		waitFor(() -> "SinaWeibo分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[]", myPosts());
	}

	@Test
	public void otherTargetAsksFirstWhenTicked() throws Exception {
		activity.contentEdit.setText("好图");
		tap(1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否将图片同步到趣图广场？", shadowOf(ask).getMessage().toString());
		// The negative button shares without uploading but leaves the box ticked.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> "QQ分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.qutuCheckBox.isChecked());
		assertEquals("[]", myPosts());

		// reset clears earlier toasts so that showedToast below only sees this round's.
		ShadowToast.reset();
		tap(3);
		// The positive button on the next target both shares and uploads, and clears the box.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(activity.qutuCheckBox.isChecked());
		checkUploaded();
		waitFor(() -> ShadowToast.showedToast("Wechat分享成功") && ShadowToast.showedToast("同步趣图广场成功"));
	}

	@Test
	public void backClosesAndSquareButtonOpensSquare() {
		activity.findViewById(R.id.new_share_btn_gc).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("鬼魂扫描器", next.getStringExtra("productName"));
		activity.findViewById(R.id.new_share_btn_fh).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareImageFillsOneKeyShareFromPost() {
		SquareItem item = new SquareItem(5, "http://t.example/5.jpg", 0, 0, "http://t.example/d.apk", "鬼魂扫描器",
				"u", 0, "好图", 0, "0");
		// shareImage is expected to open a dialog titled with the product and a message that puts
		// a fixed phrase, the item's download link and its image link on separate lines.
		AppConfig.shareImage(activity, item);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("我在使用鬼魂扫描器", shadowOf(dialog).getTitle().toString());
		assertEquals("这个图好有趣！\nhttp://t.example/d.apk\nhttp://t.example/5.jpg", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void weChatMessagesOpenLaunchScreenOrShowExtInfo() {
		// Both WXEntryActivity classes must behave the same: a GET request starts
		// com.dm.ghost.activity.SplashActivity, and a SHOW request carrying an app-extend object
		// toasts its extInfo.
		for (Class<? extends WechatHandlerActivity> c : Arrays.asList(WXEntryActivity.class,
				com.dm.ghost.activity.WXEntryActivity.class)) {
			Activity get = Robolectric.buildActivity(c, new Intent()
					.putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_GET)
					.putExtra(WechatHandlerActivity.EXTRA_MESSAGE, new WXMediaMessage())).create().get();
			assertEquals("com.dm.ghost.activity.SplashActivity", shadowOf(get).getNextStartedActivity().getComponent().getClassName());

			WXMediaMessage msg = new WXMediaMessage();
			WXAppExtendObject ext = new WXAppExtendObject();
			// extInfo includes the class name, so each pass's toast differs from the previous one.
			ext.extInfo = "来自微信 " + c.getName();
			msg.mediaObject = ext;
			Robolectric.buildActivity(c, new Intent()
					.putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_SHOW)
					.putExtra(WechatHandlerActivity.EXTRA_MESSAGE, msg)).create();
			idle();
			assertEquals(ext.extInfo, ShadowToast.getTextOfLatestToast());
		}
	}
}
