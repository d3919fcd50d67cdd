package com.app.view.inject.annotation;

/**
 * 用于标识view
 * 
 */
public @interface ViewId {
	int value();

	int parentId() default 0;
}
