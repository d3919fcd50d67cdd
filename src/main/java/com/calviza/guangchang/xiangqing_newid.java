/*
 * Shows one post, looked up by the numeric "valueid" extra, together with its comments, and lets
 * the user add a comment. onCreate requests the post with request id 2. onResult(String, int)
 * parses that single JSON object into item, sends message 100 to handler, and only then starts the
 * comment fetch, so comments are requested after the post is known. Comment lists arrive in
 * onResult2 and comment post replies arrive in onResult(int, String), and each is forwarded as a
 * Message. Until item is set, clicks other than back are ignored.
 */
package com.calviza.guangchang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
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
import org.json.JSONObject;

import com.buffer.CommentItem;
import com.buffer.SquareItem;
import com.image.loader.ImageLoader;
import com.calviza.net.AppConfig;
import com.calviza.net.CommentFetcher;
import com.calviza.net.CommentPoster;
import com.calviza.net.CommentResultCallback;
import com.calviza.net.ResultCallback;
import com.calviza.net.TextIdCallback;
import com.calviza.net.UrlFetcher;

public class xiangqing_newid extends Activity implements View.OnClickListener,
		ResultCallback, TextIdCallback, CommentResultCallback {
	ListView listView;
	EditText commentInput;
	ImageView backButton;
	LinearLayout appLayout;
	ImageButton submitButton;
	TextView appName;
	DetailByIdAdapter adapter;
	/**
	 * Null from onCreate until onResult parses the post reply. If that parse fails, item stays
	 * null and only the back button works.
	 */
	SquareItem item;
	JSONArray commentsJson;
	ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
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
	/**
	 * Receives 100 after the post is parsed, the comment-list id or 2 from onResult2, and the id
	 * passed to onResult(int, String) by the comment poster.
	 */
	Handler handler = new CommentHandler(this);
	String lastComment = "";
	String replyMessage = "";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onClick(View v) {
		// Before item is built only the back button does anything.
		if (this.item == null) {
			if (v.getId() == R.id.btn_fanhui) {
				finish();
			}
			return;
		}
		int squareId = this.item.getId();
		System.out.println(v.getId());
		if (v.getId() == R.id.submit) {
			String commentString = this.commentInput.getText() + "";
			// The button is disabled before the checks. The empty and duplicate branches re-enable
			// it, while a started post leaves it disabled in this method.
			this.submitButton.setEnabled(false);
			if (commentString.length() > 0) {
				// Only an exact repeat of the last sent text is refused. lastComment is set before
				// the server answers.
				if (commentString.equals(this.lastComment)) {
					Toast.makeText(xiangqing_newid.this, "评论内容不能重复", Toast.LENGTH_LONG).show();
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
					this.lastComment = commentString;
				}
			} else {
				Toast.makeText(xiangqing_newid.this, "评论不能为空", Toast.LENGTH_LONG).show();
				this.submitButton.setEnabled(true);
			}
		}
		if (v.getId() == R.id.btn_fanhui) {
			finish();
		}
		if (v.getId() == R.id.xiangqing_ll_app) {
			String downloadUrl = this.item.getDownloadUrl();
			String uploaderName = this.item.getProductName();
			// The download dialog opens only when the post's app name differs from productName.
			// Otherwise a toast says the user is already in that app.
			if(!uploaderName.equals(productName)) {
				new AlertDialog.Builder(this).setTitle("提 示")
						.setMessage("该网友是用" + uploaderName + "创作的图片，亲是否也下载一个尝尝？")
						.setPositiveButton("下载", new DownloadConfirmListener(this,
								downloadUrl))
						.setNegativeButton("取消", new CancelClickListener(this))
						.create().show();
			} else {
				Toast.makeText(xiangqing_newid.this, "您现在玩的就是" + uploaderName + "哦", Toast.LENGTH_LONG).show();
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frag_xiangqing);
		this.listView = ((ListView) findViewById(R.id.xiangqing_list));
		this.commentInput = ((EditText) findViewById(R.id.comment_value));
		this.backButton = ((ImageView) findViewById(R.id.btn_fanhui));
		this.appLayout = ((LinearLayout) findViewById(R.id.xiangqing_ll_app));
		this.submitButton = ((ImageButton) findViewById(R.id.submit));
		this.appName = ((TextView) findViewById(R.id.xiangqing_txt_app));
		this.imageLoader = new ImageLoader(this);
		this.telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		// imei may be null here, so onClick checks it before each post.
		this.imei = this.telephonyManager.getDeviceId();
		this.adapter = new DetailByIdAdapter(this);
		this.listView.setAdapter(this.adapter);
		// Without a "valueid" extra the id defaults to 0, and id 0 is requested.
		int squareId = getIntent().getIntExtra("valueid", 0);
		this.submitButton.setTag(Integer.valueOf(1));
		this.submitButton.setOnClickListener(this);
		this.backButton.setTag(Integer.valueOf(2));
		this.backButton.setOnClickListener(this);
		this.appLayout.setTag(Integer.valueOf(3));
		this.appLayout.setOnClickListener(this);
		// Request id 2 is passed to UrlFetcher. The reply lands in onResult(String, int), which
		// does not read the id.
		UrlFetcher urlFetcher = new UrlFetcher(AppConfig.selectUrl
				+ "select/square/id.do?id=" + squareId, this, 2);
		urlFetcher.start();
		// Each preference file is opened once for reading and once more for its editor. The same
		// name gives the same file.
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
		// A reply starting with "f:" forces message 2 and leaves commentsJson as it was. A JSON
		// error keeps the caller's id and also leaves commentsJson unchanged.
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
	public void onResult(String text, int id) {
		try {
			// Any missing key or bad JSON jumps to the catch, so item is not built and no comment
			// fetch starts.
			JSONObject jsonObject = new JSONObject(text);
			String imageUrl = jsonObject.getString("imageUrl");
			int itemId = jsonObject.getInt("id");
			int zan = jsonObject.getInt("zan");
			int cai = jsonObject.getInt("cai");
			String productSrc = jsonObject.getString("productSrc");
			String downloadUrl = jsonObject.getString("downLoadUrl");
			String ident = jsonObject.getString("userName");
			int hot = jsonObject.getInt("hot");
			String shareValue = jsonObject.getString("shareValue");
			int commentCount = jsonObject.getInt("comment_count");
			// Message 100 is sent here, before item is assigned, and again below once it is.
			handler.sendEmptyMessage(100);
			// only the last six characters of the user name are shown
			if ((ident.equals("null")) || (ident == null)) {
				ident = "000000";
			} else {
				// Math.max keeps the start index at zero or above. "abc" stays "abc", while
				// "user12345678" (length 12) starts at index 6 and keeps "345678".
				ident = ident.substring(Math.max(0, ident.length() - 6), ident.length());
			}
			this.item = new SquareItem(itemId, imageUrl, zan, cai, downloadUrl,
					productSrc, ident, hot, shareValue, commentCount, "");

			handler.sendEmptyMessage(100);
			int squareId = this.item.getId();
			// comments gets one empty CommentItem and is attached to item before the fetch, so the
			// item holds this activity's own list.
			this.comments.add(new CommentItem());
			this.item.setComments(this.comments);

			CommentFetcher commentFetcher = new CommentFetcher(
					this, squareId);
			// Started only after item is set.
			commentFetcher.start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int id, String text) {
		// A reply starting with "t" is a success. Anything else, including an empty reply, is a
		// failure.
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
