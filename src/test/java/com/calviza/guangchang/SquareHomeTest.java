/*
 * Tests MainActivity, the square home, with a new server for each test. start sets the device id,
 * runs the activity to resumed and keeps its controller so that tearDown can end it before
 * stopping the server. page, feed and loaded reach into the ViewPager's child fragments, find the
 * list inside the pull-refresh view and wait for its count. drag and scrollToEnd fake gestures
 * with MotionEvents and a drained looper. The tests cover tabs, 16-item first pages, pull refresh
 * and load more, failures, short names, recreation, the empty square, the drawer, remembered
 * votes, and opening details and sharing.
 */
package com.calviza.guangchang;

import static com.calviza.guangchang.SquareFixture.idle;
import static com.calviza.guangchang.SquareFixture.text;
import static com.calviza.guangchang.SquareFixture.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.buffer.SquareItem;
import com.calviza.net.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The square home (MainActivity) against the stand-in server: tabs, feeds, pulls, drawer, votes. */
@RunWith(RobolectricTestRunner.class)
public class SquareHomeTest {
	SquareFixture f;
	/**
	 * tearDown pauses, stops and destroys each started activity before it stops the server.
	 */
	List<ActivityController<MainActivity>> started = new ArrayList<>();

	@Before
	public void setUp() {
		f = new SquareFixture();
	}

	@After
	public void tearDown() {
		for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
		f.server.stop();
	}

	/** Posts pictures as users dev{from}..dev{to}; ids run from..to. */
	void seed(int from, int to) throws Exception {
		// %06d pads to six digits, so seed(1, 2) posts as dev000001 and dev000002. Ids equal these
		// numbers only when the server already holds from-1 posts, as it does at each call here.
		for (int i = from; i <= to; i++) f.post(String.format("dev%06d", i), 1, "趣图");
	}

