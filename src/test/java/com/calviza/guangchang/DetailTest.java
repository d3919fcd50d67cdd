/*
 * Drives the post detail screens xiangqing_new and xiangqing_newid under Robolectric against the
 * local server of SquareFixture. Each test first stores posts and comments there, then checks what
 * the screen shows and what the server records. Covered are showing and sending comments, refusal
 * of repeated or empty comments, failed sends, like and unlike votes with their one-vote rule,
 * request helpers reporting "f:" text for a bad address, and the app row's download offer ending
 * in an install intent and a progress notification.
 */
package com.calviza.guangchang;

import static com.calviza.guangchang.SquareFixture.idle;
import static com.calviza.guangchang.SquareFixture.text;
import static com.calviza.guangchang.SquareFixture.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.buffer.SquareItem;
import com.calviza.net.AppConfig;
import com.calviza.net.CommentFetcher;
import com.calviza.net.CommentPoster;
import com.calviza.net.UrlFetcher;

import java.io.File;
import java.io.FileInputStream;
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
public class DetailTest {
	/**
	 * Made fresh for each test, so each one starts with its own server and data.
	 */
	SquareFixture f;

	@Before
	public void setUp() {
		f = new SquareFixture();
	}

	@After
	public void tearDown() {
		// @After runs whether the test passed or failed, so the server is stopped either way.
		f.server.stop();
	}

	/**
	 * Builds the item that the list screen would pass, with image and download pointing at the
	 * fixture server, then starts the screen and waits for rows entries: the post row plus one per
	 * comment loaded.
	 */
	xiangqing_new open(int id, String productName, int rows) throws Exception {
		String base = f.server.baseUrl();
		// Content is fixed at pic7 and the download at 7.apk whatever the id, and tests through
		// this path expect those values.
		SquareItem item = new SquareItem(id, base + "img/" + id + ".jpg", 0, 0, base + "download/7.apk", "鬼魂扫描器",
				"123456", 0, "pic7", 0, "0");
		// productname is the app the screen runs in; when it equals the post's product, the app
		// row only shows a toast and offers no download.
		Intent intent = new Intent().putExtra("square", item).putExtra("productname", productName);
		xiangqing_new a = Robolectric.buildActivity(xiangqing_new.class, intent).setup().get();
		// Comments arrive after setup, so the test waits for the expected row count before handing
		// the screen back.
		waitFor(() -> a.adapter.getCount() == rows);
		return a;
	}

	static View row(BaseAdapter adapter, ListView list, int position) {
		// A null convertView makes the adapter build a new row from the current data on each call.
		return adapter.getView(position, null, list);
	}

	void send(xiangqing_new a, String comment) {
		a.commentInput.setText(comment);
		// Robolectric's activity reports the focus it is given, not the window's.
		shadowOf(a).setCurrentFocus(a.commentInput);
		// idle() lets the work queued by the click run before the caller asserts.
		a.submitButton.performClick();
		idle();
	}

