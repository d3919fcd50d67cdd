/*
 * A full-screen scanner screen that shows the camera preview through gpuRenderer, with a UserView
 * overlay drawn on top of it. Each refreshView call advances the dial rotations, the needle swing
 * and five random bar levels. It then copies these values, together with fields such as
 * headingOffset, pitchOffset and waveform, into a new ViewState published through the static
 * renderState. The music volume sets needleStep and GameState.swingRange, both in onCreate and on
 * every volume key press. onResume creates the players, registers the orientation listener, posts
 * refreshTask and starts the camera; onPause releases the players, stops the camera and
 * unregisters the listener. Taps are matched against regions of a 720x1280 reference layout scaled
 * to the screen; they open other screens or set GameState.filterMode.
 */
package com.dm.ghost.activity;

import game.GameState;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.Visualizer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miviRen.UserView;
import com.fingersoft.camera.NativeYUVDecoder;
import com.selnedor.activity.R;

import java.util.Random;

public class new_ghost_main extends Activity {
	private long clkTime;//点击返回键的时间
	/**
	 * Used by CameraHolder to open the camera and read its facing and orientation.
	 */
	jp.co.cyberagent.android.gpuimage.CameraHelper cameraFactory;
	/**
	 * Written in onCreate and read by onTouchEvent to scale the tap regions.
	 */
	public static int screenHeight, screenWidth;//屏幕的大小
	/**
	 * All of these are decoded in onCreate and recycled in onDestroy. help1 and ghost_bj are
	 * scaled to the full screen, and fy1 is replaced by chooseRandomGhost.
	 */
	public static Bitmap help1,ghost_bj, fy1, ghost_xuanzhuan_saomiao,
			ghost_xuanzhuan_biaopan, arrow_right, arrow_left, ghost_zhizhen,
			ghost_dian,fxgh,modeIndicatorBitmap,ghost_shanshuo_hong,ghost_shanshuo_lv;
	
    
	/**
	 * ghostImage is replaced by chooseRandomGhost. trailBitmap is created only when null and
	 * cleared in onDestroy.
	 */
	public static Bitmap ghostImage,trailBitmap,logoshuiyin;
	public static boolean Refresh = false;//刷新
	public static ViewState renderState = new ViewState();//状态类
	 /**
	  * Editor for the "bdGhost" preferences. It records each chosen ghost index and is also passed
	  * into every ViewState.
	  */
	 SharedPreferences.Editor editor;
	/**
	 * Advanced by 2 and 10 per refreshView call and wrapped to 0 at 359 or more.
	 */
	int rotationBackGrounds = 0, rotationSaomiao = 0; //旋转变量1,2
	Runnable refreshTask = new DelayedStartRunnable(this);
	int helpFrames = 0;//时间变量
	int helpShown = 0;//帮助变量
	 /**
	  * headingOffset and pitchOffset are copied into each ViewState as azimuth and pitch.
	  */
	 float heading,
			headingOffset, pitchOffset;
	UserView overlayView;
	Sensor orientationSensor;
	float turnThreshold = 0.0F;
	float normalizedHeading = 0.0F;
	float turnedTotal = 0.0F, lastHeading = 0.0F;
	float pitchAngle = 0.0F;
	float ghostHeading = 0.0F, angleOffset = 0.0F;
	/**
	 * The starting value is read from GameState.swingRange when the field initialises, which
	 * happens before onCreate recomputes the swing range from the volume.
	 */
	float needleAngle = -GameState.swingRange;//指针摆动角度
	boolean needleBack = false;//指针摆动方向
	private SensorEventListener sensorListener = new GhostSensorListener(this);
	SensorManager sensorManager;
	/**
	 * Stays null until onResume finds a sensor; onPause tests it with Boolean.TRUE.equals, so null
	 * counts as not registered.
	 */
	Boolean isRegister;//是否注册
	Random random = new Random();
	jp.co.cyberagent.android.gpuimage.GPUImage gpuRenderer;
	private CameraHolder camera;
	Visualizer mVisualizer;
	int scanSeconds = 0;
	/**
	 * targetInView, isenough and ghostLoaded all return to false in reset(); isenough also gates
	 * chooseRandomGhost.
	 */
	boolean targetInView = false;
	boolean isenough = false;
	Boolean texiao = true;
	Boolean ghostLoaded = false;
	/**
	 * Static; a tap in the central area sets it to 1.
	 */
	public static int arg0chose=0;
	int jschd = 0;
	/**
	 * Passed to each ViewState as trailPoints.
	 */
	byte[] waveform = null;
	int randomx, randomy, randomz, randompz, randomzt;//随机数
	/**
	 * Created in onCreate and released in onDestroy; loadRandomSound loads into it.
	 */
	SoundPool soundPool;
	int soundID;//声音变量
	int streamID;
	Runnable scanRunnable = new TimeoutRunnable(this);
	/**
	 * Posted 200 ms after each loadRandomSound.
	 */
	Runnable soundTask = new SoundToggleRunnable(this);
	AudioManager audioManager;
	int maxVolume;
	/**
	 * Kept within 0..maxVolume by the volume-key handling in onKeyDown.
	 */
	int currentVolume;
	/**
	 * This default of 2 is replaced in onCreate by maxNeedleStep times the volume ratio.
	 */
	float needleStep = 2.0f;
	int maxNeedleStep = 4;
	/**
	 * Set just before each sendEmptyMessage(0) on mHandler.
	 */
	String message = "";
	Handler mHandler = new ToastHandler(this);

