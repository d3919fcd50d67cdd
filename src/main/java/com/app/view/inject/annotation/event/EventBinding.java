/*
 * Meta-annotation that ViewInjector reads to get a listener interface, its setter name and its
 * callback method name.
 */
package com.app.view.inject.annotation.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标识事件类型
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBinding {
	Class<?> listenerType();

	String setter();

	String callback();
}
