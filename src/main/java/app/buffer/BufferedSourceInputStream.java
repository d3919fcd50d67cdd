/*
 * Adapts a BufferedSource to InputStream: reads are served from the source's in-memory buffer,
 * which is refilled from upstream with a 2048-byte request only when it is empty. available and
 * both reads throw IOException once the source is closed.
 */
package app.buffer;

import java.io.IOException;
import java.io.InputStream;

final class BufferedSourceInputStream extends InputStream {
	final BufferedSource source;

	BufferedSourceInputStream(BufferedSource source) {
		this.source = source;
	}

	@Override
	public final int available() throws IOException {
		if (source.closed) {
			throw new IOException("closed");
		}
		// The buffered size is a long, so it is clamped to keep a very large buffer from wrapping
		// to a negative int.
		return (int)Math.min(source.buffer.size, Integer.MAX_VALUE);
	}

	@Override
	public final void close() throws IOException {
		source.close();
	}

	@Override
	public final int read() throws IOException {
		if (source.closed) {
			throw new IOException("closed");
		}
		// refill the buffer from upstream when it is empty; -1 at end of stream
		if (source.buffer.size == 0L && source.upstream.read(source.buffer, 2048L) == -1L) {
			return -1;
		}
		// Masking with 255 maps a signed byte to 0..255, so a 0xFF byte is not confused with the
		// -1 end-of-stream value.
		return source.buffer.readByte() & 255;
	}

	@Override
	public final int read(byte[] sink, int offset, int byteCount) throws IOException {
		if (source.closed) {
			throw new IOException("closed");
		}
		Util.checkOffsetAndCount(sink.length, offset, byteCount);
		if (source.buffer.size == 0L && source.upstream.read(source.buffer, 2048L) == -1L) {
			return -1;
		}
		// At most one upstream refill happens per call, so the count returned depends on what is
		// buffered at that point.
		return source.buffer.read(sink, offset, byteCount);
	}

	@Override
	public final String toString() {
		return source + ".inputStream()";
	}
}