	/** The post's count of row ("zan" or "cai") on the server. */
	int votes(int id, String row) {
		try {
			// select/square/id.do answers with one post as a JSON object that holds its "zan" and
			// "cai" counts.
			return new JSONObject(f.get("select/square/id.do?id=" + id)).getInt(row);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	MainActivity start(String deviceId) {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
		// The id must be set on the TelephonyManager shadow before setup runs the lifecycle; null
		// leaves the device with no id.
		shadowOf(c.get().getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
		started.add(c.setup());
		idle();
		return c.get();
	}

	static View page(MainActivity a, int position) {
		// Pages are fragments of the child manager of the fragment in content_frame, found by the
		// tag format FragmentPagerAdapter gives them: "android:switcher:<pager id>:<position>".
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
				.getView();
	}

	static AbsListView feed(View page) {
		// The feed is taken as the pull-refresh view's child at index 1.
		return (AbsListView) ((ViewGroup) page.findViewById(R.id.main_pull_refresh_view)).getChildAt(1);
	}

	static AbsListView loaded(MainActivity a, int position, int count) throws Exception {
		final AbsListView list = feed(page(a, position));
		// The wait also needs a laid-out child, because the tests read rows through getChildAt.
		waitFor(() -> list.getCount() == count && list.getChildCount() > 0);
		return list;
	}

	static void collectTexts(View v, List<String> out) {
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
	}

	/** Drags a finger down (or up) across the view in ten steps. */
	static void drag(View v, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		// The touch stays at x = 50. The ten moves come 10 ms apart and the up comes at 200 ms; a
		// pull from 10 to 350 moves 34 px per step.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50,
					fromY + (toY - fromY) * i / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
		idle();
	}

	static void scrollToEnd(AbsListView list) {
		// Sixty scrolls of 200 px, with the looper drained after each so layout and scroll
		// callbacks run, reach the end of the lists used here.
		for (int i = 0; i < 60; i++) {
			list.scrollListBy(200);
			idle();
		}
	}

	@Test
	public void homeShowsThreeTabsEachWithItsFirstPageAndPullsRefreshAndLoadMore() throws Exception {
		seed(1, 17);
		// Two likes put post 3 first in the second tab with a count of "2"; three comments put
		// post 5 first in the third tab with "3".
		for (int i = 0; i < 2; i++) f.get("pingjia.jsp?tabName=square&row=zan&id=3");
		for (int i = 0; i < 3; i++) f.comment(5, "dev000009", "x" + i);
		MainActivity a = start("867530912345678");

		ActionBar bar = a.getSupportActionBar();
		// Both home-as-up and show-home must be set; the mask ignores any other display options.
		int shown = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME;
		assertEquals(shown, bar.getDisplayOptions() & shown);
		List<String> tabs = new ArrayList<>();
		collectTexts(a.findViewById(R.id.tabpagerindicator), tabs);
		assertEquals(Arrays.asList("原创", "最赞", "热贴"), tabs);

		// Of the 17 posts only 16 load, since a page holds 16, newest first; row 0 is therefore
		// dev000017.
		AbsListView list = loaded(a, 0, 16);
		assertEquals("网友000017分享:", text(list.getChildAt(0), R.id.txt_item_userid));
		assertEquals("编小二：好图", text(list.getChildAt(0), R.id.txt_item_xiaobian));
		assertEquals("2", text(loaded(a, 1, 16).getChildAt(0), R.id.txt_zan_num));

		// pulling down at the top refreshes: the new post comes first
		seed(18, 18);
		View pull = page(a, 0).findViewById(R.id.main_pull_refresh_view);
		// A 30 px pull only shows the idle hint; a 340 px pull passes the refresh point and starts
		// refreshing.
		drag(pull, 10, 40);
		assertEquals("下拉刷新", text(pull, R.id.pull_to_refresh_text));
		drag(pull, 10, 350);
		assertEquals("正在刷新…", text(pull, R.id.pull_to_refresh_text));
		// The refresh reloads from the top, so the newly seeded post 18 becomes row 0.
		waitFor(() -> text(list.getChildAt(0), R.id.txt_item_userid).equals("网友000018分享:"));
		assertEquals("下拉刷新", text(pull, R.id.pull_to_refresh_text));
		assertTrue(text(pull, R.id.pull_to_refresh_updated_at).startsWith("最近更新："));

		// pulling down away from the top scrolls only; pulling up at the end loads the next 16
		scrollToEnd(list);
		drag(pull, 10, 350);
		assertEquals("下拉刷新", text(pull, R.id.pull_to_refresh_text));
		scrollToEnd(list);
		// Dragging up from 300 to 10 at the end of the list loads the next page: 16 shown plus the
		// 2 left of 18 posts gives 18.
		drag(pull, 300, 10);
		assertEquals("正在加载…", text(pull, R.id.pull_to_load_text));
		waitFor(() -> list.getCount() == 18);
		assertEquals("上拉加载更多", text(pull, R.id.pull_to_load_text));

		// a refresh starts paging again: the next load more brings the 17th post back
		list.setSelection(0);
		idle();
		drag(pull, 10, 350);
		waitFor(() -> list.getCount() == 16);
		scrollToEnd(list);
		drag(pull, 300, 10);
		waitFor(() -> list.getCount() == 18);

		((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals("3", text(loaded(a, 2, 16).getChildAt(0), R.id.txt_xinxi_num));
	}

	@Test
	public void aFailedRefreshOrLoadMoreEndsItsSpinner() throws Exception {
		seed(1, 17);
		// A null id makes the home use its default user.
		MainActivity a = start(null);
		loaded(a, 0, 16);
		AbsListView grid = loaded(a, 1, 16);
		// With the server stopped, both the refresh and the load-more request fail; each spinner
		// text must return to its idle hint, and the grid keeps its 16 items.
		f.server.stop();
		View pull = page(a, 0).findViewById(R.id.main_pull_refresh_view);
		drag(pull, 10, 350);
		assertEquals("正在刷新…", text(pull, R.id.pull_to_refresh_text));
		waitFor(() -> text(pull, R.id.pull_to_refresh_text).equals("下拉刷新"));
		View gridPull = page(a, 1).findViewById(R.id.main_pull_refresh_view);
		scrollToEnd(grid);
		drag(gridPull, 300, 10);
		assertEquals("正在加载…", text(gridPull, R.id.pull_to_load_text));
		waitFor(() -> text(gridPull, R.id.pull_to_load_text).equals("上拉加载更多"));
		assertEquals(16, grid.getCount());
	}

	@Test
	public void shortUserNamesAreShownWhole() throws Exception {
		f.post("dev000001", 1, "趣图");
		// A two-character name is shown whole, as "网友ab分享:".
		f.post("ab", 1, "趣图");
		MainActivity a = start(null);
		assertEquals("网友ab分享:", text(loaded(a, 0, 2).getChildAt(0), R.id.txt_item_userid));
		loaded(a, 1, 2);
	}

	@Test
	public void recreatedSquarePagesLoadTheirFeedsAgain() throws Exception {
		seed(1, 1);
		start(null);
		// recreate() returns the same controller, so tearDown still ends b; the rebuilt pages must
		// load their feeds again.
		MainActivity b = started.get(0).recreate().get();
		loaded(b, 0, 1);
		loaded(b, 1, 1);
	}

	@Test
	public void emptySquareShowsTheEmptyText() throws Exception {
		MainActivity a = start(null);
		final View page = page(a, 0);
		// With no posts, once loading ends the page hides the pull view and shows txt_none.
		waitFor(() -> page.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, page.findViewById(R.id.txt_none).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.main_pull_refresh_view).getVisibility());
		// without a device id the drawer shows 000000
		assertEquals("000000", text(a.findViewById(R.id.left_drawer), R.id.txt_user_id));
	}

	@Test
	public void drawerShowsTheUserIdAndOpensMyPostsAndMyComments() throws Exception {
		MainActivity a = start("867530912345678");
		AbsListView drawer = (AbsListView) a.findViewById(R.id.left_drawer);
		assertEquals(3, drawer.getCount());
		// The drawer shows the last six digits of the device id: 867530912345678 gives 345678.
		assertEquals("345678", text(drawer.getChildAt(0), R.id.txt_user_id));
		drawer.getChildAt(1).findViewById(R.id.btn_wode).performClick();
		assertEquals(wodetiezi.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		drawer.getChildAt(2).findViewById(R.id.btn_wode).performClick();
		assertEquals(wodeliuyan.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	void click(View row, int id) {
		row.findViewById(id).performClick();
		idle();
	}

	@Test
	public void votesAreSentCountedRememberedAndOneEachPerPost() throws Exception {
		seed(1, 2);
		MainActivity a = start(null);
		AbsListView list = loaded(a, 0, 2);

		// post 2: like counts; a second like and a dislike are refused
		click(list.getChildAt(0), R.id.ll_dianzan);
		// A counted like shows a toast drawn from AppConfig.likePhrases, so only membership is
		// checked.
		assertTrue(Arrays.asList(AppConfig.likePhrases).contains(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", text(list.getChildAt(0), R.id.txt_zan_num));
		click(list.getChildAt(0), R.id.ll_dianzan);
		assertEquals("亲,已经顶过了,不能顶了", ShadowToast.getTextOfLatestToast());
		click(list.getChildAt(0), R.id.ll_cai);
		assertEquals("已经顶过了,不能踩了哦!", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(list.getChildAt(0), R.id.txt_cai_num));

		// post 1: dislike counts; a second dislike and a like are refused
		list.setSelection(1);
		idle();
		assertEquals("网友000001分享:", text(list.getChildAt(0), R.id.txt_item_userid));
		click(list.getChildAt(0), R.id.ll_cai);
		assertTrue(Arrays.asList(AppConfig.unlikePhrases).contains(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", text(list.getChildAt(0), R.id.txt_cai_num));
		click(list.getChildAt(0), R.id.ll_cai);
		assertEquals("亲,已经踩过了不能在踩哦!", ShadowToast.getTextOfLatestToast());
		click(list.getChildAt(0), R.id.ll_dianzan);
		assertEquals("亲,已经踩过了,不能顶了哦!", ShadowToast.getTextOfLatestToast());

		// Votes reach the server in the background, so the counts are polled.
		waitFor(() -> votes(2, "zan") == 1 && votes(1, "cai") == 1);
		assertEquals(0, votes(2, "cai") + votes(1, "zan"));
		// The "user_ljdl" file keeps a total per vote kind, one each here; the "zan" and "cai"
		// files hold an entry keyed by post id.
		SharedPreferences user = a.getSharedPreferences("user_ljdl", 0);
		assertEquals(1, user.getInt("user_ljdl", 0));
		assertEquals(1, user.getInt("user_ljcl", 0));
		assertNotNull(a.getSharedPreferences("zan", 0).getString("2", null));
		assertNotNull(a.getSharedPreferences("cai", 0).getString("1", null));

		// remembered in a new home: the list refuses post 2's like, the grid post 1's like
		MainActivity b = start(null);
		click(loaded(b, 0, 2).getChildAt(0), R.id.ll_dianzan);
		assertEquals("亲,已经顶过了,不能顶了", ShadowToast.getTextOfLatestToast());
		AbsListView grid = loaded(b, 1, 2);
		assertEquals("1", text(grid.getChildAt(0), R.id.txt_zan_num));
		click(grid.getChildAt(1), R.id.ll_dianzan);
		assertEquals("亲,已经踩过了,不能顶了哦!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, votes(1, "zan"));
	}

	static SquareItem opened(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(xiangqing_new.class.getName(), i.getComponent().getClassName());
		return (SquareItem) i.getSerializableExtra("square");
	}

	@Test
	public void commentButtonsAndTapsOpenTheDetailAndShareOpensTheOneKeyShare() throws Exception {
		seed(1, 1);
		MainActivity a = start(null);
		AbsListView list = loaded(a, 0, 1);
		click(list.getChildAt(0), R.id.ll_xinxi);
		assertEquals(1, opened(a).getId());
		// Tapping the row itself must open the same detail as the comment button.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(1, opened(a).getId());
		AbsListView grid = loaded(a, 1, 1);
		click(grid.getChildAt(0), R.id.ll_xinxi);
		assertEquals(1, opened(a).getId());

		click(list.getChildAt(0), R.id.ll_fenxiang);
		// Sharing opens a dialog, which must be showing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
