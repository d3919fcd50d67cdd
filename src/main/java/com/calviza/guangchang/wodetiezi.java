/*
 * Shows the posts made from this device in a grid and lets the user delete selected ones. onCreate
 * builds squareUrl from the device id and starts a fetch. onResult stores the parsed reply in
 * jsonArray and posts a Message to handler instead of touching views itself. parseSquareItems
 * turns jsonArray into SquareItem objects in items. Deleting goes through a confirmation dialog
 * whose listeners send the delete request and then fetch squareUrl again, so the grid is refreshed
 * by the same load path as the first load.
 */
package com.calviza.guangchang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import com.buffer.SquareItem;
import com.image.loader.ImageLoader;
import com.calviza.net.AppConfig;
import com.calviza.net.TextIdCallback;
import com.calviza.net.UrlFetcher;

public class wodetiezi extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextIdCallback {
	ImageView backButton;
	LinearLayout deleteLayout;
	ProgressBar progressBar;
	GridView gridView;
	SquareAdapter adapter;
	/**
	 * Set by onResult from each reply that parses, and read by parseSquareItems. A failed reply
	 * leaves the previous array in place.
	 */
	JSONArray jsonArray;
	/**
	 * Holds the item most recently built by parseSquareItems.
	 */
	SquareItem square;
	ImageLoader imageLoader;
	int screenWidth;
	int screenHeight;
	AlertDialog.Builder deleteDialogBuilder;
	/**
	 * PostDeleteConfirmListener reads every value here back as an Integer id. The size of this map
	 * decides whether the delete dialog opens.
	 */
	HashMap<String, Object> selectedIds = new HashMap<String, Object>();
	ArrayList<SquareItem> shownItems = new ArrayList<SquareItem>();
	/**
	 * parseSquareItems fills this list, and PostHandler moves it into shownItems, which the grid shows.
	 */
	ArrayList<SquareItem> items = new ArrayList<SquareItem>();
	TextView emptyText;
	/**
	 * Receives message 1 from onResult and message 2 from DeleteResultListener. What each message
	 * does is decided in PostHandler.
	 */
	Handler handler = new PostHandler(this);
	/**
	 * Built once in onCreate and reused by DeleteResultListener to reload the list after a delete.
	 */
	String squareUrl;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_fanhui) {
			finish();
		}
		if (v.getId() == R.id.wodetz_ll_del) {
			// With nothing selected only a toast is shown, so the dialog, and with it the delete
			// request, opens only when at least one id is selected.
			if (selectedIds.size() == 0) {
				Toast.makeText(wodetiezi.this, "亲，请先选择要删除的帖子", Toast.LENGTH_LONG).show();
			} else {
				deleteDialogBuilder = new AlertDialog.Builder(this);
				deleteDialogBuilder.setMessage("是否要删除所选内容?");
				deleteDialogBuilder.setTitle("提示");
				// Confirm sends the delete request through PostDeleteConfirmListener, while cancel
				// only dismisses the dialog.
				deleteDialogBuilder.setPositiveButton("确认",
						new PostDeleteConfirmListener(wodetiezi.this));
				deleteDialogBuilder.setNegativeButton("取消",
						new DeleteCancelListener(wodetiezi.this));
				deleteDialogBuilder.create().show();
			}

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wode_tiezi);
		this.backButton = ((ImageView) findViewById(R.id.btn_fanhui));
		this.deleteLayout = ((LinearLayout) findViewById(R.id.wodetz_ll_del));
		this.gridView = ((GridView) findViewById(R.id.wodetz_grid));
		this.progressBar = ((ProgressBar) findViewById(R.id.progressBar1));
		this.emptyText = ((TextView) findViewById(R.id.wodetz_txt_none));
		this.adapter = new SquareAdapter(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenHeight = dm.heightPixels;
		this.screenWidth = dm.widthPixels;
		String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
		// When getDeviceId returns null, "000000" is sent in the imei parameter instead.
		if (imei == null) {
			imei = "000000";
		}
		squareUrl = new StringBuilder(String.valueOf(AppConfig.selectUrl))
				.append("select/square/my.do?imei=").append(imei).toString();
		System.out.println(squareUrl);
		// Request id 1 comes back to onResult and becomes message.what, so the handler treats this
		// first load and the reload after a delete the same way.
		UrlFetcher fetcher = new UrlFetcher(squareUrl, this, 1);
		fetcher.start();
		// The adapter is attached after the fetch starts. The grid gets its data only when the
		// handler message arrives.
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(this);
		this.imageLoader = new ImageLoader(this);
		this.backButton.setOnClickListener(this);
		this.deleteLayout.setOnClickListener(this);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(wodetiezi.this, xiangqing_new.class);
		Bundle bundle = new Bundle();
		// The position must be a valid index into shownItems. The whole SquareItem travels to the
		// detail screen as a serializable extra.
		bundle.putSerializable("square", this.shownItems.get(position));
		bundle.putString("productname", "趣图");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	public void parseSquareItems() {
		// A null or empty array shows the empty-state text instead of adding items. items is not
		// cleared in this method, so each call appends to what is already there. Because this
		// method changes a view's visibility, it must be called on the main thread.
		if ((this.jsonArray != null) && (this.jsonArray.length() > 0)) {
			// Any exception, such as a missing key, ends the loop. Items already added stay in the
			// list.
			try {
				for (int i = 0; i < this.jsonArray.length(); i++) {
					String imageUrl = this.jsonArray.getJSONObject(i).getString(
							"imageUrl");
					int id = this.jsonArray.getJSONObject(i).getInt("id");
					int zan = this.jsonArray.getJSONObject(i).getInt("zan");
					int cai = this.jsonArray.getJSONObject(i).getInt("cai");
					String productSrc = this.jsonArray.getJSONObject(i)
							.getString("productSrc");
					String downloadUrl = this.jsonArray.getJSONObject(i)
							.getString("downLoadUrl");
					String ident = this.jsonArray.getJSONObject(i).getString(
							"userName");
					int hot = this.jsonArray.getJSONObject(i).getInt("hot");
					String shareValue = this.jsonArray.getJSONObject(i)
							.getString("shareValue");
					String xiaobian = this.jsonArray.getJSONObject(i)
							.getString("xiaobian");
					int commentCount = this.jsonArray.getJSONObject(i).getInt(
							"comment_count");
					// only the last six characters of the user name are shown
					if ((ident.equals("null")) || (ident == null)) {
						ident = "000000";
					} else {
						// For "ab12345678" (length 10) the start index is 4, which keeps "345678".
						ident = ident.substring(ident.length() - 6,
								ident.length());
					}
					this.square = new SquareItem(id, imageUrl, zan, cai,
							downloadUrl, productSrc, ident, hot, shareValue,
							commentCount, xiaobian);
					this.items.add(this.square);
				}
			} catch (Exception e) {
			}
		} else {
			this.emptyText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A reply starting with "f:" is a failure. It still sends message 1 but leaves jsonArray as it
	 * was. When the JSON fails to parse, message 1 is sent the same way.
	 */
	@Override
	public void onResult(String text, int id) {
		Message message = new Message();
		try {
			if (!text.startsWith("f:")) {
				this.jsonArray = new JSONArray(text);
				// On success the request id becomes message.what, so the handler can tell replies
				// apart.
				message.what = id;
				handler.sendMessage(message);
			} else {
				message.what = 1;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

}