	// 角度归一化到0~360
	static float normalizeAngle(float angle) {
		// Adding 720 keeps the dividend positive for angles down to -720, because Java % keeps the
		// sign. e.g. -30 gives 690 % 360 = 330, and 400 gives 1120 % 360 = 40.
		return (720.0F + angle) % 360.0F;
	}

	// 随机加载一个声音
	void loadRandomSound() {
		// Math.random() is below 1, so the index falls in 0..length-1; e.g. with 5 sounds, 0.93
		// gives index 4.
		int index = (int) (GameState.ghostSounds.length * Math.random());
		// SoundPool.load returns before decoding finishes, and soundTask runs 200 ms later through
		// mHandler.
		soundID = soundPool.load(this, GameState.ghostSounds[index], 1);
		mHandler.postDelayed(soundTask, 200L);
	}

	// 随机选择鬼魂图片
	void chooseRandomGhost() {
		// Does nothing unless isenough is true.
		if (isenough) {
			int index = (int) (GameState.ghostImages.length * Math.random());
			// Stores 1 under the index as a string key; e.g. index 3 writes key "3". commit writes
			// it before returning.
			editor.putInt(String.valueOf(index), 1);
			editor.commit();
			// The previous bitmap is recycled before the reference is replaced.
			if (ghostImage != null) {
				ghostImage.recycle();
			}
			ghostImage = BitmapFactory.decodeResource(getResources(), GameState.ghostImages[index]);
			// The overlay image is drawn independently of the ghost index.
			int overlay = (int) (Math.random() * GameState.overlayImages.length);
			if (fy1 != null) {
				fy1.recycle();
			}
			fy1 = BitmapFactory.decodeResource(getResources(), GameState.overlayImages[overlay]);
			// The next ViewState carries this flag as targetFound.
			ghostLoaded = true;
		}
	}

