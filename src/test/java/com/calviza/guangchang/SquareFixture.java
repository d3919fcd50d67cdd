/*
 * Starts a SquareServer for each instance and points the three AppConfig URLs at it, then seeds
 * posts and comments over HTTP and reads replies back as strings. Its static helpers read view
 * text, drain the Robolectric main looper, and poll a condition while letting background threads
 * and main-thread callbacks run. Callers stop the server themselves, as each tearDown in these
 * tests does.
 */
package com.calviza.guangchang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calviza.net.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import server.SquareServer;

/** The stand-in server with AppConfig pointed at it, seeded through its HTTP API. */
final class SquareFixture {
	/**
	 * Each fixture starts its own server with start(0), so tests never share stored posts.
	 */
	final SquareServer server = SquareServer.start(0);

	SquareFixture() {
		// All three URLs get the same base, so queries, web pages and inserts go to one server.
		// The targets are static fields, so a new fixture also replaces whatever an earlier one
		// set.
		AppConfig.selectUrl = AppConfig.selectWwwUrl = AppConfig.insertUrl = server.baseUrl();
	}

	/** A new post by user, made with product productSrc named name; returns its id. */
	int post(String user, int productSrc, String name) throws Exception {
		HttpURLConnection c = (HttpURLConnection) url("HavaImagenew?tabName=square&productSrc=" + productSrc
				+ "&productName=" + URLEncoder.encode(name, "UTF-8") + "&userName=" + user + "&shareValue=pic"
				+ productSrc).openConnection();
		// setDoOutput turns the request into a POST whose three-byte body ends with productSrc, so
		// posts with different products get different image bytes.
		c.setDoOutput(true);
		c.getOutputStream().write(new byte[] { 1, 2, (byte) productSrc });
		// The id is parsed from the reply's third character on, so the first two characters are a
		// prefix ahead of the number.
		return Integer.parseInt(read(c.getInputStream()).substring(2));
	}

	int comment(int postId, String user, String text) throws Exception {
		return Integer.parseInt(get("Comment?tabName=comment&valueId=" + postId + "&userName=" + user + "&value="
				+ URLEncoder.encode(text, "UTF-8")).substring(2));
	}

	String get(String path) {
		try {
			return read(url(path).openStream());
		} catch (Exception e) {
			// Checked failures are wrapped so get can be called inside lambdas such as the ones
			// waitFor takes.
			throw new RuntimeException(e);
		}
	}

	URL url(String path) throws Exception {
		return new URL(server.baseUrl() + path);
	}

	static String read(InputStream in) {
		try (Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream; an empty stream gives "" rather than an exception.
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times. Each round sleeps 10 ms of real time for server and worker
		// threads, then advances the main looper 10 ms so posted callbacks run, which bounds the
		// wait at about 5 s. The final assert fails the test if the condition never came true.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		assertTrue(done.getAsBoolean());
	}
}
