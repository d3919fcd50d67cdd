/*
 * Runtime annotation holding a view id and an optional parent id, where 0 means none, as
 * ViewFinder.findViewInParent treats it.
 */
package com.app.view.inject.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于标识view
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewId {
	int value();

	int parentId() default 0;
}
