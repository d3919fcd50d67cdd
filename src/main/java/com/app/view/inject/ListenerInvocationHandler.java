/*
 * Dynamic-proxy handler that forwards listener callbacks, looked up by method name, to methods on
 * a target held only through a weak reference. ViewInjector creates one per proxy and adds more
 * callback names to it when the same target binds again.
 */
package com.app.view.inject;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class ListenerInvocationHandler implements InvocationHandler {
	private WeakReference<Object> targetRef;
	private final HashMap<String, Method> methodMap = new HashMap<String, Method>(1);

	public ListenerInvocationHandler(Object target) {
		targetRef = new WeakReference<Object>(target);
	}

	public final Object getTarget() {
		return targetRef.get();
	}

	public final void addMethod(String name, Method method) {
		methodMap.put(name, method);
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
		Object target = targetRef.get();
		if (target != null) {
			String name = method.getName();
			// Lookup is by name only, so overloaded interface methods share one mapping; an
			// unmapped callback or a collected target returns null.
			method = methodMap.get(name);
			if (method != null) {
				return method.invoke(target, args);
			}
		}
		return null;
	}
}
