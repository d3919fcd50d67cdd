/*
 * Configures the Universal Image Loader singleton once, when the application starts, and keeps it
 * in imageLoader. Application.onCreate runs before any activity, so the loader is initialised
 * before screens use it.
 */
package com.dm.ghost.activity;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {

	public ImageLoader imageLoader ;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Uses lowered thread priority, one cached size per image in memory, MD5-named disk files,
		// and LIFO order so that the newest requests load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
			
					ImageLoader.getInstance().init(config);
	
					imageLoader = ImageLoader.getInstance()	;
	}
	
}
