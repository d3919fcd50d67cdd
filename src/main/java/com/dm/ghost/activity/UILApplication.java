package com.dm.ghost.activity;

import android.app.Application;

import com.e.a.b.e_2;
import com.e.a.b.f_2;

/**
 * Configures the image loader once per process and keeps the shared instance for later use.
 */
public class UILApplication extends Application {

	public e_2 imageLoader ;
	
	@Override
	public void onCreate() {
		super.onCreate();
		f_2 config = new com.e.a.b.g(getApplicationContext())
			.a().b().a(new com.e.a.a.a.b.c())
				.a(com.e.a.b.a.b_2.LIFO)
				.c()
				.d();
			
					// The configuration has to be applied before the instance is fetched below.
					e_2.a().a(config);
	
					imageLoader = e_2.a()	;
	}
	
}
