/*
 * Posts a user's comment on a value id to the insert endpoint on its own thread and reports the
 * server's reply to a CommentResultCallback as request type 1. The user name is passed through
 * Uri.encode and the comment through URLEncoder as UTF-8. The reply is read as UTF-8 and joined
 * without line breaks, and an IOException turns into an "f:"-prefixed message.
 */
package com.calviza.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.net.Uri;

public final class CommentPoster extends Thread {
	String comment;
	HttpURLConnection connection;
	String label;
	int requestType;
	URL url;
	int valueId;
	String userName;
	CommentResultCallback callback;

	public CommentPoster(CommentResultCallback resultCallback,
			String label, String comment, String userName, int valueId) {
		this.valueId = valueId;
		this.comment = comment;
		this.userName = userName;
		this.requestType = 1;
		this.callback = resultCallback;
		this.label = label;
	}

	@Override
	public final void run() {
		// For example, valueId 7 and user "ann" give insertUrl +
		// "Comment?valueId=7&userName=ann&tabName=comment", and the encoded comment is then
		// appended after "&value=".
		String baseUrl = new StringBuilder(
				String.valueOf(AppConfig.insertUrl)).append(
				"Comment?valueId=").append(this.valueId).append("&userName=")
				.append(Uri.encode(this.userName)).append("&tabName=comment").toString();
		StringBuffer buff = new StringBuffer(baseUrl);
		try {
			// URLEncoder turns a space into "+", while Uri.encode above gives "%20". UTF-8 is a
			// charset every JVM must support, so the catch is not expected to run; if it did, the
			// URL would end at "&value=".
			buff.append("&value=").append(URLEncoder.encode(this.comment,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String requestUrl = buff.toString();
		String response;
		try {
			this.url = new URL(requestUrl);
			this.connection = ((HttpURLConnection) this.url.openConnection());
			this.connection.setReadTimeout(10000);
			InputStream inputStream = this.connection.getInputStream();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"));
			StringBuilder builder = new StringBuilder();
			// A non-200 status sets no failure message here, unlike CommentFetcher: the empty
			// builder becomes the reply and the callback receives "".
			if (this.connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				for (;;) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					builder.append(line);
				}
			}
			response = builder.toString();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			response = "f:找不到该网页";
		} finally {
			if (this.connection != null) {
				this.connection.disconnect();
			}
		}
		if (this.connection != null && this.connection.getReadTimeout() > 10000) {
			response = "f:网络连接超时";
			this.callback.onResult(this.requestType, "f:网络连接超时");
		}
		this.callback.onResult(this.requestType, response);

	}
}
