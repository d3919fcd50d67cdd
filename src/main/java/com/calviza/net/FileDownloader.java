/*
 * Downloads a URL into a directory on its own thread and names the local file after the URL's last
 * path segment. Progress goes to onProgress as total and bytes so far. The outcome goes to
 * onResult as "ok:" plus the file path, or as an "f:" message for an HTTP error status, an I/O
 * error or a cancellation. Setting the volatile running flag to false from another thread cancels
 * the download.
 */
package com.calviza.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader extends Thread {

	DownloadListener progressListener;
	/**
	 * The constructor always replaces this default with its path argument.
	 */
	String savePath = "/sdcard/Android/system_cache/";
	String sourceUrl;
	public volatile boolean running = true;
	String status;

	public FileDownloader(DownloadListener downloadListener, String url,
			String path) {
		sourceUrl = url;
		progressListener = downloadListener;
		// The path is joined to the file name with no separator, so it must end in "/", as in
		// "/sdcard/dl/" + "a.png".
		savePath = path;
	}

	@Override
	public final void run() {
		URL url = null;
		HttpURLConnection httpConn = null;
		// The text after the last "/" becomes the name, query included: a URL ending in
		// "/img/a.png?v=2" yields "a.png?v=2".
		String[] urlParts = sourceUrl.split("/");
		String localFileName = urlParts[urlParts.length - 1];
		// 新建一个本地文件，开始写入内容
		File dir = new File(savePath);
		if (!dir.exists()) {
			// mkdir creates only the final directory level and does not create missing parents.
			dir.mkdir();
		}
		File file = new File(savePath + localFileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			url = new URL(sourceUrl);
			try {
				httpConn = (HttpURLConnection) url.openConnection();
				// Opening the stream truncates any existing file of that name, so a repeated
				// download overwrites it.
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int readsSinceReport = 0;
				httpConn.connect();
				// A 4xx or 5xx status skips the body, leaves the file empty and reports, for
				// example, "f:getResponseCode error:404".
				if (httpConn.getResponseCode() >= 400) {
					status = "f:getResponseCode error:"
							+ httpConn.getResponseCode();
				} else {
					is = httpConn.getInputStream();
					// getContentLength returns -1 when the length is unknown, and then the downloaded ==
					// length report never fires.
					int length = httpConn.getContentLength();
					int downloaded = 0;
					// Clearing running stops the loop between reads, and the partial file is still
					// reported, as "f:cancelled".
					while (running) {
						readsSinceReport++;
						int count = is.read(buffer);
						if (count < 0) {
							break;
						}
						fos.write(buffer, 0, count);
						downloaded += count;
						// report progress every 200 reads and once complete
						if (readsSinceReport == 200) {
							// The interval is counted in reads, not bytes: with the 1024-byte
							// buffer, 200 full reads is about 200 KB, but short reads make the
							// interval smaller.
							progressListener.onProgress(length, downloaded);
							readsSinceReport = 0;
						}
						// When the byte count reaches the content length exactly, this gives one
						// final complete report before the next read returns end of stream.
						if (downloaded == length) {
							progressListener.onProgress(length, downloaded);
						}
					}
					fos.flush();
					status = "ok:" + file.getPath();
					// The loop ends either at end of stream with running still true, or on
					// cancellation; only the second case overrides the "ok:" status.
					if (!running) {
						status = "f:cancelled";
					}
				}
			} catch (java.net.MalformedURLException e) {
				e.printStackTrace(System.out);
				status = "f:MalformedURLException";
			} catch (IOException e) {
				e.printStackTrace(System.out);
				status = "f:IOException";
			} finally {
				if (httpConn != null) {
					httpConn.disconnect();
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (java.net.MalformedURLException e1) {
			e1.printStackTrace(System.out);
			status = "f:MalformedURLException";
		}

		// A null listener only skips this status report; the onProgress calls in the loop need a
		// non-null listener.
		if (progressListener != null) {
			progressListener.onResult(status);
		}
	}

}
