/*
 * Two-level map from a pair of keys to a value, built from nested ConcurrentHashMaps keyed first
 * by K1 and then by K2.
 */
package com.app.util;

import java.util.concurrent.ConcurrentHashMap;

public final class DoubleKeyCache<K1, K2, V> {
	private ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> cache = new ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>>();

	public DoubleKeyCache() {
	}

	public final V get(K1 key1, K2 key2) {
		ConcurrentHashMap<K2, V> map = cache.get(key1);
		// Null when either level has no entry.
		V value = null;
		if (map != null) {
			value = map.get(key2);
		}
		return value;
	}

	public final void put(K1 key1, K2 key2, V value) {
		// Null keys or values are dropped without notice, since ConcurrentHashMap rejects nulls.
		if (key1 == null || key2 == null || value == null) {
			return;
		}
		ConcurrentHashMap<K2, V> map;
		if (cache.containsKey(key1)) {
			map = cache.get(key1);
			if (map != null) {
				// A repeated key pair overwrites the earlier value.
				map.put(key2, value);
			} else {
				map = new ConcurrentHashMap<K2, V>();
				map.put(key2, value);
				cache.put(key1, map);
			}
		} else {
			map = new ConcurrentHashMap<K2, V>();
			map.put(key2, value);
			cache.put(key1, map);
		}
	}
}
