package com.dm.ghost.activity;

import android.graphics.Bitmap;

/**
 * Shared static state; it stays alive until the process ends.
 */
public final class ScreenBitmaps {
	public static Bitmap firstBitmap = null;
	public static Bitmap secondBitmap = null;
	public static int screenIndex = 0;
}
