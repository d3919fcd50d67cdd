/*
 * Drives the wodeliuyan activity against a server seeded through SquareFixture: two posts, with
 * two comments by user "000000" and one by another user. Each test builds the activity and waits
 * for its progress bar to go. It then reads rows straight from the adapter, clicks targets and
 * checkboxes, and checks the started intent, the toasts, the confirm dialog and what the server
 * holds afterwards. tearDown stops the server after every test, and each test's fixture starts a
 * new one.
 */
package com.calviza.guangchang;

import static com.calviza.guangchang.SquareFixture.text;
import static com.calviza.guangchang.SquareFixture.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {
	SquareFixture f;
	int first, second;
	wodeliuyan a;

	@Before
	public void setUp() throws Exception {
		f = new SquareFixture();
		// The rows are expected to show the last six characters of a post's author, so the two
		// authors differ there.
		first = f.post("abcdef123456", 7, "趣图");
		second = f.post("zzzzzz654321", 7, "趣图");
		f.comment(first, "000000", "第一条");
		f.comment(first, "other0999999", "别人的");
		f.comment(second, "000000", "第二条");
		// setup() runs the activity through create, start and resume; waitFor then pumps the main
		// looper until the progress bar is GONE, which marks the end of the load.
		a = Robolectric.buildActivity(wodeliuyan.class).setup().get();
		waitFor(() -> a.progressBar.getVisibility() == View.GONE);
	}

	@After
	public void tearDown() {
		f.server.stop();
	}

	/**
	 * Passing a null convertView inflates a new row each call, so a tick set on one returned view
	 * must be kept in the adapter's own state for a later row(0) to still read it as checked.
	 */
	View row(int position) {
		return a.adapter.getView(position, null, a.listView);
	}

	@Test
	public void listShowsTargetDateAndTextAndTargetOpensThePost() {
		// Only the two comments by "000000" are listed, newest first, so row 0 is the comment on
		// the second post.
		assertEquals(2, a.adapter.getCount());
		assertEquals("给654321留言", text(row(0), R.id.wodely_wangyou));
		assertEquals("第二条", text(row(0), R.id.wodely_txt_neirong));
		assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), text(row(0), R.id.wodely_txt_time));
		assertEquals("给123456留言", text(row(1), R.id.wodely_wangyou));

		// Clicking the target line of row 1 must open xiangqing_newid with the first post's id as
		// the int extra "valueid".
		row(1).findViewById(R.id.wodely_wangyou).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(xiangqing_newid.class.getName(), detail.getComponent().getClassName());
		assertEquals(first, detail.getIntExtra("valueid", 0));
	}

	@Test
	public void shortOrNullPostAuthorsAreShownAndLaterCommentsKept() throws Exception {
		// Row 0 is the newest comment, on the "abc" post, and shows that name whole; row 1, on the
		// post whose author is the text "null", is expected to show "000000".
		f.comment(f.post("null", 7, "趣图"), "000000", "第三条");
		f.comment(f.post("abc", 7, "趣图"), "000000", "第四条");
		wodeliuyan b = Robolectric.buildActivity(wodeliuyan.class).setup().get();
		waitFor(() -> b.progressBar.getVisibility() == View.GONE);
		assertEquals(4, b.adapter.getCount());
		assertEquals("给abc留言", text(b.adapter.getView(0, null, b.listView), R.id.wodely_wangyou));
		assertEquals("给000000留言", text(b.adapter.getView(1, null, b.listView), R.id.wodely_wangyou));
	}

	@Test
	public void deleteNeedsATickThenDeletesTickedCommentsAfterConfirm() throws Exception {
		// With nothing ticked, delete only shows a toast and opens no dialog.
		a.deleteLayout.performClick();
		assertEquals("亲，请先选择要删除的帖子", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((CheckBox) row(0).findViewById(R.id.wodely_cbx)).setChecked(true);
		assertTrue(((CheckBox) row(0).findViewById(R.id.wodely_cbx)).isChecked());
		((CheckBox) row(1).findViewById(R.id.wodely_cbx)).setChecked(true);
		a.deleteLayout.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要删除所选内容?", shadowOf(ask).getMessage().toString());
		// Confirming deletes both ticked comments; the other user's comment on the first post must
		// still be on the server.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> a.adapter.getCount() == 0 && a.emptyText.getVisibility() == View.VISIBLE);
		assertTrue(ShadowToast.showedToast("删除成功"));
		assertEquals("[]", f.get("select/comment/my.do?imei=000000"));
		assertTrue(f.get("comment/" + first + ".html").contains("别人的"));
	}
}
