/*
 * Binds an annotated handler method as a view listener through a java.lang.reflect.Proxy. The
 * EventBinding meta-annotation on the event annotation names the listener interface, its setter
 * and its callback. Proxies are cached per ViewKey and listener type, so several callbacks of one
 * listener on the same view and handler share one proxy.
 */
package com.app.view.inject;

import android.view.View;

import com.app.view.inject.annotation.event.EventBinding;
import com.app.util.AppLog;
import com.app.util.DoubleKeyCache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ViewInjector {

	/**
	 * Keyed by view location and then by listener interface; each proxy's handler holds its target
	 * only weakly.
	 */
	private static final DoubleKeyCache<ViewKey, Class<?>, Object> listenerCache = new DoubleKeyCache<ViewKey, Class<?>, Object>();

	public static void bindListener(ViewFinder finder, ViewKey vk, Annotation ev, Object handler, Method method) {
		try {
			// viewId must hold an Integer here; any other type throws ClassCastException, which
			// the catch below logs.
			View view = finder.findViewInParent(((Integer) vk.viewId).intValue(), vk.parentId);
			if (view != null) {
				Class<?> eventType = ev.annotationType();
				// Null if the event annotation has no EventBinding; the next line then throws, and
				// the exception is logged.
				EventBinding eventBinding = eventType.getAnnotation(EventBinding.class);
				Class<?> listenerType = eventBinding.listenerType();
				String listenerSetter = eventBinding.setter();
				String listenerCallback = eventBinding.callback();

				boolean hasListener = false;
				Object listener = listenerCache.get(vk, listenerType);
				if (listener != null) {
					ListenerInvocationHandler oldHandler = (ListenerInvocationHandler) Proxy.getInvocationHandler(listener);
					// The cached proxy is reused only for the same handler object; a different
					// handler gets a new proxy that replaces the cache entry.
					hasListener = handler.equals(oldHandler.getTarget());
					if (hasListener) {
						oldHandler.addMethod(listenerCallback, method);
					}
				}

				// 以前没有为该对象加过监听器
				if (!hasListener) {
					ListenerInvocationHandler newHandler = new ListenerInvocationHandler(handler);
					newHandler.addMethod(listenerCallback, method);
					listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType }, newHandler);
					listenerCache.put(vk, listenerType, listener);
				}
				// Finds the setter by exact parameter type, e.g. setOnClickListener with
				// View.OnClickListener, and passes the reused or new proxy.
				view.getClass().getMethod(listenerSetter, listenerType).invoke(view, listener);

			}
		} catch (Throwable e) {
			AppLog.error(e.getMessage(), e);
		}
	}
}
