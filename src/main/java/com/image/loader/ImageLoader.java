package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a post's picture from its URL through Universal Image Loader, which UILApplication sets up.
 */
public class ImageLoader {
	com.nostra13.universalimageloader.core.ImageLoader loader;

	public ImageLoader(Context context) {
		// The library's shared instance; displayImage fails until UILApplication has initialised
		// it.
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	public void displayImage(ImageView imageView, String url) {
		loader.displayImage(url, imageView);
	}

	/**
	 * Same as displayImage, with the view first and the URL second.
	 */
	public void display(ImageView imageView, String url) {
		displayImage(imageView, url);
	}
}