	static void toast(String expected) throws InterruptedException {
		// Waits because the toast appears only once the post request has returned.
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void toastIn(String[] phrases) {
		// Like and unlike show one phrase out of a list, so any member of it is accepted.
		assertTrue(Arrays.asList(phrases).contains(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsPostAndCommentsAndSendsNewOne() throws Exception {
		int id = f.post("abcdef123456", 7, "鬼魂扫描器");
		f.comment(id, "user00111111", "好看");
		xiangqing_new a = open(id, "趣图", 2);
		assertEquals("鬼魂扫描器", a.appName.getText().toString());
		View head = row(a.adapter, a.listView, 0);
		assertEquals("123456", text(head, R.id.xiangqing_txt_userid));
		assertEquals("pic7", text(head, R.id.xiangqing_txt_neirong));
		assertEquals(View.GONE, head.findViewById(R.id.xiangqing_lllt).getVisibility());
		// The comment author user00111111 is shown as 网友 followed by the last six characters.
		assertEquals("网友111111", text(row(a.adapter, a.listView, 1), R.id.xiangqing_liuyan_txt_userid));
		assertEquals("好看", text(row(a.adapter, a.listView, 1), R.id.xiangqing_liuyan_txt_neirong));

		send(a, "真棒");
		toast("留言成功");
		// The sent comment is appended as a third row.
		assertEquals(3, a.adapter.getCount());
		assertEquals("真棒", text(row(a.adapter, a.listView, 2), R.id.xiangqing_liuyan_txt_neirong));
		assertEquals("网友000000", text(row(a.adapter, a.listView, 2), R.id.xiangqing_liuyan_txt_userid));
		// The server stores the sender as 000000, the name this device comments under, with the
		// text under value.
		assertTrue(f.get("comment/" + id + ".html").contains("\"userName\":\"000000\",\"value\":\"真棒\""));
		// The input is emptied after a successful send.
		assertEquals("", a.commentInput.getText().toString());

		// Repeating the last comment and sending an empty one are both refused on the device, and
		// the button stays enabled.
		send(a, "真棒");
		assertEquals("评论内容不能重复", ShadowToast.getTextOfLatestToast());
		assertTrue(a.submitButton.isEnabled());
		send(a, "");
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(a.submitButton.isEnabled());
		// Waits and drains the queue so that any request sent anyway would arrive before the
		// counts are checked.
		Thread.sleep(200);
		idle();
		assertEquals(3, a.adapter.getCount());
		// A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// occurrences; e.g. "a真棒b" gives 2 pieces, so 1, which shows the repeat never reached the
		// server.
		assertEquals(1, f.get("comment/" + id + ".html").split("真棒", -1).length - 1);
	}

	@Test
	public void failedCommentIsToldAndNotShown() throws Exception {
		// Nothing was posted to this server, so commenting on id 99 fails.
		xiangqing_new a = open(99, "趣图", 1);
		send(a, "你好");
		toast("留言失败");
		assertEquals(1, a.adapter.getCount());
		assertTrue(a.submitButton.isEnabled());
	}

	@Test
	public void commentKeepsAUserNameWithSpacesAndSigns() throws Exception {
		int id = f.post("abcdef123456", 7, "鬼魂扫描器");
		String[] got = new String[1];
		// Runs CommentPoster on the test thread with a user name containing spaces, &, = and #,
		// which must reach the server unchanged.
		new CommentPoster((type, result) -> got[0] = result, "comment", "好看", "Tom & Jerry=1 #2", id).run();
		// A success result starts with "t"; the message argument shows the whole result when it
		// does not.
		assertTrue(got[0], got[0].startsWith("t"));
		assertTrue(f.get("comment/" + id + ".html").contains("\"userName\":\"Tom & Jerry=1 #2\""));
	}

	@Test
	public void requestsToAMalformedAddressReportFText() {
		// Points both the read and the insert base URLs at an address containing a space.
		AppConfig.selectWwwUrl = AppConfig.insertUrl = "no address/";
		String[] got = new String[3];
		new UrlFetcher("no address", (result, id) -> got[0] = result, 1).run();
		new CommentFetcher((type, result) -> got[1] = result, 1).run();
		new CommentPoster((type, result) -> got[2] = result, "comment", "好", "000000", 1).run();
		// All three helpers hand back the same "f:" text through their callbacks.
		assertEquals("[f:找不到该网页, f:找不到该网页, f:找不到该网页]", Arrays.toString(got));
	}

	@Test
	public void likeCountsOnceThenSecondAndOppositeVotesAreRefused() throws Exception {
		int id = f.post("abcdef123456", 7, "鬼魂扫描器");
		xiangqing_new a = open(id, "趣图", 1);
		row(a.adapter, a.listView, 0).findViewById(R.id.xiangqing_ll_dianzan).performClick();
		toastIn(AppConfig.likePhrases);
		waitFor(() -> f.get("select/square/id.do?id=" + id).contains("\"zan\":1,"));
		// The vote is remembered under the post id in zanPrefs, and user_ljdl in userPrefs counts
		// it.
		assertEquals("1", a.zanPrefs.getString(id + "", null));
		assertEquals(1, a.userPrefs.getInt("user_ljdl", 0));

		// A new row is fetched because the one clicked was built before the vote.
		View head = row(a.adapter, a.listView, 0);
		assertEquals("1", text(head, R.id.xiangqing_txt_zan_num));
		// A second like and then an unlike after the like are refused, each with its own message.
		head.findViewById(R.id.xiangqing_ll_dianzan).performClick();
		assertEquals("亲,已经顶过了,不能顶了", ShadowToast.getTextOfLatestToast());
		head.findViewById(R.id.xiangqing_ll_cai).performClick();
		assertEquals("已经顶过了,不能踩了哦!", ShadowToast.getTextOfLatestToast());
		// After a pause the server still shows one like and no unlikes, so neither refused tap was
		// sent.
		Thread.sleep(200);
		assertTrue(f.get("select/square/id.do?id=" + id).contains("\"zan\":1,\"cai\":0,"));
	}

	/** Confirms the app row's offer, then checks the download, its notification and the install request. */
	static void downloadsAndAsksToInstall(Activity a, View appRow, String tempDir, String file) throws Exception {
		appRow.performClick();
		// Tapping the app row opens a dialog that names the product and asks to download it.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该网友是用鬼魂扫描器创作的图片，亲是否也下载一个尝尝？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The download ends in starting the install activity, so the test waits for that.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file is saved under tempDir with the last part of the download URL as its name; e.g.
		// download/7.apk becomes 7.apk.
		assertEquals("file://" + tempDir + "/" + file, install.getData().toString());
		try (FileInputStream in = new FileInputStream(new File(tempDir, file))) {
			// The saved file starts with the fixture's placeholder text, so the bytes were really
			// written.
			assertTrue(SquareFixture.read(in).startsWith("placeholder apk"));
		}
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1 carries the progress, which reads 100% once the download is done.
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("下载进度", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("100%", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void appRowOffersOtherProductsAppAndDownloadsIt() throws Exception {
		int id = f.post("abcdef123456", 7, "鬼魂扫描器");
		// With productname equal to the post's product, the row only shows a toast and no dialog
		// opens.
		xiangqing_new same = open(id, "鬼魂扫描器", 1);
		same.appLayout.performClick();
		assertEquals("您现在玩的就是鬼魂扫描器哦", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		xiangqing_new a = open(id, "趣图", 1);
		downloadsAndAsksToInstall(a, a.appLayout, a.tempDir, "7.apk");
	}

	@Test
	public void byIdLoadsPostThenCommentsAndWorksTheSame() throws Exception {
		// Picture 8, so pic8 and 8.apk come from the server's record and not from an item in the
		// intent.
		int id = f.post("abcdef123456", 8, "鬼魂扫描器");
		f.comment(id, "user00222222", "第一");
		// Only the id is passed; the screen loads the post first and then its comments.
		xiangqing_newid a = Robolectric.buildActivity(xiangqing_newid.class, new Intent().putExtra("valueid", id))
				.setup().get();
		waitFor(() -> a.adapter.getCount() == 2);
		assertEquals("鬼魂扫描器", a.appName.getText().toString());
		View head = row(a.adapter, a.listView, 0);
		// The server's user id abcdef123456 is shown as its last six characters.
		assertEquals("123456", text(head, R.id.xiangqing_txt_userid));
		assertEquals("pic8", text(head, R.id.xiangqing_txt_neirong));
		assertEquals("网友222222", text(row(a.adapter, a.listView, 1), R.id.xiangqing_liuyan_txt_userid));

		// This time an unlike comes first, and the later like and unlike taps are refused.
		head.findViewById(R.id.xiangqing_ll_cai).performClick();
		toastIn(AppConfig.unlikePhrases);
		waitFor(() -> f.get("select/square/id.do?id=" + id).contains("\"cai\":1,"));
		head = row(a.adapter, a.listView, 0);
		assertEquals("1", text(head, R.id.xiangqing_txt_cai_num));
		head.findViewById(R.id.xiangqing_ll_cai).performClick();
		assertEquals("亲,已经踩过了不能在踩哦!", ShadowToast.getTextOfLatestToast());
		head.findViewById(R.id.xiangqing_ll_dianzan).performClick();
		assertEquals("亲,已经踩过了,不能顶了哦!", ShadowToast.getTextOfLatestToast());

		// The comment checks run again on this screen; focus set once is kept for the later
		// clicks.
		a.commentInput.setText("第二");
		shadowOf(a).setCurrentFocus(a.commentInput);
		a.submitButton.performClick();
		toast("留言成功");
		assertEquals("第二", text(row(a.adapter, a.listView, 2), R.id.xiangqing_liuyan_txt_neirong));
		a.commentInput.setText("第二");
		a.submitButton.performClick();
		assertEquals("评论内容不能重复", ShadowToast.getTextOfLatestToast());
		assertTrue(a.submitButton.isEnabled());
		a.commentInput.setText("");
		a.submitButton.performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(a.submitButton.isEnabled());
		downloadsAndAsksToInstall(a, a.appLayout, a.tempDir, "8.apk");
	}

	@Test
	public void byIdSurvivesTapsBeforeItsPostLoadsAndShowsAShortUserNameWhole() throws Exception {
		// Post 99 does not exist, so this screen never gets its item.
		xiangqing_newid missing = Robolectric.buildActivity(xiangqing_newid.class,
				new Intent().putExtra("valueid", 99)).setup().get();
		// Submit and app-row taps before the post has loaded must neither crash nor close the
		// screen.
		missing.submitButton.performClick();
		missing.appLayout.performClick();
		assertFalse(missing.isFinishing());
		// Back still closes the screen.
		missing.backButton.performClick();
		assertTrue(missing.isFinishing());

		// A user id shorter than six characters.
		int id = f.post("abc", 8, "鬼魂扫描器");
		xiangqing_newid a = Robolectric.buildActivity(xiangqing_newid.class, new Intent().putExtra("valueid", id))
				.setup().get();
		// Waits for the loaded item as well as the row, since the row may appear first.
		waitFor(() -> a.adapter.getCount() == 1 && a.item != null);
		// A short id is shown whole, with no trimming.
		assertEquals("abc", text(row(a.adapter, a.listView, 0), R.id.xiangqing_txt_userid));
	}
}
