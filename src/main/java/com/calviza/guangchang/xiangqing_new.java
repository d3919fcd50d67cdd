/*
 * Shows one post with its comments and lets the user add a comment. onCreate reads the SquareItem
 * and a product name from the intent extras, starts a CommentFetcher for the post's id, and opens
 * the zan, cai and user preference files. Loaded comments come back in onResult2 and replies to
 * comment posts come back in onResult. Both only store data and send a Message to handler. Tapping
 * the app area either offers to download the app the post was made with or says the user is
 * already in it.
 */
package com.calviza.guangchang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.buffer.CommentItem;
import com.buffer.SquareItem;
import com.image.loader.ImageLoader;
import com.calviza.net.CommentFetcher;
import com.calviza.net.CommentPoster;
import com.calviza.net.CommentResultCallback;
import com.calviza.net.ResultCallback;

public class xiangqing_new extends Activity implements View.OnClickListener,
		ResultCallback, CommentResultCallback {
	ListView listView;
	EditText commentInput;
	ImageView backButton;
	LinearLayout appLayout;
	ImageButton submitButton;
	TextView appName;
	CommentAdapter adapter;
	/**
	 * Comes from the "square" extra in onCreate. It must be non-null before onClick runs, because
	 * onClick reads its id first.
	 */
	SquareItem item;
	/**
	 * Set by onResult2 from the fetched comment list. A reply that fails to parse leaves the
	 * earlier value.
	 */
	JSONArray commentsJson;
	ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	int screenWidth;
	int screenHeight;
	ImageLoader imageLoader;
	private final String caiKey = "cai";
	private final String zanKey = "zan";
	String userPrefsName = "user_ljdl";
	SharedPreferences zanPrefs;
	SharedPreferences caiPrefs;
	SharedPreferences userPrefs;
	SharedPreferences.Editor zanEditor;
	SharedPreferences.Editor caiEditor;
	SharedPreferences.Editor userEditor;
	TelephonyManager telephonyManager;
	String imei = "";
	String productName = "";
	String tempDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/jtemp/";
	Handler handler = new DetailHandler(this);
	/**
	 * Holds the last comment text sent, so the same text is refused if posted twice in a row.
	 */
	String lastComment = "";
	/**
	 * Set by onResult to the success or failure text for a comment post.
	 */
	String replyMessage = "";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onClick(View v) {
		int squareId = this.item.getId();
		if (v.getId() == R.id.submit) {
			String commentString = this.commentInput.getText() + "";
			// The button is disabled before any checks so repeated taps cannot start a second
			// post. The empty and duplicate branches turn it back on, while a started post leaves
			// it off in this method.
			this.submitButton.setEnabled(false);
			if (commentString.length() > 0) {
				if (commentString.equals(this.lastComment)) {
					Toast.makeText(xiangqing_new.this, "评论内容不能重复", Toast.LENGTH_LONG).show();
					this.submitButton.setEnabled(true);
				} else {
					// A null device id is sent as "000000".
					if (this.imei != null) {
						new CommentPoster(this, "comment",
								commentString, this.imei, squareId).start();
					} else {
						new CommentPoster(this, "comment",
								commentString, "000000", squareId).start();
					}
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// Recorded before the server replies, so the same text is refused next time
					// even if this post fails.
					this.lastComment = commentString;
				}
			} else {
				Toast.makeText(xiangqing_new.this, "评论不能为空", Toast.LENGTH_LONG).show();
				this.submitButton.setEnabled(true);
			}
		}
		if (v.getId() == R.id.btn_fanhui) {
			finish();
		}
		if (v.getId() == R.id.xiangqing_ll_app) {
			String downloadUrl = this.item.getDownloadUrl();
			String uploaderName = this.item.getProductName();
			// The dialog opens only when the post's app name differs from the "productname" extra.
			// Otherwise a toast names that app.
			if(!uploaderName.equals(productName)) {
				new AlertDialog.Builder(this).setTitle("提 示")
						.setMessage("该网友是用" + uploaderName + "创作的图片，亲是否也下载一个尝尝？")
						.setPositiveButton("下载", new DownloadClickListener(this,
								downloadUrl))
						.setNegativeButton("取消", new CancelDialogListener(this))
						.create().show();
			} else {
				Toast.makeText(xiangqing_new.this, "您现在玩的就是" + uploaderName + "哦", Toast.LENGTH_LONG).show();
			}
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frag_xiangqing);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenHeight = dm.heightPixels;
		this.screenWidth = dm.widthPixels;
		this.listView = ((ListView) findViewById(R.id.xiangqing_list));
		this.commentInput = ((EditText) findViewById(R.id.comment_value));
		this.backButton = ((ImageView) findViewById(R.id.btn_fanhui));
		this.appLayout = ((LinearLayout) findViewById(R.id.xiangqing_ll_app));
		this.submitButton = ((ImageButton) findViewById(R.id.submit));
		this.appName = ((TextView) findViewById(R.id.xiangqing_txt_app));
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		this.item = ((SquareItem) bundle.getSerializable("square"));
		this.productName = bundle.getString("productname");
		this.appName.setText(this.item.getProductName());
		// comments starts with one empty CommentItem before any comment is loaded.
		this.comments.add(new CommentItem());
		this.imageLoader = new ImageLoader(this);
		this.telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		this.imei = this.telephonyManager.getDeviceId();
		this.adapter = new CommentAdapter(this);
		this.listView.setAdapter(this.adapter);
		int squareId = this.item.getId();
		// Tags 1, 2 and 3 are set on the three clickable views, but onClick tells them apart by
		// view id.
		this.submitButton.setTag(Integer.valueOf(1));
		this.submitButton.setOnClickListener(this);
		this.backButton.setTag(Integer.valueOf(2));
		this.backButton.setOnClickListener(this);
		this.appLayout.setTag(Integer.valueOf(3));
		this.appLayout.setOnClickListener(this);
		// The comment list comes back through onResult2.
		CommentFetcher commentFetcher = new CommentFetcher(
				this, squareId);
		commentFetcher.start();
		// The zan, cai and user files are each opened twice, once to read and once for an editor.
		// Both handles refer to the same named file.
		this.zanPrefs = getSharedPreferences(zanKey, MODE_PRIVATE);
		this.caiPrefs = getSharedPreferences(caiKey, MODE_PRIVATE);
		this.zanEditor = getSharedPreferences(zanKey, MODE_PRIVATE).edit();
		this.caiEditor = getSharedPreferences(caiKey, MODE_PRIVATE).edit();
		this.userPrefs = getSharedPreferences(userPrefsName, MODE_PRIVATE);
		this.userEditor = getSharedPreferences(userPrefsName, MODE_PRIVATE).edit();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResult2(int id, String jsonArrayContent) {
		// A reply starting with "f:" replaces id with 2, so the handler gets message 2 and
		// commentsJson is untouched. A JSON error keeps the caller's id.
		if (jsonArrayContent.startsWith("f:") == false) {
			try {
				commentsJson = new JSONArray(jsonArrayContent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			id = 2;
		}
		Message message = new Message();
		message.what = id;
		handler.sendMessage(message);
	}

	@Override
	public void onResult(int id, String text) {
		// Any reply starting with "t" counts as success. Everything else, including an empty
		// reply, is reported as failure.
		if (text.startsWith("t")) {
			replyMessage = "留言成功";
		} else {
			replyMessage = "留言失败";
		}
		Message message = new Message();
		message.what = id;
		handler.sendMessage(message);
	}

	protected void onResume() {
		super.onResume();
	}
}