	// 更新绘制状态并刷新视图
	final void refreshView() {
		// While the help overlay is showing (helpShown 0), helpFrames counts frames and ends the
		// overlay after 100 refreshes.
		if (helpShown == 0) {
			helpFrames++;
			if (helpFrames >= 100) {
				helpShown = 1;
			}
		}
		// e.g. 350 goes to 360 and wraps to 0. For the dial, 356 goes to 358 and stays, while 358
		// goes to 360 and wraps to 0.
		rotationSaomiao += 10;
		if (rotationSaomiao >= 359) {
			rotationSaomiao = 0;
		}
		rotationBackGrounds += 2;
		if (rotationBackGrounds >= 359) {
			rotationBackGrounds = 0;
		}
		// The needle steps by needleStep and flips direction once it passes ±swingRange, so it
		// can overshoot the range by up to one step.
		if (needleBack) {
			needleAngle -= needleStep;
			if (needleAngle < -GameState.swingRange) {
				needleBack = false;
			}
		} else {
			needleAngle += needleStep;
			if (needleAngle > GameState.swingRange) {
				needleBack = true;
			}
		}
		// Each level is drawn again on every call and lies in 0..randomRange-1.
		randomx = (int) (Math.random() * GameState.randomRange);
		randomy = (int) (Math.random() * GameState.randomRange);
		randomz = (int) (Math.random() * GameState.randomRange);
		randompz = (int) (Math.random() * GameState.randomRange);
		randomzt = (int) (Math.random() * GameState.randomRange);
		// A fresh ViewState is built and then published to the static renderState in one assignment, so the
		// view never sees a half-filled state.
		ViewState state = new ViewState();
		state.preferencesEditor = editor;
		state.scanning = isenough;
		state.targetFound = ghostLoaded;
		state.targetInView = targetInView;
		state.azimuth = headingOffset;
		state.pitch = pitchOffset;
		state.secondBarLevel = randomy;
		state.thirdBarLevel = randomz;
		state.fourthBarLevel = randompz;
		state.fifthBarLevel = randomzt;
		state.helpShown = helpShown;
		state.trailPoints = waveform;
		state.distance = angleOffset;
		state.dialRotation = rotationBackGrounds;
		state.firstBarLevel = randomx;
		state.pointerRotation = rotationSaomiao;
		state.digitsRotation = needleAngle;
		renderState = state;
		// Refresh and postInvalidate() may be used from any thread; the view redraws from renderState.
		Refresh = true;
		overlayView.postInvalidate();
	}

