/*
 * Runtime-retained annotation pairing a resource id with a ResourceType, the same inputs that
 * ResourceLoader.loadResource takes.
 */
package com.app.view.inject.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.app.view.inject.ResourceType;

/**
 * 用于从app的资源（String,Int,Color之类等）注入数据
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceBinding {
	int value();

	ResourceType type();
}
