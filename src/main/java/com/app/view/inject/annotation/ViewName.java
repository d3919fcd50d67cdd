package com.app.view.inject.annotation;

/**
 * 用于标识view
 * 
 */
public @interface ViewName {
	String value();
}
