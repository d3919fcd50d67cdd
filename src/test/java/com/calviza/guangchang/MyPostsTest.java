/*
 * Checks the wodetiezi grid of the device user's own posts against the seeded server. setUp makes
 * four posts: three by "000000" (products 7, 8 and 9) and one by another user. open builds the
 * activity, waits for loading to end and asserts the cell count. The tests cover image addresses
 * and tap-through, tick-then-confirm deletion, and the empty text shown when loading fails.
 */
package com.calviza.guangchang;

import static com.calviza.guangchang.SquareFixture.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.buffer.SquareItem;
import com.calviza.net.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {
	SquareFixture f;
	int[] mine;

	@Before
	public void setUp() throws Exception {
		f = new SquareFixture();
		// mine holds the ids in post order; index 1 belongs to the other user and is never
		// expected in the grid.
		mine = new int[] { f.post("000000", 7, "趣图"), f.post("abcdef123456", 7, "趣图"), f.post("000000", 8, "趣图"),
				f.post("000000", 9, "趣图") };
	}

	@After
	public void tearDown() {
		f.server.stop();
	}

	wodetiezi open(int cells) throws Exception {
		wodetiezi a = Robolectric.buildActivity(wodetiezi.class).setup().get();
		waitFor(() -> a.progressBar.getVisibility() == View.GONE);
		assertEquals(cells, a.adapter.getCount());
		return a;
	}

	View cell(wodetiezi a, int position) {
		// A null convertView makes the adapter inflate a new cell on each call.
		return a.adapter.getView(position, null, a.gridView);
	}

	@Test
	public void gridShowsOwnPostsEachWithItsImageAndTapOpensDetail() throws Exception {
		wodetiezi a = open(3);
		// The expected order is newest first and skips the other user's post, giving the ids of
		// the fourth, third and first posts.
		int[] newestFirst = { mine[3], mine[2], mine[0] };
		for (int i = 0; i < 3; i++) {
			ImageView image = (ImageView) cell(a, i).findViewById(R.id.img_tupian);
			// The loader keys each view by the address it was asked to show (url_WxH) until it shows it.
			assertTrue(ImageLoader.getInstance().getLoadingUriForView(image)
					.startsWith(f.server.baseUrl() + "img/" + newestFirst[i] + ".jpg_"));
		}
		assertEquals(View.GONE, a.emptyText.getVisibility());

		// Position 1 is the second-newest own post, mine[2]; the detail gets it as the
		// serializable "square" extra along with its product name.
		a.gridView.performItemClick(cell(a, 1), 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(xiangqing_new.class.getName(), detail.getComponent().getClassName());
		assertEquals(mine[2], ((SquareItem) detail.getSerializableExtra("square")).getId());
		assertEquals("趣图", detail.getStringExtra("productname"));
	}

	@Test
	public void deleteNeedsATickThenDeletesTickedPostsAfterConfirm() throws Exception {
		wodetiezi a = open(3);
		a.deleteLayout.performClick();
		assertEquals("亲，请先选择要删除的帖子", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((CheckBox) cell(a, 0).findViewById(R.id.wodetz_cbx)).setChecked(true);
		assertTrue(((CheckBox) cell(a, 0).findViewById(R.id.wodetz_cbx)).isChecked());
		((CheckBox) cell(a, 2).findViewById(R.id.wodetz_cbx)).setChecked(true);
		a.deleteLayout.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要删除所选内容?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> a.adapter.getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(mine[2], a.shownItems.get(0).getId());
		assertTrue(a.selectedIds.isEmpty());
		String left = f.get("select/square/my.do?imei=000000");
		// The server's JSON array must start with mine[2]'s object and hold no second one, since
		// "},{" would separate two objects.
		assertTrue(left.startsWith("[{\"id\":" + mine[2] + ",") && !left.contains("},{"));
	}

	@Test
	public void failedLoadShowsTheEmptyText() throws Exception {
		// Pointing selectUrl at a path the server does not serve makes the load fail. The next
		// SquareFixture assigns selectUrl again, so this change does not reach later tests.
		AppConfig.selectUrl = f.server.baseUrl() + "gone/";
		wodetiezi a = open(0);
		assertEquals(View.VISIBLE, a.emptyText.getVisibility());
	}
}
