package com.app.view.inject.annotation.event;

/**
 * 标识事件类型
 * 
 */
public @interface EventBinding {
	Class<?> listenerType();

	String setter();

	String callback();
}
