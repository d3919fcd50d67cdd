/*
 * Holds up to 2048 bytes, readable from pos to limit, as a node of a circular doubly linked list:
 * push links a segment in after this one, and pop unlinks this one and returns its successor, or
 * null if it was the only node.
 */
package app.buffer;

final class Segment {
	int pos;
	int limit;
	Segment next;
	Segment prev;
	final byte[] data = new byte[2048];

	public final Segment pop() {
		Segment result = next != this ? next : null;
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
		return result;
	}

	public final Segment push(Segment segment) {
		segment.prev = this;
		segment.next = next;
		next.prev = segment;
		next = segment;
		return segment;
	}

	public final void writeTo(Segment sink, int byteCount) {
		// Rejects the move when the sink's unread bytes plus byteCount exceed 2048, for example
		// 1500 + 600.
		if (sink.limit - sink.pos + byteCount > 2048) {
			throw new IllegalArgumentException();
		} else {
			// compact the sink to the front when the bytes would not fit behind its limit
			if (sink.limit + byteCount > 2048) {
				System.arraycopy(sink.data, sink.pos, sink.data, 0,
						sink.limit - sink.pos);
				sink.limit -= sink.pos;
				sink.pos = 0;
			}

			System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
			sink.limit += byteCount;
			pos += byteCount;
		}
	}
}
