/*
 * Share screen for one local picture. onCreate reads the picture path, title, links and product
 * fields from the launching Intent, shows the decoded bitmap, records its size and fills a
 * GridView of share targets. Item clicks, the sync dialog and the back and home buttons are
 * handled by listener classes that receive this activity. sharePlatform sends the stored fields
 * through ShareSDK to one platform, with platformListener receiving the outcome. uploadPicture
 * posts the picture with product and device data through ImagePoster, and showSyncDialog asks
 * whether to also sync before passing the chosen platform on.
 */
package com.calviza.guangchang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calviza.net.ImagePoster;
import com.calviza.net.ShareItem;

public class new_share_main extends Activity{
	//分享参数
	ImageView picView;
	EditText contentEdit;
	String picPath,title,titleUrl,imageUrl,shareText,suffix,proNum,proName;
	int picWidth,picHeight;
	/**
	 * iconNames and iconResIds are parallel arrays: index i gives the label and drawable of grid
	 * entry i, so both must keep the same length (9) and the same order.
	 */
	String[]  iconNames={"趣图广场","QQ","QQ空间","微信好友","微信朋友圈","微信收藏","腾讯微博","新浪微博","信息"};
	int iconResIds[]={R.drawable.logo_qutu,R.drawable.logo_qq,R.drawable.logo_qzone,R.drawable.logo_wechat,R.drawable.logo_wechatmoments
	,R.drawable.logo_wechatfavorite,R.drawable.logo_tencentweibo,R.drawable.logo_sinaweibo,R.drawable.logo_shortmessage};
	GridView gridView;
	CheckBox qutuCheckBox;
	PlatformActionListener platformListener;
	String platformName;
	
	
	Handler handler;
	AlertDialog.Builder dialogBuilder;
	
	/**
	 * Runs before onCreate; the handler built here is bound to the main thread's looper, because
	 * the framework creates activities on that thread.
	 */
	public new_share_main()
	{
		platformListener=new ShareListener(this);
		platformName="";
		handler=new ShareHandler(this);
		dialogBuilder=null;
	}
	
	//上传图片信息
	public final void uploadPicture()
	{
		String deviceID;
		// getDeviceId can return null, for example on devices without telephony; "000000" then
		// stands in as the user name sent with the upload.
		deviceID= ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		 if (deviceID==null)
		 {
			 deviceID="000000";
		 }
		ShareItem shareItem=new ShareItem();
		// proNum must be a decimal integer string; null or any other text makes Integer.valueOf
		// throw NumberFormatException.
		shareItem.setProductSrc(Integer.valueOf(proNum));
		shareItem.resetScore();
		shareItem.setShareValue(shareText);
		shareItem.setProductName(proName);
		shareItem.setUserName(deviceID);
		
		// The width and height come from the bitmap decoded in onCreate, so uploadPicture is only
		// meaningful after onCreate has run.
		ImagePoster poster=new ImagePoster(new SyncListener(this),picPath,shareItem,picWidth,picHeight);
		poster.start();
	}
	
