/*
 * Keeps unread bytes in Segment objects. write copies into the tail segment and chains a new one
 * when the tail reaches 2048 bytes. readByte and read consume from the head's pos and replace head
 * with whatever pop returns once that segment is drained. size is the running count of unread
 * bytes, and each read, write and clear adjusts it.
 */
package app.buffer;

/**
 * Bytes held in a circular list of segments, read from head and written at its tail (head.prev).
 */
public final class Buffer {
	/**
	 * null when nothing is buffered; otherwise head.prev is the tail that writes fill.
	 */
	Segment head;
	long size;

	public final byte readByte() {
		if (size == 0L) {
			throw new IllegalStateException("size == 0");
		}
		Segment segment = head;
		byte b = segment.data[segment.pos++];
		size--;
		if (segment.pos == segment.limit) {
			head = segment.pop();
		}
		return b;
	}

	/** Copies at most byteCount bytes from the head segment; -1 when the buffer is empty. */
	public final int read(byte[] sink, int offset, int byteCount) {
		Util.checkOffsetAndCount(sink.length, offset, byteCount);
		Segment segment = head;
		if (segment == null) {
			return -1;
		}
		// Only the head segment is copied from, so a call can return fewer bytes than asked even
		// when more are buffered; e.g. asking for 5000 while head holds 2048 unread bytes returns
		// 2048.
		int toCopy = Math.min(byteCount, segment.limit - segment.pos);
		System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
		segment.pos += toCopy;
		size -= toCopy;
		if (segment.pos == segment.limit) {
			head = segment.pop();
		}
		return toCopy;
	}

	public final Buffer write(byte[] source, int offset, int byteCount) {
		Util.checkOffsetAndCount(source.length, offset, byteCount);
		int end = offset + byteCount;
		while (offset < end) {
			Segment tail = writableSegment();
			// Copies at most the room left in the tail; e.g. 3500 bytes into a tail holding 1500
			// puts 548 here, and the loop continues in a fresh segment.
			int toCopy = Math.min(end - offset, 2048 - tail.limit);
			System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
			offset += toCopy;
			tail.limit += toCopy;
			size += toCopy;
		}
		return this;
	}

	final void clear() {
		head = null;
		size = 0L;
	}

	private Segment writableSegment() {
		// The first write makes a one-segment ring whose next and prev are itself.
		if (head == null) {
			head = new Segment();
			head.next = head;
			head.prev = head;
			return head;
		}
		Segment tail = head.prev;
		if (tail.limit == 2048) {
			tail = tail.push(new Segment());
		}
		return tail;
	}
}
