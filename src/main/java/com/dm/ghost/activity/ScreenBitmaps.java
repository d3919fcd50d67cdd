package com.dm.ghost.activity;

import android.graphics.Bitmap;

/**
 * Static holders for two bitmaps and a mode int, shared by all code in the process.
 */
public final class ScreenBitmaps {
	public static Bitmap decodedBitmap = null;
	public static Bitmap displayBitmap = null;
	public static int mode = 0;
}
