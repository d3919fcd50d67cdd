/*
 * Tests Buffer and the InputStream of BufferedSource against an in-memory Source that supplies at
 * most 1000 bytes per read. The tests check reads in pieces, reads across chained segments, the
 * behaviour of every read after close, and the offset bounds check.
 */
package app.buffer;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class BufferedSourceTest {
	/** Supplies data in pieces of at most 1000 bytes, then -1. */
	static Source source(final byte[] data) {
		return new Source() {
			int pos;

			public long read(Buffer sink, long byteCount) {
				if (pos == data.length) return -1L;
				// Capped at 1000 bytes and at what remains, so 5000 bytes arrive in five pieces.
				int n = (int) Math.min(Math.min(byteCount, 1000), data.length - pos);
				sink.write(data, pos, n);
				pos += n;
				return n;
			}

			public void close() {
			}
		};
	}

	static byte[] bytes(int n) {
		byte[] b = new byte[n];
		// Multiplying by 7 makes neighbouring bytes differ, so a byte in the wrong place shows up.
		for (int i = 0; i < n; i++) b[i] = (byte) (i * 7);
		return b;
	}

	@Test
	public void readsWhatTheSourceSuppliesThenEnd() throws IOException {
		byte[] data = bytes(5000);
		InputStream in = new BufferedSource(source(data)).inputStream();
		// Nothing is expected to be buffered before the first read.
		assertEquals(0, in.available());
		assertEquals(data[0] & 255, in.read());
		// The first read pulls one 1000-byte piece and consumes a single byte of it, leaving 999.
		assertEquals(999, in.available());
		byte[] got = new byte[5000];
		got[0] = data[0];
		int n = 1, r;
		while ((r = in.read(got, n, 5000 - n)) != -1) n += r;
		assertEquals(5000, n);
		assertArrayEquals(data, got);
		assertEquals(-1, in.read());
		assertEquals(0, in.available());
	}

	@Test
	public void segmentsChainAcrossWrites() {
		Buffer buffer = new Buffer();
		byte[] data = bytes(5000);
		// 5000 bytes make segments of 2048, 2048 and 904, so the reads must walk three segments.
		buffer.write(data, 0, 1500).write(data, 1500, 3500);
		assertEquals(5000, buffer.size);
		byte[] got = new byte[5000];
		int n = 0;
		while (n < 5000) n += buffer.read(got, n, 5000 - n);
		assertArrayEquals(data, got);
		assertEquals(-1, buffer.read(got, 0, 1));
	}

	@Test
	public void closedSourceRefusesEveryRead() throws IOException {
		InputStream in = new BufferedSource(source(bytes(10))).inputStream();
		in.read();
		in.close();
		// read(), read(byte[], int, int) and available must each throw an IOException with the
		// message "closed".
		for (int call = 0; call < 3; call++) {
			try {
				if (call == 0) in.read();
				else if (call == 1) in.read(new byte[4], 0, 4);
				else in.available();
				fail();
			} catch (IOException e) {
				assertEquals("closed", e.getMessage());
			}
		}
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void readPastTheArrayIsRefused() throws IOException {
		// Offset 2 plus count 3 runs past an array of length 4.
		new BufferedSource(source(bytes(10))).inputStream().read(new byte[4], 2, 3);
	}
}
