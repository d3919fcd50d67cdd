// Stand-in for ShareSDK's one-key share, part of a third-party social sharing service that can't
// be had here. show() lists what would be shared (title, text, url, image url) in a plain dialog;
// the other settings only steer the service's own screens and are kept nowhere.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {

	private String title;
	private String text;
	private String url;
	private String imageUrl;

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(text + "\n" + url + "\n" + imageUrl)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