	final void sharePlatform(int which)
	{
		
		// Cases 1 to 8 follow the order of iconNames entries 1 to 8; entry 0 and any other value
		// have no case and share nothing.
		switch(which)
		{
			case 1:
				{
				//QQ
						QQ.ShareParams shareParams=new QQ.ShareParams();
						shareParams.title=title;
						shareParams.titleUrl=titleUrl;
						shareParams.text=shareText;
						shareParams.imagePath=picPath;
						shareParams.imageUrl=imageUrl;
						// getPlatform relies on ShareSDK.initSDK having been called in onCreate.
						Platform platform=ShareSDK.getPlatform(this, QQ.NAME);
						platform.setPlatformActionListener(platformListener);
						platform.share(shareParams);
				}
				break;
			case 2:
				{
					//QZone
					QZone.ShareParams shareParams=new QZone.ShareParams();
					shareParams.title=title;
					shareParams.titleUrl=titleUrl;
					// QZone is the only target that also gets a fixed site name and site URL.
					shareParams.site="exampleapp";
					shareParams.siteUrl="http://www.exampleapp.example";
					shareParams.text=shareText;
					shareParams.imagePath=picPath;
					Platform platform=ShareSDK.getPlatform(this, QZone.NAME);
					platform.setPlatformActionListener(platformListener);
					platform.share(shareParams);
					
				}
				break;
			case 3:
				{
					//Wechat
					Wechat.ShareParams shareParams=new Wechat.ShareParams();
					// The three WeChat targets share a web page whose link is imageUrl, with the
					// local image and the text attached.
					shareParams.shareType = Platform.SHARE_WEBPAGE;  
					shareParams.title=title;
					shareParams.text=shareText;
					shareParams.imagePath=picPath;
					shareParams.imageUrl=imageUrl;
					shareParams.url=imageUrl;
					Platform platform=ShareSDK.getPlatform(this, Wechat.NAME);
					platform.setPlatformActionListener(platformListener);
					platform.share(shareParams);
				}
				break;
			case 4:
				{
					//朋友圈
					WechatMoments.ShareParams shareParams=new WechatMoments.ShareParams();
					shareParams.shareType = Platform.SHARE_WEBPAGE;  
					shareParams.title=title;
					shareParams.text=shareText;
					shareParams.imagePath=picPath;
					shareParams.imageUrl=imageUrl;
					shareParams.url=imageUrl;
					Platform platform=ShareSDK.getPlatform(this, WechatMoments.NAME);
					platform.setPlatformActionListener(platformListener);
					platform.share(shareParams);
				}
				break;
			case 5:
			{
				//收藏
				WechatFavorite.ShareParams shareParams=new WechatFavorite.ShareParams();
				shareParams.shareType = Platform.SHARE_WEBPAGE;  
				shareParams.title=title;
				shareParams.text=shareText;
				shareParams.imagePath=picPath;
				shareParams.imageUrl=imageUrl;
				shareParams.url=imageUrl;
				Platform platform=ShareSDK.getPlatform(this, WechatFavorite.NAME);
				platform.setPlatformActionListener(platformListener);
				platform.share(shareParams);
			}
			break;
			case 6:
			{
				//腾讯微博
				TencentWeibo.ShareParams shareParams=new TencentWeibo.ShareParams();
				// Both weibo targets get only the text and the images, without title or title
				// link.
				shareParams.text=shareText;
				shareParams.imagePath=picPath;
				shareParams.imageUrl=imageUrl;
				Platform platform=ShareSDK.getPlatform(this, TencentWeibo.NAME);
				platform.setPlatformActionListener(platformListener);
				platform.share(shareParams);
			}
			break;
			case 7:
			{
				//新浪微博
				SinaWeibo.ShareParams shareParams=new SinaWeibo.ShareParams();
				shareParams.text=shareText;
				shareParams.imagePath=picPath;
				shareParams.imageUrl=imageUrl;
				Platform platform=ShareSDK.getPlatform(this, SinaWeibo.NAME);
				platform.setPlatformActionListener(platformListener);
				platform.share(shareParams);
			}
			break;
			case 8:
			{
				//short messaage
				ShortMessage.ShareParams shareParams=new ShortMessage.ShareParams();
				// The short message target gets title, text and the local image, but no links.
				shareParams.title=title;
				shareParams.text=shareText;
				shareParams.imagePath=picPath;
				Platform platform=ShareSDK.getPlatform(this, ShortMessage.NAME);
				platform.setPlatformActionListener(platformListener);
				platform.share(shareParams);
			}
			break;
		}
		
	}
	
	protected final void showSyncDialog(int which)
	{
		// A new builder is made on every call, so each dialog gets fresh listeners.
		dialogBuilder=new AlertDialog.Builder(this);
		dialogBuilder.setMessage("是否将图片同步到趣图广场？");
		dialogBuilder.setTitle("提示");
		//which为用户选择的分享平台，若同时又要选择同步，需要记住该值
		dialogBuilder.setNegativeButton("取消", new PositionConfirmListener(this,which));
		dialogBuilder.setPositiveButton("确认", new ConfirmSwitchListener(this,which));
		
		dialogBuilder.create().show();	
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		
		// The full-screen flag is set before setContentView so the layout is measured without a
		// status bar.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_share_main);
		
		// Must come before any sharePlatform call, since that looks up platforms through ShareSDK.
		ShareSDK.initSDK(this);
		Intent intent;
		intent=this.getIntent();
		picPath=intent.getStringExtra("picpath");//分享图片本地路径
		title=intent.getStringExtra("title");//标题
		titleUrl=intent.getStringExtra("titleurl");//跳转链接
		imageUrl=intent.getStringExtra("imgurl");//图片链接
		
		suffix=intent.getStringExtra("houzhui");
		// A missing "houzhui" extra gives the text null followed by this tail, because string
		// concatenation renders null.
		suffix=suffix+"--exampleapp.example";
		proNum=intent.getStringExtra("pronum");
		proName=intent.getStringExtra("proname");
		contentEdit=(EditText)findViewById(R.id.new_share_nr_txt);
		gridView=(GridView)findViewById(R.id.new_share_grid);
		picView=(ImageView)findViewById(R.id.new_share_pic);
		// decodeFile returns null when the file is missing or not an image, and getWidth then
		// throws, so picPath must name a readable image.
		Bitmap bitmap=BitmapFactory.decodeFile(picPath);
		//取得width和height
		picWidth=bitmap.getWidth();
		picHeight=bitmap.getHeight();
		picView.setImageBitmap(bitmap);
		//加载gridView
		ShareGridAdapter gridAdapter;
		gridAdapter=new ShareGridAdapter(this);
		gridView.setAdapter(gridAdapter);
		
		qutuCheckBox=(CheckBox)findViewById(R.id.new_share_btn_qutu);
		
		ImageButton ibtn_fanhui=(ImageButton)findViewById(R.id.new_share_btn_fh);
		ImageButton ibtn_gc=(ImageButton)findViewById(R.id.new_share_btn_gc);
		
		
		ibtn_fanhui.setOnClickListener(new CloseClickListener(this));
		ibtn_gc.setOnClickListener(new HomeClickListener(this));
		
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridAdapter.notifyDataSetChanged();
		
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
