/*
 * Shows the comments this device has posted, fetched by device id, and lets the user delete a
 * checked subset. onCreate builds the query URL and starts a UrlFetcher with this activity as
 * callback. onResult stores the parsed reply in jsonArray and posts message 1 to MyCommentHandler,
 * which calls loadComments, swaps newComments into comments and refreshes CommentListAdapter. The
 * adapter records checked rows in selectedIds. The delete button opens a dialog whose
 * DeleteConfirmListener sends those ids, and the success message triggers a reload of the same
 * URL.
 */
package com.calviza.guangchang;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.buffer.CommentItem;
import com.calviza.net.AppConfig;
import com.calviza.net.TextIdCallback;
import com.calviza.net.UrlFetcher;

//个人中心留言
public class wodeliuyan extends Activity implements View.OnClickListener,TextIdCallback{

	//返回键
	ImageView backButton;
	//删除按钮
	LinearLayout deleteLayout;
	//留言页面列表
	ListView listView;
	//没有内容
	TextView emptyText;
	//加载图标
	ProgressBar progressBar;
	//留言地址
	String url;
	//本界面的adapter
	CommentListAdapter adapter;
	
	//保存待删除的留言ID
	HashMap<String,Object> selectedIds;
	/**
	 * Last array parsed by onResult; loadComments reads it later on the main thread.
	 */
	JSONArray jsonArray;
	Handler handler;
	AlertDialog.Builder dialogBuilder;
	//留言列表
	ArrayList<CommentItem> comments;
	/**
	 * Staging list filled by loadComments; MyCommentHandler copies it into comments and clears it,
	 * so the adapter only sees a completed list.
	 */
	ArrayList<CommentItem> newComments;
	public wodeliuyan()
	{
		selectedIds=new HashMap<String,Object>();
		comments=new ArrayList<CommentItem>();
		newComments=new ArrayList<CommentItem>();
		// Created in the constructor, so messages are handled on the main thread even when
		// onResult is called from another thread.
		handler=new MyCommentHandler(this);
	}
	
	public final void loadComments()
	{
		// A null or empty array shows the empty text and leaves newComments empty, so the handler
		// then clears the visible list.
		if (jsonArray==null||jsonArray.length()<=0)
		{
			//为空
			emptyText.setVisibility(android.view.View.VISIBLE);
			return ;
		}
		// Any exception ends parsing at the failing entry; entries added before it stay in
		// newComments and are shown.
		try {
			for (int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				//获取内容 ，userName，createTime，value，valueId，id，wangyou
				String userName=jsonObject.getString("userName");
				int id=jsonObject.getInt("id");
				int valueId=jsonObject.getInt("valueId");
				String content=jsonObject.getString("value");
				String wangyou=jsonObject.getString("wangyouname");
				//后六位编号
				if (userName.equals("")||userName.equals("null"))
				{
					userName="000000";
				}
				else {
					// Keeps the last six characters, and Math.max keeps shorter names whole; for
					// example, "abcdefgh" gives "cdefgh" and "abc" stays "abc".
					userName=userName.substring(Math.max(0,userName.length()-6));
				}
				//后六位编号
				if (wangyou.equals("")||wangyou.equals("null"))
				{
					wangyou="000000";
				}
				else {
					wangyou=wangyou.substring(Math.max(0,wangyou.length()-6));
				}
				String createTime=jsonObject.getString("createtime");
				CommentItem comment=new CommentItem(id,valueId,content,userName,wangyou,createTime);
					newComments.add(comment);				
			}
		} catch (Exception e) {
		}
		
	}
	
	
	@Override
	public final void onResult(String resultText, int objId) {
	
		Message msg=new Message();
		try {
			// A reply starting with "f:" is not parsed; jsonArray keeps its previous value, and
			// message 1 rebuilds the list from that.
			if (!resultText.startsWith("f:"))
			{
				jsonArray=new JSONArray(resultText);
				// objId becomes the message code; both fetchers built with this activity pass 1,
				// which selects the list rebuild.
				msg.what=objId;
				handler.sendMessage(msg);
			}
			else {
				msg.what=1;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			 
			e.printStackTrace();
			// A malformed reply is handled like an "f:" reply, so the progress bar is still
			// hidden.
			msg.what=1;
			handler.sendMessage(msg);
		}
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		//返回键
		if (v.getId()==R.id.btn_fanhui)
		{
			this.finish();
		}
		//删除
		if (v.getId()==R.id.wodely_ll_del)
		{
			//删除，根据选择记录的ID
			if (selectedIds.size()==0)
			{
				//提示，请先选择相应的项
				Toast.makeText(this, "亲，请先选择要删除的帖子", Toast.LENGTH_LONG).show();
			}
			else {
				//确认对话框
				dialogBuilder=new AlertDialog.Builder(this);
				dialogBuilder.setMessage("是否要删除所选内容?");
				dialogBuilder.setTitle("提示");
				// The confirm listener reads selectedIds only when pressed, so the ids sent are
				// those checked at that moment.
				dialogBuilder.setPositiveButton("确认", new DeleteConfirmListener(this));
				dialogBuilder.setNegativeButton("取消", new CancelDismissListener(this));
				dialogBuilder.create().show();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.wode_liuyan);
		
		adapter=new CommentListAdapter(this);
		
		backButton=(ImageView)findViewById(R.id.btn_fanhui);
		deleteLayout=(LinearLayout)findViewById(R.id.wodely_ll_del);
		listView=(ListView)findViewById(R.id.wodely_list);
		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
		emptyText=(TextView)findViewById(R.id.wodely_txt_none);
		//获取imei
		String imei;
		imei=((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		if (imei==null)
		{
			imei="000000";
		}
		 // Kept in a field so MyCommentHandler can refetch the same list after a delete.
		 url=AppConfig.selectUrl+"select/comment/my.do?imei="+imei;
				UrlFetcher fetcher=new UrlFetcher(url,this,1);
				fetcher.start();
		// The adapter starts with an empty comments list; rows appear once message 1 has been
		// handled.
		listView.setAdapter(adapter);
		//事件
		backButton.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	
	protected void onPause() {
		super.onPause();
	}
	@Override
	
	protected void onResume() {
		super.onResume();
	}
}
