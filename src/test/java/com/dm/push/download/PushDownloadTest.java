package com.dm.push.download;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.zhou.four.task.PushUtil;
import com.zhou.four.task.callback.DownloadCallback;
import com.zhou.four.task.callback.ResponseCallback;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushDownloadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	HttpServer server;
	String base;
	final List<String> queries = new ArrayList<String>();
	final byte[] file = new byte[300000];

	@Before
	public void start() throws Exception {
		// The cast wraps every 256 bytes, so the file repeats the byte values 0 to 255 and a
		// misplaced or missing block changes the content.
		for (int i = 0; i < file.length; i++) file[i] = (byte) i;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			queries.add(ex.getRequestURI().getRawQuery());
			byte[] body = path.equals("/push.do") ? "[{\"id\":1}]".getBytes("UTF-8")
					: path.equals("/files/app.apk") ? file : null;
			// A length of -1 tells HttpServer that no body follows, which is how the 404 is sent.
			ex.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
			OutputStream out = ex.getResponseBody();
			if (body != null) out.write(body);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	String get(String url, HashMap<String, String> params) throws InterruptedException {
		// A one-element array lets the callback, which runs on the task's thread, hand its result
		// back. It is read after join, and stays null if no result arrived within the wait.
		final String[] got = new String[1];
		HttpGetTask task = new HttpGetTask(RuntimeEnvironment.getApplication(),
				new ResponseCallback() {
					public void onResponse(String result) {
						got[0] = result;
					}
				}, url, params);
		task.start();
		task.join(20000);
		return got[0];
	}

	@Test
	public void getSendsEncodedParamsAndHandsOnTheBody() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imei", "a b&c=中");
		params.put("ver", null);
		assertEquals("[{\"id\":1}]", get(base + "push.do", params));
		String q = queries.get(0);
		// Form encoding turns the space into +, & into %26, = into %3D and 中 into its UTF-8 bytes
		// E4 B8 AD. The trailing & shows another parameter follows. Parts are checked with
		// contains because HashMap order is not fixed.
		assertTrue(q, q.contains("imei=a+b%26c%3D%E4%B8%AD&"));
		// A null value is sent as an empty value, not left out.
		assertTrue(q, q.contains("ver=&"));
		assertTrue(q, q.endsWith("&isTest=false"));
	}

	@Test
	public void getFailureGivesFText() throws Exception {
		assertTrue(get(base + "missing.do", null).startsWith("f:"));
		// With null params, the query holds only the isTest flag.
		assertEquals("isTest=false", queries.get(0));
	}

	String download(String url, final List<int[]> progress) throws InterruptedException {
		final String[] got = new String[1];
		FileDownloader d = new FileDownloader(new DownloadCallback() {
			public void onProgress(int total, int downloaded) {
				progress.add(new int[] { total, downloaded });
			}

			public void onComplete(String result) {
				got[0] = result;
			}
		}, url);
		d.start();
		d.join(20000);
		return got[0];
	}

	@Test
	public void downloadSavesTheFileInCacheDirWithProgress() throws Exception {
		// Only the temporary root exists; the push folder under it is not created here.
		PushUtil.cacheDir = tmp.getRoot() + "/push/";
		List<int[]> progress = new ArrayList<int[]>();
		String result = download(base + "files/app.apk", progress);
		File saved = new File(PushUtil.cacheDir + "app.apk");
		assertEquals("ok:" + saved.getPath(), result);
		assertArrayEquals(file, Files.readAllBytes(saved.toPath()));
		int[] last = progress.get(progress.size() - 1);
		// The last progress report must give the full length both as total and as downloaded.
		assertArrayEquals(new int[] { file.length, file.length }, last);
	}

	@Test
	public void cancelledDownloadGivesFText() throws Exception {
		PushUtil.cacheDir = tmp.getRoot() + "/push/";
		final String[] got = new String[1];
		final FileDownloader[] d = new FileDownloader[1];
		d[0] = new FileDownloader(new DownloadCallback() {
			public void onProgress(int total, int downloaded) {
				// The first progress report clears running, so the transfer stops partway and must
				// report failure rather than a saved file.
				d[0].running = false;
			}

			public void onComplete(String result) {
				got[0] = result;
			}
		}, base + "files/app.apk");
		d[0].start();
		d[0].join(20000);
		assertTrue(got[0], got[0].startsWith("f:"));
	}

	@Test
	public void downloadFailureGivesFText() throws Exception {
		PushUtil.cacheDir = tmp.getRoot() + "/push/";
		// The server answers this path with 404.
		assertTrue(download(base + "files/gone.apk", new ArrayList<int[]>()).startsWith("f:"));
	}
}
