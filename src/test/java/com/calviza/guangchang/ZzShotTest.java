package com.calviza.guangchang;
import static com.calviza.guangchang.SquareFixture.waitFor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import java.io.FileOutputStream;
import com.buffer.SquareItem;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzShotTest {
	static void shot(Activity a, String name) throws Exception {
		View v = a.getWindow().getDecorView();
		v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 720, 1280);
		Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/sdshot-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test public void t() throws Exception {
		SquareFixture f = new SquareFixture();
		int id = f.post("abcdef123456", 7, "鬼魂扫描器");
		f.comment(id, "user00111111", "好看");
		f.comment(id, "000000", "我的留言");
		f.post("000000", 8, "趣图");
		SquareItem item = new SquareItem(id, f.server.baseUrl() + "img/" + id + ".jpg", 3, 1, f.server.baseUrl() + "download/7.apk", "鬼魂扫描器", "123456", 0, "pic7", 0, "0");
		xiangqing_new a = Robolectric.buildActivity(xiangqing_new.class, new Intent().putExtra("square", item).putExtra("productname", "b")).setup().get();
		waitFor(() -> a.adapter.getCount() == 3);
		shot(a, "detail");
		wodetiezi t = Robolectric.buildActivity(wodetiezi.class).setup().get();
		waitFor(() -> t.adapter.getCount() == 2);
		shot(t, "posts");
		wodeliuyan l = Robolectric.buildActivity(wodeliuyan.class).setup().get();
		waitFor(() -> l.adapter.getCount() == 1);
		shot(l, "comments");
		f.server.stop();
	}
}
