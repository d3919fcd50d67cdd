/*
 * Rejects an offset and count that are negative or run past size, comparing against size - offset
 * so the sum cannot overflow.
 */
package app.buffer;

final class Util {
	static void checkOffsetAndCount(long size, long offset, long byteCount) {
		if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
			throw new ArrayIndexOutOfBoundsException(
					String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}
}
