/*
 * Stands in for the native camera-frame decoder library (NativeYUVDecoder), which ships only as a
 * device binary: the same calls, done in Java. Frames are decoded at 1:1 in natural colour; the
 * zoom and filter-mode variants of the native code are not reproduced.
 */
package com.fingersoft.camera;

import android.graphics.Bitmap;

public class NativeYUVDecoder {
	public static void intialize() {
	}

	public static void release() {
	}

	/**
	 * Decodes rows top..bottom-1 of an NV21 frame of width x height into the same rows of target.
	 * pixels is a work buffer of at least width*(bottom-top) entries, or null to allocate one.
	 */
	public static void decodeYUV(Bitmap target, int[] pixels, byte[] nv21, int top, int bottom, int width,
			int height, int zoom, int mode) {
		int rows = bottom - top;
		if (pixels == null) {
			pixels = new int[width * rows];
		}
		int frameSize = width * height;
		for (int j = 0; j < rows; j++) {
			int row = top + j;
			int uv = frameSize + (row >> 1) * width;
			for (int i = 0; i < width; i++) {
				int y = (nv21[row * width + i] & 0xFF) - 16;
				if (y < 0) {
					y = 0;
				}
				int k = uv + (i & ~1);
				int v = (nv21[k] & 0xFF) - 128;
				int u = (nv21[k + 1] & 0xFF) - 128;
				int r = (1192 * y + 1634 * v) >> 10;
				int g = (1192 * y - 833 * v - 400 * u) >> 10;
				int b = (1192 * y + 2066 * u) >> 10;
				pixels[j * width + i] = 0xFF000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
			}
		}
		target.setPixels(pixels, 0, width, 0, top, width, rows);
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : (c > 255 ? 255 : c);
	}
}