	// 重置扫描状态
	public final void reset() {
		// Clears the turn tracking and the three scan flags; scanSeconds and helpShown are left as
		// they are.
		lastHeading = 0.0F;
		turnedTotal = 0.0F;
		turnThreshold = 0.0F;
		isenough = false;
		ghostLoaded = false;
		targetInView = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android needs requestWindowFeature before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 设置长亮
		setContentView(R.layout.main);
		DisplayMetrics dm = new DisplayMetrics();
		new_ghost_main.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int SCREEN_HEIGHT, SCREEN_WIDTH;
		SCREEN_HEIGHT = dm.heightPixels;
		SCREEN_WIDTH = dm.widthPixels;
		// Copied to statics so onTouchEvent can scale the tap regions.
		screenHeight = SCREEN_HEIGHT;
		screenWidth = SCREEN_WIDTH;
		// Paired with NativeYUVDecoder.release in onDestroy.
		NativeYUVDecoder.intialize();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Volume ratio in 0..1; e.g. volume 10 of 15 gives volumeRatio 0.667, needle step 2.67 and swing
		// range 26.7 degrees. A maxVolume of 0 would make this NaN or infinite.
		float volumeRatio = (currentVolume * 1.0f / maxVolume);
		needleStep = maxNeedleStep * volumeRatio;
		GameState.swingRange = 40 * volumeRatio;
		// Scaled only when the decoded size differs from the screen, so the help image covers the
		// whole display.
		help1 = BitmapFactory.decodeResource(getResources(), R.drawable.help);
		if (SCREEN_WIDTH != help1.getWidth() || SCREEN_HEIGHT != help1.getHeight()) {
			help1 = Bitmap.createScaledBitmap(help1, SCREEN_WIDTH, SCREEN_HEIGHT, false);
		}
		ghost_bj = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_bj);
		if (SCREEN_WIDTH != ghost_bj.getWidth() || SCREEN_HEIGHT != ghost_bj.getHeight()) {
			ghost_bj = Bitmap.createScaledBitmap(ghost_bj, SCREEN_WIDTH, SCREEN_HEIGHT, false);
		}
		modeIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qiehuan_yuan);
		fy1 = BitmapFactory.decodeResource(getResources(), R.drawable.fy1);
		ghost_xuanzhuan_saomiao = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_xuanzhuan_saomiao);
		ghost_xuanzhuan_biaopan = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_xuanzhuan_biaopan);
		arrow_right = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
		arrow_left = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);
		fxgh = BitmapFactory.decodeResource(getResources(), R.drawable.fxgh);
		ghost_zhizhen = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_zhizhen);
		ghost_dian = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_dian);
		ghost_shanshuo_hong = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_shanshuo_hong);
		ghost_shanshuo_lv = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_shanshuo_lv);
		// trailBitmap is static and survives recreation of the activity; its size scales a 160x100 box
		// on a 720x1280 reference screen.
		if (trailBitmap == null) {
			trailBitmap = Bitmap.createBitmap(SCREEN_WIDTH * 160 / 720, SCREEN_HEIGHT * 100 / 1280,
					Bitmap.Config.ARGB_8888);
		}
		logoshuiyin = BitmapFactory.decodeResource(getResources(), R.drawable.logoshuiyin);
		// Uses the same "bdGhost" preferences that the "help" value is read from below.
		editor = getSharedPreferences("bdGhost", Context.MODE_PRIVATE).edit();
		// helpShown starts from the stored "help" value, so the help overlay shows only while that
		// value is 0.
		helpShown = getSharedPreferences("bdGhost", Context.MODE_PRIVATE).getInt("help", 0);
		// Draws into the layout's GLSurfaceView; CameraHolder.startPreview later attaches the
		// camera to it.
		gpuRenderer = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
		gpuRenderer.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
		cameraFactory = new jp.co.cyberagent.android.gpuimage.CameraHelper(this);
		// Holds this activity so it can reach cameraFactory, gpuRenderer and the window rotation.
		camera = new CameraHolder(this, (byte) 0);
        
        // addContentView puts the overlay above the main layout, filling the screen.
        overlayView=new UserView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		this.addContentView(overlayView, layoutParams);
        
        // Up to 10 simultaneous streams on the system stream, with quality argument 5.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases what NativeYUVDecoder.intialize set up in onCreate.
		NativeYUVDecoder.release();
		releasePlayers();
		// A static bitmap from ScreenBitmaps, cleared after recycling so later code sees null.
		if (ScreenBitmaps.decodedBitmap != null) {
			ScreenBitmaps.decodedBitmap.recycle();
			ScreenBitmaps.decodedBitmap = null;
		}
		// fy1 and trailBitmap are null-checked and cleared, and a cleared trailBitmap is rebuilt
		// by the next onCreate.
		help1.recycle();
		ghost_bj.recycle();
		if (fy1 != null) {
			fy1.recycle();
			fy1 = null;
		}
		ghost_xuanzhuan_saomiao.recycle();
		ghost_xuanzhuan_biaopan.recycle();
		arrow_right.recycle();
		arrow_left.recycle();
		fxgh.recycle();
		ghost_zhizhen.recycle();
		ghost_dian.recycle();
		modeIndicatorBitmap.recycle();
		ghost_shanshuo_hong.recycle();
		ghost_shanshuo_lv.recycle();
		if (trailBitmap != null) {
			trailBitmap.recycle();
			trailBitmap = null;
		}
		logoshuiyin.recycle();
		mVisualizer.release();
		soundPool.release();
		// Asks the VM for a collection after the bitmaps are released.
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnval = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
				// clkTime starts at 0, so the first press always shows the toast. e.g. a second
				// press 1500 ms later finishes the activity, while one 2500 ms later shows the
				// toast again.
				if (System.currentTimeMillis() - clkTime > 2000) {
					Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL, 0, 0);
					LinearLayout layout = (LinearLayout) toast.getView();
					layout.setBackgroundResource(R.drawable.ghost_tuichu_bj);
					toast.show();
					clkTime = System.currentTimeMillis();
				} else {
					finish();
				}
			returnval = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			currentVolume--;
			if (currentVolume <= 0) {
				currentVolume = 0;
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			float volumeRatio=(currentVolume*1.0f/maxVolume);
			needleStep=maxNeedleStep*volumeRatio;
			GameState.swingRange=40*volumeRatio;
			returnval = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			currentVolume++;
			// Clamped at maxVolume, so further presses keep the ratio at 1, needleStep at 4 and
			// swingRange at 40.
			if (currentVolume >= maxVolume) {
				currentVolume = maxVolume;
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			float volumeRatio=(currentVolume*1.0f/maxVolume);
			needleStep=maxNeedleStep*volumeRatio;
			GameState.swingRange=40*volumeRatio;
			returnval = true;
		} else {
			returnval = super.onKeyDown(keyCode, event);
		}
		return returnval;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the players that onResume created, so each resume builds new ones.
		releasePlayers();
		// Matches the startPreview in onResume, which releases the camera while the activity is
		// paused.
		camera.stopPreview();
		if (Boolean.TRUE.equals(isRegister)) {

			sensorManager.unregisterListener(sensorListener);

			isRegister = false;

		}

	}

	@Override
	protected void onResume() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ORIENTATION can be missing on a device; the listener is then not registered and
		// isRegister keeps its previous value.
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		bgmusicPlayer = MediaPlayer.create(new_ghost_main.this, R.raw.melodiefantomatique);// 创建背景音乐
		btnNomalPlayer = MediaPlayer.create(new_ghost_main.this, R.raw.btn_normal);// 创建点击声音
		// Looping means the background music plays until it is released.
		bgmusicPlayer.setLooping(true);
		bgmusicPlayer.start();
		if (orientationSensor != null) {

			isRegister = true;

			sensorManager.registerListener(sensorListener, orientationSensor,SensorManager.SENSOR_DELAY_GAME);
		}
		// refreshTask is posted through mHandler on every resume, and the camera starts after
		// super.onResume.
		mHandler.post(refreshTask);
		super.onResume();
	    camera.startPreview();
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Regions use the 720x1280 reference scaled with integer math; e.g. on a 1080x1920 screen,
		// 585*1920/1280 = 877 and 30*1080/720 = 45.
		float x = event.getX();
		float y = event.getY();
		int SCREEN_HEIGHT = screenHeight, SCREEN_WIDTH = screenWidth;
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			// While help shows, a tap only dismisses it; the regions are tested on the next tap.
			if(helpShown==0){
				helpShown=1;
			}else if (y > (585 * SCREEN_HEIGHT / 1280)
					&& y < (675 * SCREEN_HEIGHT / 1280)
					&& x > (30 * SCREEN_WIDTH / 720)
					&& x < (230 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				ScreenBitmaps.mode = 0;
				Intent i = new Intent(new_ghost_main.this,
						JieGhost.class);
				startActivity(i);
				// The scanner closes after starting JieGhost, whereas the other button taps keep
				// it on the back stack.
				finish();

			} else if (y > (675 * SCREEN_HEIGHT / 1280)
					&& y < (745 * SCREEN_HEIGHT / 1280)
					&& x > (65 * SCREEN_WIDTH / 720)
					&& x < (230 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				// Opens a separate activity and passes the product name as the "productName"
				// extra.
				Intent i=new Intent(new_ghost_main.this, com.calviza.guangchang.MainActivity.class);
				ScreenBitmaps.mode = 0;
				i.putExtra("productName", "鬼魂扫描器");
				startActivity(i);
			} else if (y > (1230 * SCREEN_HEIGHT / 1280) // 频率
					&& x < (230 * SCREEN_WIDTH / 720) && x > (65 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				ScreenBitmaps.mode = 0;
				Intent i = new Intent(new_ghost_main.this, pinglv.class);// 创建想要开启的Activity
				startActivity(i);
			} else if (y > (1230 * SCREEN_HEIGHT / 1280) // 电动势
					&& x > (480 * SCREEN_WIDTH / 720) && x < (645 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				ScreenBitmaps.mode = 0;
				Intent i = new Intent(new_ghost_main.this, diandongshi.class);// 创建想要开启的Activity
				startActivity(i);
			} else if (y < (132 * SCREEN_HEIGHT / 1280) //普通能量场
					&& y > (70 * SCREEN_HEIGHT / 1280)
					&& x < (678 * SCREEN_WIDTH / 720)
					&& x > (615 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				// Taps on the four top icons set filterMode to 0..3 and post message through
				// mHandler.
				GameState.filterMode = 0;
				this.message = "正向能量场，可以发现一些普通类型鬼魂";
				mHandler.sendEmptyMessage(0);
						
			} else if (y < (132 * SCREEN_HEIGHT / 1280) // 零度能量
					&& y > (70 * SCREEN_HEIGHT / 1280)
					&& x < (335 * SCREEN_WIDTH / 720)
					&& x > (272 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				GameState.filterMode = 1;
				this.message = "零度能量场，可以发现一些散发微弱信号的鬼魂";
				mHandler.sendEmptyMessage(0);

			} else if (y < (132 * SCREEN_HEIGHT / 1280) // 负向能量
					&& y > (70 * SCREEN_HEIGHT / 1280)
					&& x < (220 * SCREEN_WIDTH / 720)
					&& x > (157 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				GameState.filterMode = 2;
				this.message = "负向能量场，可以发现一些负能量的鬼魂";
				mHandler.sendEmptyMessage(0);

			} else if (y < (132 * SCREEN_HEIGHT / 1280) // 加强能量
					&& y > (70 * SCREEN_HEIGHT / 1280)
					&& x < (106 * SCREEN_WIDTH / 720)
					&& x > (43 * SCREEN_WIDTH / 720)) {
				btnNomalPlayer.start();
				GameState.filterMode = 3;
				this.message = "加强能量场，可以发现一些具有危险能量的鬼魂";
				mHandler.sendEmptyMessage(0);

			}

			else if (y < (750 * SCREEN_HEIGHT / 1280)
					&& y > (160 * SCREEN_HEIGHT / 1280)
					&& x < (695 * SCREEN_WIDTH / 720)
					&& x > (25 * SCREEN_WIDTH / 720)) {
				ScreenBitmaps.mode = 0;
				arg0chose = 1;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Returns false, so the event is not reported as consumed.
		return false;
	}

	private MediaPlayer bgmusicPlayer;
	private MediaPlayer btnNomalPlayer;

	public final void setupVisualizer() {
        // Needs the background player from onResume, because a released or unset player is null.
        if (bgmusicPlayer ==null)
            throw new NullPointerException("Cannot link to null MediaPlayer");
        
        // Captures whatever plays in the background music's audio session.
        mVisualizer = new Visualizer(bgmusicPlayer.getAudioSessionId());
        
        // Index 1 of the range is the largest capture size.
        int captureSize = Visualizer.getCaptureSizeRange()[1];
        mVisualizer.setCaptureSize(captureSize);
        
        WaveformListener captureListener = new WaveformListener(this);
        // Captures at half the maximum rate; the two true flags request both waveform and FFT
        // data.
        mVisualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate()/2, true, true);
        mVisualizer.setEnabled(true);
        
        // On completion, VisualizerStopListener disables the Visualizer.
        bgmusicPlayer.setOnCompletionListener(new VisualizerStopListener(this));
    }
	private void releasePlayers() {
		// Each player is nulled after release, so later calls skip it.
		if (bgmusicPlayer != null) {
			bgmusicPlayer.release();
			bgmusicPlayer = null;
		}
		if (btnNomalPlayer != null) {
			btnNomalPlayer.release();
			btnNomalPlayer = null;
		}
	}
	
	

}
