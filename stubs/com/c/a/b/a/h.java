/*
 * Stand-in for Gson's JsonTreeReader (com.google.gson.internal.bind) under the obfuscated name
 * com.c.a.d.b_2 calls: a reader over an object already in memory (a Map) instead of text. Only
 * the member b_2 calls.
 */
package com.c.a.b.a;

import com.c.a.d.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class h extends a_2 {
	private final ArrayList<Object> stack = new ArrayList<Object>();

	public h(Map<?, ?> object) {
		super("");
		stack.add(object.entrySet().iterator());
	}

	/** promoteNameToValue: the next entry's name is put before its value, to be read as a value */
	public final void o() {
		Object top = stack.get(stack.size() - 1);
		if (!(top instanceof Iterator) || !((Iterator<?>) top).hasNext()) {
			throw new IllegalStateException("Expected NAME");
		}
		Map.Entry<?, ?> entry = (Map.Entry<?, ?>) ((Iterator<?>) top).next();
		stack.add(entry.getValue());
		stack.add(String.valueOf(entry.getKey()));
	}
}
