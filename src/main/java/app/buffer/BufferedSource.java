/*
 * Wraps a Source with a Buffer for upstream reads to fill, and hands out an InputStream built over
 * this object; close shuts upstream and empties the buffer.
 */
package app.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from upstream through a buffer, which inputStream() drains.
 */
public final class BufferedSource implements Closeable {
	final Buffer buffer = new Buffer();
	final Source upstream;
	boolean closed;

	public BufferedSource(Source upstream) {
		this.upstream = upstream;
	}

	public final InputStream inputStream() {
		return new BufferedSourceInputStream(this);
	}

	@Override
	public final void close() throws IOException {
		// Repeated close calls return here, so upstream.close runs at most once.
		if (closed) {
			return;
		}
		closed = true;
		upstream.close();
		buffer.clear();
	}

	@Override
	public final String toString() {
		return "buffer(" + upstream + ")";
	}
}
