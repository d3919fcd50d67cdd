/*
 * A volume screen with a SeekBar spanning the music stream's range. The seek-bar listener applies
 * each change live. The OK listener closes the screen and keeps the new volume, while the back
 * listener restores the volume recorded in onCreate and then closes. The click sound player is
 * created in onCreate and released in onPause.
 */
package com.dm.ghost.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selnedor.activity.R;

public class pinglv extends Activity
{
	int screenHeight;
	int screenWidth;
	LinearLayout line;
	int originalVolume; //原始的音量
	int maxVolume;
	int currentVolume;
	AudioManager audioManager;
	MediaPlayer mPlayer;
	ImageButton pinglv_ok,pinglv_no; //ok键、back键
	SeekBar pinlv_bar; //音量调节条
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set after the window flags and before setContentView, so the layout is inflated with
		// this theme.
		setTheme(R.style.translucent);
		setContentView(R.layout.pinlv);
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        
        screenWidth=dm.widthPixels;
		
        mPlayer= MediaPlayer.create(pinglv.this,R.raw.btn_normal);////创建返回声音
		// A 696x450 box with a top margin of 300 on the 720x1280 reference; e.g. a 1080x1920
		// screen gives 1044x675 with a 450 margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(696*screenWidth/720, 450*screenHeight/1280);
		params.setMargins(0, 300*screenHeight/1280, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		line=(LinearLayout)findViewById(R.id.pinlv_ll);
		line.setLayoutParams(params);
		
		
		//以下是音量调节模块
		pinglv_ok= (ImageButton)findViewById(R.id.pinglv_ok); //确定输出调节后的音量
		pinglv_ok.setOnClickListener(new OkClickListener(pinglv.this)); //监听器绑定
		
		pinglv_no=(ImageButton)findViewById(R.id.pinglv_back); //取消音量的更改
		pinglv_no.setOnClickListener(new BackClickListener(pinglv.this));
		
		pinlv_bar=(SeekBar)findViewById(R.id.pinlv_bar); //获取音量调节条
		
		audioManager= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		maxVolume= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// BackClickListener sets the stream back to this snapshot.
		originalVolume=currentVolume; //记录原始声音
		// The bar spans the stream's volume steps, so each progress value is one volume level.
		pinlv_bar.setMax(maxVolume);
		pinlv_bar.setProgress(currentVolume);
		// Attached after the initial setProgress, so setting the starting value does not reach the
		// listener.
		pinlv_bar.setOnSeekBarChangeListener(new VolumeBarListener(pinglv.this)); //监听器
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		// Nulled after release, so a later onPause skips it.
		if(mPlayer!=null)
		{
			mPlayer.release();
			mPlayer=null;
		}
		super.onPause();
	}
}
